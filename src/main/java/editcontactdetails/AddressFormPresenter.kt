/*
 * Defines the presenter contract for an address form that edits contact details. The view observes
 * form state through a StateFlow and navigation targets through a separate Flow. User actions come
 * in as calls that select a stored address, submit or save a filled address, dismiss the form or
 * show progress.
 */
package editcontactdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import contact.addresses.ContactAddressDestination
import contact.addresses.EditContactDetailsViewState

internal interface AddressFormPresenter {
    /**
     * Being a StateFlow, this always holds a current value, so a new collector gets the latest
     * state at once.
     */
    val states: StateFlow<EditContactDetailsViewState>
    val events: Flow<ContactAddressDestination>

    fun selectAddress(addressId: String)
    fun submitAddress(address: Address, userDetails: UserDetails, fillMethod: String)
    /**
     * Same inputs as submitAddress plus a persistAddress flag that the caller sets explicitly.
     */
    fun submitAddressAndPersist(
        address: Address,
        userDetails: UserDetails,
        fillMethod: String,
        persistAddress: Boolean,
    )

    /**
     * Unlike the submit methods, this takes no fillMethod argument.
     */
    fun saveAddress(address: Address, userDetails: UserDetails, persistAddress: Boolean)
    fun dismiss()
    fun showProgress()
}
