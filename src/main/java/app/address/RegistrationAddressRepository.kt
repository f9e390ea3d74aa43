/*
 * Implements CustomerDataSource, and all four operations run on the IO dispatcher. Titles and
 * countries come from ReferenceDataRegistry's JSON data, and the customer's address is read from
 * the slot cache. Contact updates are sent to the address API first and are cached only once the
 * server has accepted them.
 */
package app.address

import app.checkout.address.Addressee
import app.checkout.address.Country
import app.checkout.address.CountryList
import app.checkout.address.Title
import app.customer.CustomerDataSource
import app.dispatch.DispatcherProvider
import address.cache.AddressSlotCache
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.services.customer.exception.AddAddressException
import customer.service.AddressApi
import kotlinx.coroutines.withContext

class RegistrationAddressRepository(
    private val customerAddressService: AddressApi,
    private val registrationCache: ReferenceDataRegistry,
    private val customerCache: AddressSlotCache,
    private val dispatcherProvider: DispatcherProvider
) : CustomerDataSource {
    override suspend fun getRecipes(): List<Title> = withContext(
        dispatcherProvider.io()
    ) {
        registrationCache.getTitles().map { Title(it) }
    }

    override suspend fun getCustomerAddress(): Pair<Addressee, Address> = withContext(
        dispatcherProvider.io()
    ) {
        // first() throws NoSuchElementException when the cache holds no address; both halves of
        // the pair come from this same entry.
        val cachedAddress = customerCache.getAddresses().first()

        Pair(cachedAddress.toRegistrationAddress(), cachedAddress.toAddress())
    }

    override suspend fun updateContactDetails(
        title: String,
        firstName: String,
        lastName: String,
        contactNumber: String,
        address: Address
    ) {
        withContext(dispatcherProvider.io()) {
            val addAddressRequest = address.toAddAddressRequest(
                title = title,
                firstName = firstName,
                lastName = lastName,
                contactNumber = contactNumber
            )
            // A null response or a null addAddress field is treated as a failure.
            val result = customerAddressService.addAddress(addAddressRequest, true)?.addAddress
                ?: throw AddAddressException()
            // A null failures list, or one holding only nulls, counts as success; any non-null
            // failure aborts before the cache is written.
            if (!result.failures?.filterNotNull().isNullOrEmpty()) {
                throw AddAddressException()
            }
            // The cached entry is built from the server's result, not from the address that was
            // passed in.
            val newCustomerId = customerCache.insertAddress(address = result.toCachedAddress())

            // The cache reports a failed insert as -1
            if (newCustomerId == -1L) {
                throw AddAddressException()
            }
        }
    }

    override suspend fun getCustomerDetails(): CountryList {
        return withContext(dispatcherProvider.io()) {
            // partition keeps file order, so [A featured, B, C featured] gives preferred [A, C]
            // and remaining [B].
            val (prefferedCountries, remainingCountries) = registrationCache.getCountries().partition {
                it.isFeatured
            }
            CountryList(
                prefferedCountries.map{ Country(it.label, it.value) },
                remainingCountries.map{ Country(it.label, it.value) }
            )
        }
    }
}
