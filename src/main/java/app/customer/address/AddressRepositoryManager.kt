/*
 * Replaces a customer's saved address by adding the edited copy first and then deleting the old
 * one, all through CustomerRepository on the IO dispatcher. addAndRefreshAddress is the only
 * public entry point. It checks whether the old address is the cached contact address and passes
 * that flag to addAddress. It then may refresh customer details, deletes the old address, and
 * finally refetches details and addresses together. Failures are logged under one shared tag.
 */
package app.customer.address

import address2.toAddAddressRequest
import app.dispatch.DispatcherProvider
import app.exception.WrappedException
import app.result.requireValue
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.exception.AddAddressException
import com.alrato.sdk.services.customer.model.transformers.toCached
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger

class AddressRepositoryManager(
    private val customerRepository: CustomerRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) {

    companion object {
        private const val EditAddressTag = "EditAddress"
    }

    /**
     * Builds the request from the form address and user details, adds it remotely and converts the
     * result to the cached model. requireValue turns a failed result into a throw, and any throw
     * is logged and replaced by AddAddressException without the original cause.
     */
    private suspend fun addAddress(
        newAddress: Address,
        userDetails: UserDetails,
        setAsContactAddress: Boolean,
    ): CachedAddress {
        return try {
            val addAddressRequest: AddAddressRequest =
                newAddress.toAddAddressRequest(
                    userDetails,
                    "GB",
                )
            val remoteAddress =
                customerRepository.addAddress(addAddressRequest, setAsContactAddress).requireValue()
            remoteAddress.toCached()
        } catch (error: Throwable) {
            logger.logError(
                EditAddressTag,
                error,
                "\uD83D\uDCA5 Adding new address \uD83D\uDCA5",
            )
            throw AddAddressException()
        }
    }

    /**
     * Any failure is logged and rethrown inside WrappedException, so the caller sees the delete
     * fail after the new address already exists.
     */
    private suspend fun deleteAddress(oldAddressId: String) {
        try {
            customerRepository.deleteAddress(oldAddressId)
        } catch (error: Throwable) {
            logger.logError(
                EditAddressTag,
                error,
                "\uD83D\uDCA5 Deleting old address \uD83D\uDCA5",
            )
            throw WrappedException(error)
        }
    }

    /**
     * Errors here are logged as a warning and swallowed, so a failed refresh never stops the edit.
     * The fetched value is discarded.
     */
    private suspend fun refreshCustomerDetails() {
        try {
            customerRepository.getCustomerDetails().requireValue()
        } catch (error: Throwable) {
            logger.logWarning(
                EditAddressTag,
                message = "\u26A0\uFE0F Refresh customer details request failed. Suppressing error \u26A0\uFE0F",
            )
        }
    }

    suspend fun addAndRefreshAddress(
        addressId: String,
        address: Address,
        userDetails: UserDetails,
    ): CachedAddress {
        return withContext(dispatcherProvider.io()) {
            // Only the first emission of the cached details is read. With no cached details or no
            // contact address, the id is null and the comparison below is false.
            val customerDetails: CustomerDetails? =
                customerRepository.getCachedCustomerDetails()
                    .first()
            val contactAddress: com.alrato.sdk.domain.core.address.Address? =
                customerDetails?.contactAddress
            val contactAddressId: String? =
                contactAddress?.addressId
            // For example, a contact address id "a1" and an addressId of "a1" give true, so the
            // new address is added as the contact address.
            val isContactAddress: Boolean =
                (contactAddressId == addressId)
            val newAddress = addAddress(address, userDetails, isContactAddress)
            if (isContactAddress) {
                refreshCustomerDetails()
            }
            // A failed add throws before this line, so the old address stays in place and is
            // deleted only after the new one exists.
            deleteAddress(addressId)
            // Both refetches run concurrently and their results are ignored. awaitAll waits for
            // both before the new address is returned.
            awaitAll(
                async { customerRepository.getCustomerDetails() },
                async {
                    customerRepository.refreshAddresses()
                },
            )
            newAddress
        }
    }
}
