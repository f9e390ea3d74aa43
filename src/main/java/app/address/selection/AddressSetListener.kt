package app.address.selection

import search.useraddress.SearchAddressElement

interface AddressSetListener : SearchUserAddressListener {
    /**
     * Called with the new address set each time it changes.
     */
    fun onAddressSetChanged(addressSet: SearchAddressElement.AddressSet)
}
