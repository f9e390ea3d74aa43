/*
 * Adds a customer address through the repository, then refreshes the cached addresses and, when
 * the new address becomes the contact address, the customer details too, and finally maps the
 * stored result to an address summary. The refresh runs before the add result is checked, so it
 * happens even when the add failed; an Empty result is rethrown only afterwards. Refresh failures
 * are logged and swallowed, so they never replace the add outcome.
 */
package app.customer.address

import address2.toAddAddressRequest
import app.customer.addressmapping.toAddressSummary
import app.result.Box
import app.result.requireValue
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.services.customer.model.transformers.toCached
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger

class AddressSaver(
    private val customerRepository: CustomerRepository,
    private val logger: Logger,
) {

    companion object {}

    suspend fun addAddress(
        address: Address,
        userDetails: UserDetails,
        selectableCountry: String? = null,
        setAsContactAddress: Boolean = false,
    ): AddressSummary {
        val result = customerRepository.addAddress(
            address.toAddAddressRequest(
                userDetails,
                selectableCountry,
            ),
            setAsContactAddress
        )

        refreshAll(setAsContactAddress)

        return when (result) {
            is Box.Empty -> throw result.cause
            is Box.Full -> result.value.toCached().toAddressSummary()
        }
    }

    private suspend fun refreshAll(shouldRefreshDetails: Boolean) =
        coroutineScope {
            // Both refreshes run at once and awaitAll waits for the two; each catches its own
            // errors, so one failing does not cancel the other.
            awaitAll(
                async { if (shouldRefreshDetails) refreshCustomerDetails() },
                async { refreshAddresses() }
            )
        }

    private suspend fun refreshAddresses() {
        try {
            customerRepository.refreshAddresses()
        } catch (t: Throwable) {
            logger.logError("AddAddress", t, "⚠️ Refresh addresses requests failed ⚠️")
        }
    }

    private suspend fun refreshCustomerDetails() {
        try {
            // requireValue turns an empty result into a thrown error, so it reaches the warning
            // below.
            customerRepository.getCustomerDetails().requireValue()
        } catch (t: Throwable) {
            logger.logWarning(
                "AddAddress",
                throwable = null,
                "⚠️ Refresh customer details request failed. Suppressing error ⚠️"
            )
        }
    }
}
