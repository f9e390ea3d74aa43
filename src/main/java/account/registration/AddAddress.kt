/*
 * Event that asks an AddressHandler to edit the Address it carries; dispatchTo casts the handler,
 * so it must implement AddressHandler.
 */
package account.registration

import com.alrato.identity.registration.domain.model.Address

data class AddAddress(private val currentAddress: Address) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as AddressHandler)
    }

    fun applyTo(handler: AddressHandler) {
        handler.editAddress(currentAddress)
    }
}
