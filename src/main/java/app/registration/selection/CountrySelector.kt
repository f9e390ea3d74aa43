/*
 * Declares the countries on offer, the observable current choice, and how to change it.
 */
package app.registration.selection

import androidx.lifecycle.LiveData
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

interface CountrySelector {
    val countries: List<SelectableCountry>
    val selectedCountry: LiveData<SelectableCountry?>
    fun selectCountry(country: SelectableCountry)
}
