/*
 * Holds the address-set screen state. Its defaults describe an empty, idle screen: no selected
 * set, no addresses, no loading and no error.
 */
package address.state

import app.caldetia.errors.CaldeTiaError
import search.useraddress.SearchUserAddressElement.Address
import search.useraddress.SearchUserAddressElement.AddressSet

data class AddressSetViewState(
    val clickedAddressSet: AddressSet = AddressSet.EMPTY,
    val addresses: List<Address> = emptyList(),
    val fullScreenLoading: Boolean = false,
    val error: CaldeTiaError? = null
)
