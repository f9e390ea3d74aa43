/*
 * Fetches products for a custom aisle from the search repository, wrapping any thrown exception in
 * a failed Result instead of letting it propagate.
 */
package search3

import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams
import app.search.params.ProductsResult

class CustomAisleProductsFetcher(
    private val searchRepository: SearchRepository,

    ) {
    suspend fun fetchCustomAisleProducts(productsParams: SearchParams.CustomAisleParams): Result<ProductsResult> {
        return runCatching {
            searchRepository.getProductsFromCustomAisle(productsParams)
        }
    }
}
