/*
 * Writes the country label into the dropdown only when a country is given and its label differs
 * from the current text.
 */
package app.extensions2

import com.alrato.groceries.shared.views.DropdownFormInputView
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

fun DropdownFormInputView.setCountryText(country: SelectableCountry?) {
    if (country != null && country.label != text) {
        text = country.label
    }
}
