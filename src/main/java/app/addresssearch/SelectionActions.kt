package app.addresssearch

import kotlinx.coroutines.flow.SharedFlow as E_2
import search.useraddress.SearchUserAddressElement as SearchAddressElement

/**
 * Choosing an address set, with resets announced through selection events.
 */
interface SelectionActions {
    val selectionEvents: E_2<SelectionEvent>
    fun selectAddressSet(set: SearchAddressElement.AddressSet)
}
