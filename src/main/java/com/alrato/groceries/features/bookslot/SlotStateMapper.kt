/*
 * Picks one BookSlotState for the booking screen from the user's booked slot and the requested
 * ShoppingSlot. resolveState tests its cases in priority order. SlotTransition detects a switch
 * between delivery and collection, isChangeAllowed gates slot changes, and SlotChangeState.create
 * builds the resulting change state.
 */
package com.alrato.groceries.features.bookslot

import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.bookslot.BookSlotState.AlertState
import com.alrato.groceries.features.bookslot.BookSlotState.BookedSlotState
import com.alrato.groceries.features.bookslot.BookSlotState.OrderTypeState
import com.alrato.groceries.features.bookslot.BookSlotState.SlotChangeState
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.sdk.services.slot.model.SlotType
import app.slot.ShoppingSlot

object SlotStateMapper {

    fun resolveState(
        navigationInfo: ShoppingSlot?,
        bookedSlot: BookedSlot,
        slotInfo: CachedSlotInfo?,
        showUpdatedShoppingMethod: Boolean,
        minimumOrderSpend: MinimumOrderSpend?
    ): BookSlotState {
        // hasBookedSlot comes from isChangeable and canChangeOrderType from canChangeSlot, so the
        // first branch below fires only when the slot is changeable yet not allowed to change.
        val hasBookedSlot = bookedSlot.isChangeable
        val canChangeOrderType = bookedSlot.canChangeSlot
        val slotTransition = SlotTransition.resolveTransition(
            currentSlotType = bookedSlot.slotType,
            wantedSlotType = navigationInfo
        )

        // The first matching branch wins. Example: an amending, changeable booked delivery slot
        // with a CollectionSlot requested skips the first branch and yields
        // AmendToCollectionNotAllowed.
        return when {
            hasBookedSlot && !canChangeOrderType -> AlertState.ChangeSlotNotAllowed
            bookedSlot.isAmending && slotTransition is SlotTransition.ChangeTransition -> {
                // The smart cast to ChangeTransition lets this when cover both subclasses without
                // an else.
                when (slotTransition) {
                    SlotTransition.ChangeTransition.DeliveryChange -> AlertState.AmendToCollectionNotAllowed
                    SlotTransition.ChangeTransition.CollectionChange -> AlertState.AmendToDeliverNotAllowed
                }
            }

            isChangeAllowed(navigationInfo, hasBookedSlot) -> {
                SlotChangeState.create(
                    navigationInfo = navigationInfo!!,
                    bookedSlot = bookedSlot,
                    slotInfo = slotInfo,
                    showUpdatedShoppingMethod = showUpdatedShoppingMethod,
                    minimumOrderSpend = minimumOrderSpend
                )
            }

            hasBookedSlot -> BookedSlotState(
                navigationInfo = navigationInfo,
                bookedSlot = bookedSlot,
                slotInfo = slotInfo
            )

            else -> OrderTypeState(
                navigationInfo = navigationInfo,
                canChangeOrderType = bookedSlot.canChangeOrderType,
                showUpdatedShoppingMethod = showUpdatedShoppingMethod,
                minimumOrderSpend = minimumOrderSpend
            )
        }
    }

    private sealed class SlotTransition {
        sealed class ChangeTransition : SlotTransition() {
            object DeliveryChange : ChangeTransition()
            object CollectionChange : ChangeTransition()
        }

        object NoChange : SlotTransition()

        companion object {
            /**
             * A null wanted slot, or any pairing other than delivery-to-collection or
             * collection-to-delivery, gives NoChange.
             */
            fun resolveTransition(
                currentSlotType: SlotType,
                wantedSlotType: ShoppingSlot?
            ): SlotTransition {
                return when {
                    currentSlotType.isDelivery() && wantedSlotType is ShoppingSlot.CollectionSlot ->
                        ChangeTransition.DeliveryChange

                    currentSlotType.isCollection() && wantedSlotType is ShoppingSlot.DeliverySlot ->
                        ChangeTransition.CollectionChange

                    else -> NoChange
                }
            }
        }
    }

    /**
     * True only for deep-link requests, and then only if the booked slot is not enforced or
     * nothing is booked. Example: enforceBookedSlot true with a booked slot gives false, so the
     * mapper falls through to BookedSlotState.
     */
    private fun isChangeAllowed(
        navigationInfo: ShoppingSlot?,
        slotIsCurrentlyBooked: Boolean
    ) = (navigationInfo?.enforceBookedSlot == false || !slotIsCurrentlyBooked) &&
        navigationInfo?.fromDeepLink == true
}
