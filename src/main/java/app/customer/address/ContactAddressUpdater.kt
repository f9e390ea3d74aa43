/*
 * Makes an address the customer's contact address and returns that address's id. An address with
 * no id, or any address when persistAddress is true, is saved through AddressSaver with the
 * contact flag set. Otherwise the repository switches the contact address to the existing id, and
 * the customer details are then reloaded. Any failure on the main path surfaces as
 * UpdateContactAddressException, while a failed reload only logs a warning.
 */
package app.customer.address

import app.result.requireValue
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.customer.exception.UpdateContactAddressException
import logging.Logger

class ContactAddressUpdater(
    private val addAddress: AddressSaver,
    private val customerRepository: CustomerRepository,
    private val logger: Logger,
) {
    suspend fun resolveAddressId(
        address: Address,
        userDetails: UserDetails,
        persistAddress: Boolean = false,
    ): String = ensureAddressId(address, userDetails, persistAddress)

    private suspend fun ensureAddressId(address: Address, userDetails: UserDetails, persistAddress: Boolean): String {
        try {
            val existingAddressId = address.id
            // For example, an id that is null or blank takes the save path, while an id of "a1"
            // with persistAddress false takes the update path.
            if (existingAddressId.isNullOrBlank() || persistAddress) {
                return addAddress.addAddress(
                    address = address,
                    userDetails = userDetails,
                    setAsContactAddress = true,
                ).addressId
            } else {
                val result = customerRepository.updateContactAddress(existingAddressId)
                result.requireValue()

                // This runs only after the contact switch has succeeded, and its own failure is
                // suppressed, so the existing id is still returned.
                refreshCustomerDetails()

                return existingAddressId
            }
        } catch (throwable: Throwable) {
            throw UpdateContactAddressException()
        }
    }

    private suspend fun refreshCustomerDetails() {
        try {
            // Refresh customer details
            customerRepository.getCustomerDetails().requireValue()
        } catch (throwable: Throwable) {
            logger.logWarning(TAG, message = "⚠️ Refresh customer details request failed. Suppressing error ⚠️")
        }
    }

    companion object {
        private const val TAG = "UpdateContactAddress"
    }
}
