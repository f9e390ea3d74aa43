/*
 * Fetches a category's products through the search repository, first replacing the request's
 * branch id with the one from the previous order.
 */
package app.category5

import app.account4.PreviousOrderBranchIdProvider
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class CategoryProductsFetcher(
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider
) {

    suspend fun fetchProducts(productParams: SearchParams.CategoryParams): Result<ProductsResult> =
        runCatching {
            val branchId = getLastOrderBranchId.getPreviousOrderBranchId()
            val params = productParams.copy(branchId = branchId)
            searchRepository.getProductsInCategory(params)
        }
}
