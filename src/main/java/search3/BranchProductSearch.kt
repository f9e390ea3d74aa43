/*
 * Searches products within the branch of the user's previous order, returning any exception as a
 * failed Result instead of throwing it.
 */
package search3

import app.account4.PreviousOrderBranchIdProvider
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class BranchProductSearch(
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider
) {
    suspend fun searchProducts(productsParams: SearchParams.ProductsParams): Result<ProductsResult> =
        runCatching {
            val branchId = getLastOrderBranchId.getPreviousOrderBranchId()
            // Any branchId the caller set is overwritten, and a failure while looking up the
            // branch id ends the search before the repository is called.
            val updatedParams = productsParams.copy(branchId = branchId)
            searchRepository.searchFor(updatedParams)
        }
}
