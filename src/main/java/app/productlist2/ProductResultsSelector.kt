package app.productlist2

import app.search.params.ProductsResult

// The flag only gates the combination; the result itself is passed through unchanged.
object ProductResultsSelector : suspend (Boolean, ProductsResult) -> ProductsResult {
    /**
     * isLoading is never read; the output always equals the given result.
     */
    override suspend fun invoke(isLoading: Boolean, result: ProductsResult): ProductsResult = result
}
