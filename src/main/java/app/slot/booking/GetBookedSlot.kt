package app.slot.booking

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.sdk.domain.core.customer.CustomerRepository

/**
 * Exposes the customer's booked slot as a stream taken straight from the customer repository, and
 * it may emit null.
 */
class GetBookedSlot(private val customerRepository: CustomerRepository) {

    fun observeBookedSlot(): Flow<CachedSlotInfo?> {
        return customerRepository.getBookedSlotFlow()
    }
}
