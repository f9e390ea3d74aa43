/*
 * Looks up a product detail for the branch of the previous order and converts it to the cached
 * model, returning every outcome as a Result.
 */
package app.product.lookup

import app.account4.PreviousOrderBranchIdProvider
import app.cache.mapping.toCachedProductDetail
import app.search.params.LineSearchParams
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.search.SearchRepository

/**
 * Gets Fresh Product Data from context of the last order's branch id.
 */
class RefreshedProductDetailLoader(
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {

    suspend fun fetchRefreshedProductDetail(lineNumber: String): Result<CachedProductDetail> =
        runCatching {
            val branchId = getLastOrderBranchId.getPreviousOrderBranchId()
            val params = LineSearchParams.ByLineNumberAndBranch(LineNumber(lineNumber), branchId)
            // A null repository result makes checkNotNull throw, which runCatching turns into a
            // failed Result, as it does for errors from the branch provider or the mapping.
            checkNotNull(searchRepository.getRefreshedProductDetail(params)).toCachedProductDetail()
        }
}
