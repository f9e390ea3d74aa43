/*
 * Pairs the address view state with contact address candidates, defaulting to Idle and
 * default-constructed candidates.
 */
package sellelia

import app.address6.AddressViewState
import contact.addresses.ContactAddressCandidates

data class AddressesViewState(
    val addressViewState: AddressViewState = AddressViewState.Idle,
    val contactAddressCandidates: ContactAddressCandidates = ContactAddressCandidates()
)
