/*
 * Fetches one offer by id for a slot date and the branch of the previous order, and turns any
 * thrown error into a failed Result.
 */
package app.offers5

import app.account4.PreviousOrderBranchIdProvider
import offers2.OffersDataSource
import com.alrato.sdk.domain.core.offersexperience.Offers

class GetOfferById(
    private val offersExperienceRepository: OffersDataSource,
    private val getSlotDate: GetSlotDate,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun fetchOffer(offersId: String): Result<Offers> =
        try {
            // Both lookups run before the fetch and inside the try, so errors they throw also
            // become failures.
            val slotDate = getSlotDate.getSlotDate()
            val previousOrderBranchId = getLastOrderBranchId.getPreviousOrderBranchId()
            Result.success(
                offersExperienceRepository.fetchOffers(
                    offersId = offersId,
                    slotDate = slotDate,
                    branchId = previousOrderBranchId,
                ),
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
