package app.addresssearch

import kotlinx.coroutines.flow.StateFlow as O_2
import address.state.AddressSetViewState

/**
 * Exposes the address-set view state to observers.
 */
interface AddressSearchStateHolder {

    val state: O_2<AddressSetViewState>
}
