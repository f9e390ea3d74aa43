/*
 * Fetches promotion products after filling the request with whether the customer has a booked slot
 * and the branch of their previous order; any exception along the way becomes a failed Result.
 */
package search3

import app.account4.PreviousOrderBranchIdProvider
import app.datetime.DateFormatterUtils
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class PromotionProductsFetcher(
    private val searchRepository: SearchRepository,
    private val customerRepository: CustomerRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider
) {
    /**
     * A null date gives false; otherwise the answer is hasInstantPassed for that date.
     */
    private fun isValidDate(date: String?): Boolean = date?.let { DateFormatterUtils.hasInstantPassed(it) } ?: false

    private fun hasBookedSlot(): Boolean =
        customerRepository.getBookedSlot()?.isBooked { isValidDate(it) } ?: false

    suspend fun fetchPromotionProducts(productsParams: SearchParams.PromotionParams): Result<ProductsResult> {
        return runCatching {
            // With no booked slot from the customer repository, hasSlotBooked is sent as false.
            val hasSlot = hasBookedSlot()
            val previousOrderBranchId = getLastOrderBranchId.getPreviousOrderBranchId()

            val updatedParams = productsParams.copy(
                hasSlotBooked = hasSlot,
                branchId = previousOrderBranchId
            )
            searchRepository.getProductsInPromotion(updatedParams)
        }
    }
}
