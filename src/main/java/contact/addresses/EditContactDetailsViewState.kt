/*
 * Screen state where informationViewState and addressViewState have no defaults and must be
 * passed, and the banner may be null.
 */
package contact.addresses

import app.address6.AddressViewState
import app.banner2.MessageBanner

data class EditContactDetailsViewState(
    val hasAnyAddress: Boolean = false,
    val informationViewState: MessageBanner?,
    val addressViewState: AddressViewState,
    val isScreenLoading: Boolean = false,
)
