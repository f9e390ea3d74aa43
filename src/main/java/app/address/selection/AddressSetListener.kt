/*
 * Extends the search address listener with a callback that receives a changed address set.
 */
package app.address.selection

import search.useraddress.SearchUserAddressElement as SearchAddressElement

interface AddressSetListener : SearchUserAddressListener {
    fun onAddressSetChanged(addressSet: SearchAddressElement.AddressSet)
}
