/*
 * Looks up similar products near the user's last order. The branch ID from the previous order
 * replaces the one in the given parameters, and then the search repository is queried.
 */
package app.search2

import app.account4.PreviousOrderBranchIdProvider
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class GetSimilarProductsUseCase(
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider
) {
    suspend fun execute(
        productsParams: SearchParams.SimilarParams
    ): Result<ProductsResult> {
        // Exceptions from the branch lookup or the search come back as a failed Result and are not
        // thrown.
        return runCatching {
            val lastBranchId = getLastOrderBranchId.getPreviousOrderBranchId()
            val params = productsParams.copy(branchId = lastBranchId)
            searchRepository.getSimilarProducts(params)
        }
    }
}
