/*
 * Declares the suspend calls for a customer's saved addresses and address lookup. Callers can
 * delete an address, read its options, list addresses with an optional sort, or add one with a
 * flag to make it the contact address. They can also search suggestions by term or by result set,
 * and resolve a suggestion id into a full address.
 */
package customer.service

import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.model.AddressOptionsHeader
import com.alrato.sdk.services.customer.model.RemoteAddress
import com.alrato.sdk.services.customer.model.RemoteAddressSuggestion
import com.alrato.sdk.services.customer.model.RemoteSelectedAddressSuggestion
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface AddressApi {

    /**
     * The annotation declares the exception for Java callers, because Kotlin has no checked
     * exceptions.
     */
    @Throws(UnauthorizedRequestException::class)
    suspend fun deleteAddress(addressId: String)

    suspend fun getAddressOptions(addressId: String): AddressOptionsHeader

    /**
     * A null list is part of the contract, so callers must handle null as well as an empty list.
     */
    suspend fun getAddressSuggestions(searchTerm: String): List<RemoteAddressSuggestion>?

    suspend fun getAddressFromSuggestionId(suggestionId: String): RemoteSelectedAddressSuggestion

    suspend fun getResultSetAddressSuggestions(resultSetId: String): List<RemoteAddressSuggestion>?

    suspend fun refreshAddresses(sortBy: String?): List<RemoteAddress>

    suspend fun addAddress(
        address: AddAddressRequest,
        setAsContactAddress: Boolean
    ): AddAddressMutation.Data?
}
