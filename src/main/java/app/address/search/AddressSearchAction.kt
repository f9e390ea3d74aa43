/*
 * Actions the address search sends when the user edits the term or retries after an error.
 */
package app.address.search

import app.device.AddressSearchTerm

sealed class AddressSearchAction {
    data class OnErrorRetry(val addressSearchTerm: AddressSearchTerm) : AddressSearchAction()

    data class OnSearchTermUpdate(val addressSearchTerm: AddressSearchTerm) : AddressSearchAction()
}
