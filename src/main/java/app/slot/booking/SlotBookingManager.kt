package app.slot.booking

import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.customer.model.SlotBookedResponse

class SlotBookingManager(private val customerRepository: CustomerRepository) {

    /**
     * Fetches the customer's current booked slot from the backend.
     */
    suspend fun refresh(): SlotBookedResponse = customerRepository.refreshSlotBooked()

    /**
     * Fetches the current booked slot and stores it, so that slot observers see the new value.
     */
    suspend fun refreshAndPersist(): SlotBookedResponse {
        val response = refresh()
        customerRepository.persistSlotInfo(response)
        return response
    }
}
