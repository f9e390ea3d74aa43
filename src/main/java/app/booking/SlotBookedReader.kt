/*
 * Exposes the customer's booked-slot response through one synchronous read.
 */
package app.booking

import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.customer.model.SlotBookedResponse

class SlotBookedReader(private val customerRepository: CustomerRepository) {
    /**
     * Reads the flow's current value directly, with no suspension or collection.
     */
    fun getSlotBooked(): SlotBookedResponse = customerRepository.getSlotBookedFlow().value
}
