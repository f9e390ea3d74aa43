/*
 * Extends the search address listener with a callback carrying a selected address identifier.
 */
package app.address.selection

interface AddressIdListener : SearchUserAddressListener {
    fun onAddressSelected(addressId: String)
}
