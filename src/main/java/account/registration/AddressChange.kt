/*
 * Event that hands its Address to CountryHandler.updateAddress; dispatching to a handler that is
 * not a CountryHandler throws ClassCastException.
 */
package account.registration

import com.alrato.identity.registration.domain.model.Address

data class AddressChange(private val address: Address) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as CountryHandler)
    }

    fun applyTo(handler: CountryHandler) {
        handler.updateAddress(address)
    }
}
