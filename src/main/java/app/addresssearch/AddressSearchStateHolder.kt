/*
 * Exposes the address set view state as a read-only state flow for observers.
 */
package app.addresssearch

import kotlinx.coroutines.flow.StateFlow
import address.state.AddressSetViewState

interface AddressSearchStateHolder {

    val state: StateFlow<AddressSetViewState>
}
