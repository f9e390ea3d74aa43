/*
 * Declares the address lists a search reads: initial, favorite, short-query and location results,
 * plus a text search.
 */
package address.search

import app.ui.addresselements.AddressElement

public interface AddressListProvider<out T : AddressElement> {
    public val initialAddresses: List<T>
    public val favoriteAddresses: List<T>
    public val shortQueryAddresses: List<T>
    public val locationSearchResults: List<T>
    public fun searchAddresses(message: String): List<T>
}
