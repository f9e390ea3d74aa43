/*
 * Fetches offers for caller-supplied browse params, timed to the customer's booked slot and placed
 * at the previous order's branch. Any exception from these calls becomes a failed Result through
 * runCatching.
 */
package offersearch

import app.account4.PreviousOrderBranchIdProvider
import app.datetime.DateFormatterUtils
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class BookedSlotOffersWithParams(
    private val customerRepository: CustomerRepository,
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun fetchOffersWithParams(productsParams: SearchParams.BrowseSearchParams): Result<ProductsResult> = runCatching {
        val bookedSlot = customerRepository.getBookedSlot()
        val slotDate = bookedSlot?.slotDate
        val slotStartTime = bookedSlot?.slotStartTime
        // A timestamp is built only when both slot parts are present; otherwise the search runs
        // with a null time, and any exception from parsing or formatting becomes a failed Result.
        val maybeSlotDateTime = if (slotDate != null && slotStartTime != null) {
            val dateTime = DateFormatterUtils.DateExtractor.DateTimeConverter.parseZonedDateTimeFromParts(slotDate, slotStartTime)
            DateFormatterUtils.DateExtractor.DateTimeConverter.formatIsoTimestamp(dateTime)
        } else {
            null
        }

        val branchId = getLastOrderBranchId.getPreviousOrderBranchId()

        // copy keeps the caller's other params but always replaces branchId, so any branch the
        // caller set is overridden.
        val params = productsParams.copy(
            branchId = branchId,
        )

        searchRepository.getProductsOnOffer(params, maybeSlotDateTime)
    }
}
