/*
 * Function value that returns the ProductListViewModel's current product results each time it is
 * called.
 */
package app.productlist2

import app.search.params.ProductsResult

class GetProductResultsReference(private val receiver: ProductListViewModel) : () -> ProductsResult {
    override fun invoke() = receiver.getProductResults()
}
