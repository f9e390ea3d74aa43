package app.addresssearch

import SA.E_2
import search.useraddress.SearchAddressElement

/**
 * Choosing an address set, with resets announced through selection events.
 */
interface SelectionActions {
    val selectionEvents: E_2<SelectionEvent>
    fun selectAddressSet(set: SearchAddressElement.AddressSet)
}
