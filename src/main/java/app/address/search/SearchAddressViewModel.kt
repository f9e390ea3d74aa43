/*
 * State and event contract for the search screen: the fragment collects viewState and sends user
 * actions and permission grants here.
 */
package app.address.search

import app.ui.addresselements.AddressElement
import address.search.AddressSearchState
import kotlinx.coroutines.flow.StateFlow

interface SearchAddressViewModel<T: AddressElement> {
    val viewState: StateFlow<AddressSearchState<T>>
    fun dispatchEvent(event: AddressSearchAction)
    fun onPermissionsResult(permissions: Map<String, Boolean>)
}
