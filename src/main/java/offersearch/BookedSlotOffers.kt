/*
 * Reads the customer's booked slot and turns its date and start time into an ISO timestamp through
 * EndOfTransactionBarcodes.toDateTimeOrNull. It then asks the search repository for products on
 * offer at the previous order's branch for that time. Any exception from these calls is caught by
 * runCatching and returned as a failed Result.
 */
package offersearch

import app.account4.PreviousOrderBranchIdProvider
import app.core.booleans.EndOfTransactionBarcodes
import app.datetime.DateFormatterUtils
import app.search.params.ProductsResult
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.model.SearchParams

class BookedSlotOffers(
    private val searchRepository: SearchRepository,
    private val customerRepository: CustomerRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun fetchOffersForBookedSlot(): Result<ProductsResult> = runCatching {
        val bookedSlot = customerRepository.getBookedSlot()
        // slotDate stays null when there is no booked slot or toDateTimeOrNull gives null, because
        // the formatter is applied only through let.
        val slotDate = EndOfTransactionBarcodes
            .toDateTimeOrNull(bookedSlot?.slotDate, bookedSlot?.slotStartTime, DateFormatterUtils.DateExtractor.DateTimeConverter::parseZonedDateTimeFromParts)
            ?.let(DateFormatterUtils.DateExtractor.DateTimeConverter::formatIsoTimestamp)

        val branchId = getLastOrderBranchId.getPreviousOrderBranchId()

        // The first positional argument is null, so only the branch is set here.
        val productsParams = SearchParams.BrowseSearchParams(
            null,
            branchId = branchId,
        )

        searchRepository.getProductsOnOffer(
            productsParams,
            slotDate,
        )
    }
}
