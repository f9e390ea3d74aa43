/*
 * Combines four reactive sources (the addresses, the booked slot, the trolley and whether the
 * trolley is empty) into one stream of checkout data. Whenever any source emits, the latest values
 * of all four are merged, and nothing is emitted until every source has emitted at least once. If
 * the slot or the trolley is null, the stream emits null instead of data.
 */
package app.slot.booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.cache.mapping.cachedToPrice
import app.customer.address.AddressesFlowProvider
import app.order.model.SlotData
import app.service.TrolleyRepository
import app.trolley.service.TrolleyObserver
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.services.orders.model.transformers.toDomain

class CheckoutStateFlow(
    private val trolleyRepository: TrolleyRepository,
    private val getAddresses: AddressesFlowProvider,
    private val getTrolley: TrolleyObserver,
    private val getBookedSlot: GetBookedSlot,
) {
    fun observeCheckout(): Flow<SlotData?> {
        return combine(
            getAddresses.observeAddresses(),
            getBookedSlot.observeBookedSlot(),
            getTrolley.observe(),
            trolleyRepository.observeIsEmpty(),
        ) { addresses, cachedSlot, trolley, isEmpty ->
            if (cachedSlot == null || trolley == null) return@combine null
            val trolleyTotals = trolley.trolleyTotals
            val cachedSlotType = cachedSlot.slotType
            // Slot validity comes from passing IsValidDate into the slot's isBooked check.
            val isSlotValid = cachedSlot.isBooked(IsValidDate)
            // This is read as a direct call, not observed as a flow, so a change here alone does
            // not trigger a new emission.
            val hasHardConflicts = trolleyRepository.hasPendingChanges()
            // When the totals are missing, the threshold counts as not met and there is no
            // delivery charge.
            val isMinimumSpendThresholdMet = trolleyTotals?.minimumSpendThresholdMet ?: false
            val hasDeliveryCharge = trolleyTotals?.hasDeliveryCharge() ?: false
            val slotDomain = cachedSlotType.toDomain()
            val minOrderValue =
                trolleyTotals?.getMinimumOrderValue(cachedSlotType)?.cachedToPrice()
            // The last argument negates isEmpty, so it is true when the trolley holds items.
            TrolleyCheckoutState(
                isSlotValid,
                hasHardConflicts,
                isMinimumSpendThresholdMet,
                hasDeliveryCharge,
                slotDomain,
                minOrderValue,
                !isEmpty
            ).let {
                SlotData(cachedSlot, addresses, it, trolley)
            }
        }
    }
}
