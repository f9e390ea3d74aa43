/*
 * Loads offer summaries for the slot date and the previous order's branch, and wraps the list in
 * Box.Full or, on any throwable, the error in Box.Empty.
 */
package app.offers5

import app.account4.PreviousOrderBranchIdProvider
import app.result.Box
import offers2.OffersDataSource
import com.alrato.sdk.domain.core.offersexperience.OfferSummary

class GetOffersList(
    private val repository: OffersDataSource,
    private val getSlotDate: GetSlotDate,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun fetchOffers(): Box<List<OfferSummary>> =
        try {
            val slotDate = getSlotDate.getSlotDate()
            val previousOrderBranchId = getLastOrderBranchId.getPreviousOrderBranchId()
            // Takes the same inputs in the same order as GetOfferById, and differs only in the
            // wrapper type.
            Box.Full(repository.fetchOfferSummaries(slotDate, previousOrderBranchId))
        } catch (e: Throwable) {
            Box.Empty(e)
        }
}
