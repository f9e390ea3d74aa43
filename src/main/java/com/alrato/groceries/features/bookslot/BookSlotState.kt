/*
 * Models the outcomes that SlotStateMapper.resolveState produces from the booked slot and the
 * requested ShoppingSlot. Plain states carry the slot data the screen shows. The SlotChangeState
 * family covers a requested slot change and is built through its create factory. Each AlertState
 * singleton holds a fixed alert with a single Ok action.
 */
package com.alrato.groceries.features.bookslot

import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import app.slot.mapping.SlotMapper
import app.slot.ShoppingSlot

sealed class BookSlotState {
    /**
     * navigationInfo is nullable here, unlike in SlotChangeState, because the mapper reaches this
     * state with whatever request it was given, including none.
     */
    class BookedSlotState(
        val navigationInfo: ShoppingSlot?,
        val bookedSlot: BookedSlot,
        val slotInfo: CachedSlotInfo?
    ) : BookSlotState()

    class OrderTypeState(
        val navigationInfo: ShoppingSlot?,
        val canChangeOrderType: Boolean,
        val showUpdatedShoppingMethod: Boolean,
        val minimumOrderSpend: MinimumOrderSpend?
    ) : BookSlotState()

    /**
     * Shared fields live on the sealed parent so consumers can read the navigation info, booked
     * slot and cached info from any variant; navigationInfo is always non-null here.
     */
    sealed class SlotChangeState(
        val navigationInfo: ShoppingSlot,
        val bookedSlot: BookedSlot,
        val slotInfo: CachedSlotInfo?
    ) : BookSlotState() {
        class SlotChangeReserved(
            navigationInfo: ShoppingSlot,
            bookedSlot: BookedSlot,
            slotInfo: CachedSlotInfo?
        ) : SlotChangeState(navigationInfo, bookedSlot, slotInfo)

        class SlotChangeDefault(
            navigationInfo: ShoppingSlot,
            bookedSlot: BookedSlot,
            slotInfo: CachedSlotInfo?
        ) : SlotChangeState(navigationInfo, bookedSlot, slotInfo)

        class SlotChangeCollection(
            navigationInfo: ShoppingSlot,
            bookedSlot: BookedSlot,
            slotInfo: CachedSlotInfo?
        ) : SlotChangeState(navigationInfo, bookedSlot, slotInfo)

        /**
         * The only variant that keeps showUpdatedShoppingMethod and minimumOrderSpend; the other
         * variants drop them.
         */
        class SlotChangeWithMinimumSpend(
            navigationInfo: ShoppingSlot,
            bookedSlot: BookedSlot,
            slotInfo: CachedSlotInfo?,
            val showUpdatedShoppingMethod: Boolean,
            val minimumOrderSpend: MinimumOrderSpend?
        ) : SlotChangeState(navigationInfo, bookedSlot, slotInfo)

        companion object {
            /**
             * Branches are tried in order, so an UndefinedSlot is matched before the type checks
             * below. Example: a CollectionSlot with null slotInfo falls to else, reservedSlot is
             * null, and the result is SlotChangeDefault.
             */
            fun create(
                navigationInfo: ShoppingSlot,
                bookedSlot: BookedSlot,
                slotInfo: CachedSlotInfo?,
                showUpdatedShoppingMethod: Boolean,
                minimumOrderSpend: MinimumOrderSpend?
            ): SlotChangeState = when {
                navigationInfo is ShoppingSlot.UndefinedSlot -> SlotChangeWithMinimumSpend(
                    navigationInfo,
                    bookedSlot,
                    slotInfo,
                    showUpdatedShoppingMethod,
                    minimumOrderSpend
                )

                // A requested DeliverySlot maps to SlotChangeCollection.
                navigationInfo is ShoppingSlot.DeliverySlot -> SlotChangeCollection(
                    navigationInfo,
                    bookedSlot,
                    slotInfo
                )

                else -> {
                    // Cached info is mapped to a reserved slot only when present; a null slotInfo
                    // skips the mapper entirely.
                    val reservedSlot = slotInfo?.let { SlotMapper.reservedFromCached(it) }
                    // SlotChangeReserved needs all three conditions: a cached reservation, a
                    // non-delivery slot type, and a request that did not come from a deep link.
                    // Failing any of them gives SlotChangeDefault.
                    if (reservedSlot != null &&
                        !reservedSlot.slotType.isDelivery() &&
                        !navigationInfo.fromDeepLink
                    ) {
                        SlotChangeReserved(navigationInfo, bookedSlot, slotInfo)
                    } else {
                        SlotChangeDefault(navigationInfo, bookedSlot, slotInfo)
                    }
                }
            }
        }
    }

    /**
     * Each alert is an object, so its AlertConfig is built once and the same instance is returned
     * on every resolution.
     */
    sealed class AlertState(val config: AlertConfig) : BookSlotState() {
        object ChangeSlotNotAllowed : AlertState(
            AlertConfig(
                title = StringContent.Resources(R.string.change_slot_not_allowed_dialog_title),
                message = StringContent.Resources(R.string.change_slot_not_allowed_dialog_message),
                actions = listOf(AlertAction.Defaults.Ok),
            )
        )

        object AmendToCollectionNotAllowed : AlertState(
            AlertConfig(
                title = StringContent.Resources(R.string.amend_slot_type_not_allowed_dialog_title),
                message = StringContent.Resources(
                    R.string.amend_slot_type_to_cc_not_allowed_message,
                ),
                actions = listOf(AlertAction.Defaults.Ok),
            )
        )

        object AmendToDeliverNotAllowed : AlertState(
            AlertConfig(
                title = StringContent.Resources(R.string.amend_slot_type_not_allowed_dialog_title),
                message = StringContent.Resources(
                    R.string.amend_slot_type_to_deliver_not_allowed_message,
                ),
                actions = listOf(AlertAction.Defaults.Ok),
            )
        )
    }
}
