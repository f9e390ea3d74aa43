/*
 * Suspending contract for listing a customer's addresses with an optional sort, reading the
 * options header for one address, and deleting an address.
 */
package app.addresses

import com.alrato.sdk.services.customer.model.AddressOptionsHeader
import com.alrato.sdk.services.customer.model.RemoteAddress
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface AddressService {

    suspend fun refreshAddresses(
            sortBy: String?
    ): List<RemoteAddress>

    suspend fun getAddressOptions(
            addressId: String?
    ): AddressOptionsHeader

    /**
     * Deletion declares that it can fail with UnauthorizedRequestException.
     */
    @Throws(UnauthorizedRequestException::class)
    suspend fun deleteAddress(
            addressId: String?
    )
}
