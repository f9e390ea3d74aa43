/*
 * Extends both PersonalDetailsHandler and AddressHandler, so an implementation satisfies every
 * cast the UiEvent classes make and also takes country, address and confirm updates.
 */
package account.registration

import app.checkout.address.Country
import com.alrato.identity.registration.domain.model.Address

interface CountryHandler : PersonalDetailsHandler, AddressHandler {
    fun updateCountry(newCountry: Country, newIndex: Int): Unit
    fun updateAddress(newAddress: Address): Unit
    fun confirm(): Unit
}
