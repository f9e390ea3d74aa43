/*
 * Declares fifteen callbacks, one per address step or action. Those that act on a specific address
 * take its id, address or user details; the rest signal the step alone.
 */
package address.results

import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

/**
 * Receives the callback that each AddressAction forwards its data to.
 */
interface AddressResultHandler {
    fun onRemove(addressId: String)
    fun onConfirm(address: Address, userDetails: UserDetails, displayOnlyUkAndCi: Boolean)
    fun onBack()
    fun onContinue()
    fun onClose()
    fun onSaveComplete()
    /**
     * onEdit takes both the id and the edited address, while onSave receives only the address and
     * user details.
     */
    fun onEdit(addressId: String, address: Address, method: String, userDetails: UserDetails)
    fun onRefresh()
    fun onAddAddress()
    fun onSelect(addressId: String)
    fun onSetDefault(addressId: String)
    fun onDelete(addressId: String)
    fun onDismiss()
    fun onSaving()
    fun onSave(address: Address, userDetails: UserDetails)
}
