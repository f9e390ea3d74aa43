package app.address5

import app.address.action.AddressViewAction

/**
 * Dispatches an action for the given address
 */
interface AddressActions {

    /**
     * The action alone does not name its target; addressId identifies the address.
     */
    fun dispatchAddressAction(action: AddressViewAction, addressId: String)

}
