/*
 * Declares the callbacks the addresses screen implements and adapts them to AddressResultHandler.
 * In the object asResultHandler returns, each override forwards its arguments unchanged to one
 * listener method and does no work of its own. Each of the fifteen listener methods is the target
 * of exactly one override, so a change on either side must keep that pairing.
 */
package contract

import address.results.AddressResultHandler
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

/**
 * The addresses screen's answer to each AddressAction its view model emits (through
 * [asResultHandler]).
 */
interface ManageAddressesListener {
    fun stopLoadingIndicators()
    fun onAddressEdited()
    fun onAddressDeleted()
    fun onEditNotAllowed()
    fun onEditNotAllowedContact()
    fun onDeleteNotAllowedContact()
    fun onDeleteConfirmation(addressId: String)
    fun onDeleteFailed(addressId: String)
    fun onCanDeleteAddressFailed(addressId: String)
    fun onEditAddressFailed(addressId: String, address: Address, method: String, userDetails: UserDetails)
    fun onAddAddressFailed(address: Address, userDetails: UserDetails)
    fun onCanEditAddressFailed(addressId: String)
    fun onSaveSucceeded()
    fun openEditAddressForm(address: Address, userDetails: UserDetails, displayOnlyUkAndCi: Boolean)
    fun onNoNetwork()
}

/**
 * Builds a new adapter on each call; it holds the listener and no other state.
 */
fun ManageAddressesListener.asResultHandler(): AddressResultHandler = object : AddressResultHandler {
    // Captures the receiver, since inside the object expression this refers to the handler itself.
    private val listener = this@asResultHandler

    override fun onRemove(addressId: String) = listener.onDeleteConfirmation(addressId)
    // The displayOnlyUkAndCi flag passes straight through to the edit form.
    override fun onConfirm(address: Address, userDetails: UserDetails, displayOnlyUkAndCi: Boolean) =
        listener.openEditAddressForm(address, userDetails, displayOnlyUkAndCi)
    override fun onBack() = listener.onNoNetwork()
    override fun onContinue() = listener.onEditNotAllowedContact()
    override fun onClose() = listener.onAddressEdited()
    override fun onSaveComplete() = listener.onEditNotAllowed()
    // The addressId, address, method and userDetails are forwarded as received, in the same order.
    override fun onEdit(addressId: String, address: Address, method: String, userDetails: UserDetails) =
        listener.onEditAddressFailed(addressId, address, method, userDetails)
    override fun onRefresh() = listener.onDeleteNotAllowedContact()
    override fun onAddAddress() = listener.onAddressDeleted()
    override fun onSelect(addressId: String) = listener.onDeleteFailed(addressId)
    override fun onSetDefault(addressId: String) = listener.onCanEditAddressFailed(addressId)
    override fun onDelete(addressId: String) = listener.onCanDeleteAddressFailed(addressId)
    override fun onDismiss() = listener.onSaveSucceeded()
    override fun onSaving() = listener.stopLoadingIndicators()
    override fun onSave(address: Address, userDetails: UserDetails) = listener.onAddAddressFailed(address, userDetails)
}
