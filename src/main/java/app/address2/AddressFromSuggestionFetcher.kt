/*
 * Resolves an address suggestion id to a full Address by passing it straight to the customer
 * repository and returning that call's Box result.
 */
package app.address2

import app.result.Box
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository

class AddressFromSuggestionFetcher(
    private val customerRepository: CustomerRepository,
) {
    suspend fun fetchAddress(
        addressSuggestionId: String,
    ): Box<Address> = customerRepository.getAddressFromSuggestionId(addressSuggestionId)
}
