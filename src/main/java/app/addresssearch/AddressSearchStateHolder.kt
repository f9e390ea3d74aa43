package app.addresssearch

import SA.O_2
import address.state.AddressSetViewState

/**
 * Exposes the address-set view state to observers.
 */
interface AddressSearchStateHolder {

    val state: O_2<AddressSetViewState>
}
