package app.address.options

import app.result.Box
import app.result3.Outcome
import com.alrato.sdk.domain.core.customer.CustomerRepository

/**
 * Deletes one address of the customer. A deleted address comes back as an empty outcome, a failed
 * request as a failure with its cause.
 */
class AddressDeleter(
    private val customerRepository: CustomerRepository,
) {
    suspend fun delete(addressId: String): Outcome =
        when (val result = customerRepository.deleteAddress(addressId)) {
            is Box.Full -> Outcome.Empty
            is Box.Empty -> Outcome.Failure(result.cause)
        }
}
