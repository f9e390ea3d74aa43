/*
 * Fetches recommended products with the request's branch replaced by the branch of the customer's
 * previous order, returning a Result that holds any thrown exception as a failure.
 */
package search3

import app.account4.PreviousOrderBranchIdProvider
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class RecommendedProductsFetcher(
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider
) {
    suspend fun fetchRecommendedProducts(params: SearchParams.RecommendedParams): Result<ProductsResult> {
        return runCatching {
            val previousOrderBranchId = getLastOrderBranchId.getPreviousOrderBranchId()

            // copy leaves the caller's params unchanged, and only branchId differs in the request
            // that is sent.
            searchRepository.getRecommendedProducts(
                params.copy(
                    branchId = previousOrderBranchId
                )
            )
        }
    }
}
