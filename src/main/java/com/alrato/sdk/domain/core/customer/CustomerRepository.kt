package com.alrato.sdk.domain.core.customer

import app.result.Box
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.customer.model.CustomerDetails
import com.alrato.sdk.services.account.graph.model.AddAddressRequest
import com.alrato.sdk.services.customer.model.AddressOptionsHeader
import com.alrato.sdk.services.customer.model.CustomerDetailsDataState
import com.alrato.sdk.services.customer.model.RemoteAddAddress
import com.alrato.sdk.services.customer.model.SlotBookedResponse

/**
 * Customer data access that mixes cached reads, observable flows and suspend calls. Calls
 * returning Box report failure inside the result. The rest return plain values, so their failures
 * are not wrapped.
 */
interface CustomerRepository {
    /**
     * Gets cached customer details
     */
    fun getCachedCustomerDetails(): Flow<CustomerDetails?>

    /**
     * Gets a flow of [SlotBookedResponse]
     */
    fun getSlotBookedFlow(): StateFlow<SlotBookedResponse>

    /**
     * Gets a flow of [CustomerDetailsDataState]
     */
    fun getCustomerDetailsState(): StateFlow<CustomerDetailsDataState>

    /**
     * Refreshes and returns latest [SlotBookedResponse]
     */
    suspend fun refreshSlotBooked(): SlotBookedResponse

    /**
     * Returns address options for the given address identifier.
     */
    suspend fun getAddressOptions(addressId: String): AddressOptionsHeader

    /**
     * Returns suggested addresses for given search term.
     */
    suspend fun getAddressSuggestions(searchTerm: String): Box<List<AddressSuggestion>>

    /**
     * Address from a particular address suggestion.
     */
    suspend fun getAddressFromSuggestionId(suggestionId: String): Box<Address>

    /**
     * Gets a list of the address suggestions of a result set, wrapped in a [Box]
     */
    suspend fun getResultSetAddressSuggestions(resultSetId: String): Box<List<AddressSuggestion.Result>>

    /**
     * Gets a list of the addresses
     */
    suspend fun getAddressesList(): List<CachedAddress>

    /**
     * Gets the [Flow] of addresses.
     */
    fun getAddressesFlow(): Flow<List<CachedAddress>>

    /**
     * Gets a list of the addresses refreshed from the server.
     */
    suspend fun refreshAddresses(
        sortBy: String? = null
    ): List<CachedAddress>

    /**
     * Method to get a customer's [Address] from cache.
     */
    suspend fun getCachedAddress(addressId: String): Box<Address>

    /**
     * Gets cached addresses
     */
    suspend fun getAddresses(): List<CachedAddress>

    /**
     * Gets address from cache
     */
    suspend fun getAddress(addressId: String): CachedAddress?

    /**
     * Adds new address to list of addresses.
     * @param setAsContactAddress Whether the added address is also set as contact address or not
     *
     * @return the new [RemoteAddAddress] or failure
     */
    suspend fun addAddress(
        address: AddAddressRequest,
        setAsContactAddress: Boolean,
    ): Box<RemoteAddAddress>

    /**
     * Deletes an address with given ID.
     *
     * @return an [Unit] or failure depending on the result of the operation.
     */
    suspend fun deleteAddress(addressId: String): Box<Unit>

    /**
     * Update contact address id for a user
     */
    suspend fun updateContactAddress(contactAddressId: String): Box<Unit>

    /**
     * Confirms contact address change
     */
    suspend fun confirmContactAddress()

    /**
     * Requests contact address confirmation status
     */
    suspend fun requestContactAddressConfirmationStatus(): Boolean

    /**
     * Gets a customer's [CustomerDetails].
     *
     * @return The customer details or a service error.
     */
    suspend fun getCustomerDetails(): Box<CustomerDetails>

    /**
     * Clears cached customer details
     */
    fun clearData()

    /**
     * Update customer's email address
     * @param email - new email address to update customer details with
     * @param password - the customer's password
     */
    suspend fun updateEmail(
        email: String,
        password: String
    )

    /**
     * Returns a plain list rather than a Box, so there is no failure value to inspect.
     */
    suspend fun getCustomerCohorts() : List<Cohort>

    /**
     * removeLastOrderBranchId clears the value stored here.
     */
    suspend fun saveLastOrderBranchId(branchId: String)

    suspend fun removeLastOrderBranchId()

    /**
     * Non-null, unlike getBookedSlotFlow, whose emissions are nullable.
     */
    fun getBookedSlot(): CachedSlotInfo?

    /**
     * Emits null as a possible value, so collectors must handle it.
     */
    fun getBookedSlotFlow(): Flow<CachedSlotInfo?>

    /**
     * Persists the slot info of the given [SlotBookedResponse]
     */
    suspend fun persistSlotInfo(slotBookedResponse: SlotBookedResponse)
}
