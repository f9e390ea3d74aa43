/*
 * Event carrying a chosen Country together with newIndex, both forwarded unchanged to
 * CountryHandler.updateCountry after the handler is cast.
 */
package account.registration

import app.checkout.address.Country

data class CountryChange(
    private val country: Country,
    private val newIndex: Int
) : UiEvent<UiHandler> {
    override fun dispatchTo(handler: UiHandler) {
        applyTo(handler as CountryHandler)
    }

    fun applyTo(handler: CountryHandler) {
        handler.updateCountry(country, newIndex)
    }
}
