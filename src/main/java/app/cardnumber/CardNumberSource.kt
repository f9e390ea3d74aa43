/*
 * Extends the address-search view model contract with a suspending loader that returns a card
 * number string.
 */
package app.cardnumber

import app.address.search.SearchAddressViewModel
import app.ui.addresselements.AddressElement

interface CardNumberSource<T : AddressElement> : SearchAddressViewModel<T> {
    suspend fun loadCardNumber(): String
}
