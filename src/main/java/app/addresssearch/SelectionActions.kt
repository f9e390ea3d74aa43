/*
 * Contract for picking an address set, together with a flow of selection events that goes with the
 * pick.
 */
package app.addresssearch

import kotlinx.coroutines.flow.SharedFlow
import search.useraddress.SearchUserAddressElement as SearchAddressElement

interface SelectionActions {
    val selectionEvents: SharedFlow<SelectionEvent>
    fun selectAddressSet(set: SearchAddressElement.AddressSet)
}
