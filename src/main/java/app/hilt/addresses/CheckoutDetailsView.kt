/*
 * Interface that also extends AddressEventTracker, exposing flows of address items, slot content
 * state and nudge actions, plus commands to select, refresh, add, update, set as default or remove
 * addresses by id.
 */
package app.hilt.addresses

import address.actions.AddressAction
import address.actions.ContentState
import analytics.address.AddressEventTracker
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import kotlinx.coroutines.flow.Flow
import viewholders.ProductItem

interface CheckoutDetailsView: AddressEventTracker {
    fun selectAddress(addressId: String)
    fun refresh()
    fun observeAddresses():Flow<List<ProductItem>> 
    fun observeSlotState(): Flow<ContentState>
    fun observeNudgeState(): Flow<AddressAction>
    fun addAddress(address: Address, method: String, userDetails: UserDetails)
    fun updateAddress(
        addressId: String,
        address: Address,
        method: String,
        userDetails: UserDetails
    )
    fun setDefaultAddress(addressId: String)
    fun removeAddress(addressId: String)
}
