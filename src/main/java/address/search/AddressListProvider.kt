package address.search

import app.ui.addresselements.AddressElement

/**
 * Only returns T, so a provider of a subtype can stand in for T.
 */
public interface AddressListProvider<out T : AddressElement> {
    public fun getInitialAddresses(): List<T>
    public fun getFavoriteAddresses(): List<T>
    public fun getShortQueryAddresses(): List<T>
    public fun getLocationSearchResults(): List<T>
    public fun searchAddresses(message: String): List<T>
}
