/*
 * Books the slot first and only then runs the follow-up refreshes, so a failed booking skips all
 * of them. Failures while clearing the cached trolley or refreshing favourites are logged and
 * ignored. Any other failure, including a missing slot info or a failed trolley fetch, becomes
 * Box.Empty. Coroutine cancellation is passed on to the caller rather than returned.
 */
package app.booking

import app.result.Box
import checkout.booking.BookSlotInformation
import app.cache.mapping.cachedToPrice
import app.lastorder.ClearLastOrderBranch
import favourites.usecase.RefreshFavourites
import logging.Logger
import app.service.TrolleyRepository
import app.slot.booking.SlotBookingManager
import app.trolley.service.TrolleyLoader
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.services.customer.model.transformers.toCached
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.awaitFirst
import slots3.SlotService

/**
 * Books a slot, then clears the trolley details, refreshes favourites, the trolley and the
 * booked slot, and returns the booked slot with the resulting trolley checkout state.
 */
class BookSlotCoordinator(
    private val slotsRepository: SlotService,
    private val trolleyRepository: TrolleyRepository,
    private val refreshFavourites: RefreshFavourites,
    private val refreshTrolley: TrolleyLoader,
    private val refreshBookedSlot: SlotBookingManager,
    private val removeLastOrderBranchId: ClearLastOrderBranch,
    private val logger: Logger
) {

    /**
     * Waits for the first emission of the clear; any Exception is logged and swallowed so the
     * booking still completes.
     */
    private suspend fun clearTrolleyDetails() {
        try {
            trolleyRepository.clearCachedTrolley().awaitFirst()
        } catch (e: Exception) {
            logger.logError(BookSlotLogTag, e, "💥 Error removing all details from trolley")
        }
    }

    /**
     * The refresh reports failure through its result instead of throwing, so the error is only
     * logged.
     */
    private suspend fun refreshFavouritesSafely() {
        refreshFavourites.refresh().onFailure {
            logger.logError(BookSlotLogTag, it, "💥 Error refreshing favourites")
        }
    }

    suspend fun bookSlot(slot: BookSlotParams): Box<BookSlotInformation> {
        return try {
            val response = slotsRepository.bookSlot(slot)

            // These steps run only after bookSlot returns without throwing.
            clearTrolleyDetails()
            refreshFavouritesSafely()

            removeLastOrderBranchId.clearLastOrderBranch()
            val trolleyCache = refreshTrolley.fetchTrolley()

            // A null slotInfo throws here, and the catch below turns it into Box.Empty.
            val slotInformation = refreshBookedSlot.refreshAndPersist().slotInfo!!
            val slotType = slotInformation.slotType
            val totals = trolleyCache.trolleyTotals
            // Missing totals make both flags false and the minimum order value null; the value is
            // also null when slotType has no cached form. Refreshing is false because the trolley
            // fetch has already finished.
            val trolleyCheckoutState = TrolleyCheckoutState(
                hasSlotReserved = slotInformation.isBooked(),
                hasHardConflicts = trolleyRepository.hasPendingChanges(),
                hasMinimumOrderValue = totals?.minimumSpendThresholdMet ?: false,
                hasDeliveryCharge = totals?.hasDeliveryCharge() ?: false,
                slotType = slotType,
                minimumOrderValue = slotType.toCached()?.let { totals?.getMinimumOrderValue(it) }?.cachedToPrice(),
                isTrolleyRefreshing = false
            )
            Box.Full(
                BookSlotInformation(
                    slotBookedInfo = slotInformation,
                    checkoutState = trolleyCheckoutState,
                    variant = response.variant
                )
            )
        } catch (cancellation: CancellationException) {
            // Must come before the Throwable catch, because CancellationException is a Throwable
            // and would otherwise be wrapped as Box.Empty.
            throw cancellation
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }

    companion object {
        private const val BookSlotLogTag = "BookSlot"
    }
}
