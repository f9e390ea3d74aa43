/*
 * Builds order confirmation data once, on demand, from the booked slot, the current trolley and
 * the customer's addresses. It formats a slot address text from the slot and addresses before
 * mapping.
 */
package app.slot.booking

import kotlinx.coroutines.flow.firstOrNull
import app.order.confirmation.OrderConfirmationMapper
import app.trolley.service.TrolleyObserver
import app.formatting.SlotAddressFormatter
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.domain.core.customer.CustomerRepository

class GetOrderConfirmation(
    private val customerRepository: CustomerRepository,
    private val getTrolley: TrolleyObserver,
    private val transformer: OrderConfirmationMapper
) {

    suspend fun execute(): OrderConfirmationData? {
        val slot = customerRepository.getBookedSlot() ?: return null
        // Takes only the first trolley value. Null results when there is no slot, when the flow
        // completes without emitting, or when its first value is null.
        val trolley = getTrolley.observe().firstOrNull() ?: return null
        val address = customerRepository.getAddresses()
        val slotAddress = SlotAddressFormatter.getSlotAddressText(slot, address)
        return transformer.fromCachedSlot(slot, trolley, slotAddress)
    }
}
