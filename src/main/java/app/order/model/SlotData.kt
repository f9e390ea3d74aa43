/*
 * Bundles the cached slot info, addresses, checkout state and trolley for an order. Its boolean
 * queries read fields of the checkout state or trolley directly, without caching or combining
 * them, except for isDeliverySlot.
 */
package app.order.model

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.orders.model.transformers.toDomain
import com.alrato.sdk.services.slot.model.SlotType

data class SlotData(
    val slotInfoEntity: CachedSlotInfo,
    val addressList: List<CachedAddress>,
    val checkoutState: TrolleyCheckoutState,
    val trolleyEntity: CachedTrolley
) {
    val slotType: SlotType
        get() = slotInfoEntity.slotType.toDomain()

    fun isSlotChangeable(): Boolean {
        return trolleyEntity.slotChangeable
    }

    fun isCheckoutFinished(): Boolean {
        return checkoutState.canCheckout()
    }

    fun isCheckoutAllowed(): Boolean {
        return checkoutState.hasHardConflicts
    }

    /**
     * True only when a slot is reserved and slotType.isEntertainingCollection() is false; a
     * reserved delivery slot, for example, passes that check.
     */
    fun isDeliverySlot(): Boolean {
        return isCheckoutSubmitted() && !slotType.isEntertainingCollection()
    }

    fun isCheckoutSubmitted(): Boolean {
        return checkoutState.hasSlotReserved
    }

    fun isAmending(): Boolean {
        return trolleyEntity.isAmendingOrder
    }
}
