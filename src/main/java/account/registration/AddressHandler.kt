/*
 * Callbacks for the address screen; AddAddress, DismissAction, NavigateBack, ConfirmAddress and
 * SaveAddress each call exactly one of them.
 */
package account.registration

import com.alrato.identity.registration.domain.model.Address

interface AddressHandler : UiHandler {
    fun editAddress(currentAddress: Address): Unit
    fun dismiss(): Unit
    fun navigateBack(): Unit
    fun confirmAddress(): Unit
    fun saveAddress(): Unit
}
