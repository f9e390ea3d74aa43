/*
 * Fetches trending products from the search repository, returning any exception as a failed Result
 * instead of throwing it.
 */
package search3

import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class TrendingProductSearch(
    private val searchRepository: SearchRepository
) {
    suspend fun fetchTrendingProducts(params: SearchParams.SearchResult): Result<ProductsResult> =
        runCatching {
            searchRepository.getTrendingProducts(params)
        }
}
