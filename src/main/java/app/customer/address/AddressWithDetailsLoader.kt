/*
 * Fetches one address by id from CustomerRepository and splits it into the form Address and the
 * UserDetails stored with it.
 */
package app.customer.address

import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository

class AddressWithDetailsLoader(private val customerRepository: CustomerRepository) {

    suspend fun getAddressAndUserDetails(addressId: String): Pair<Address, UserDetails> {
        // requireNotNull throws IllegalArgumentException when the repository returns null for the
        // id, so callers never get a partial pair.
        val remote = requireNotNull(customerRepository.getAddress(addressId))
        val address = remote.toAddress()
        val userDetails = remote.toUserDetails()
        return address to userDetails
    }
}
