/*
 * Loads the customer's stored addresses on the default dispatcher and reorders them so a given
 * selected address comes first, returning them as contact address candidates.
 */
package customer

import app.dispatch.DispatcherProvider
import app.extensions2.moveToFront
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.sdk.domain.core.customer.CustomerRepository
import contact.addresses.ContactAddressCandidates
import kotlinx.coroutines.withContext

class AddressListLoader(
    private val customerRepository: CustomerRepository,
    private val dispatchers: DispatcherProvider
) {
    /**
     * The repository list is copied with toMutableList so the reordering works on a fresh list,
     * and the candidates are built with false as their second argument.
     */
    suspend fun loadAddresses(address: CachedAddress?): ContactAddressCandidates = withContext(dispatchers.defaultDispatcher()) {
        val addressesList = customerRepository.getAddressesList().toMutableList()
        trimAddressesAtSelection(addressesList, address)
        ContactAddressCandidates(addressesList, false)
    }

    private fun trimAddressesAtSelection(addressesList: MutableList<CachedAddress>, selectedAddress: CachedAddress?) {
        // With a null selection the list keeps its loaded order; otherwise the index of the first
        // entry whose addressId matches is passed to moveToFront.
        selectedAddress?.let { selectedContact ->
            val index = addressesList.indexOfFirst { it.addressId == selectedContact.addressId }
            addressesList.moveToFront(index)
        }
    }
}
