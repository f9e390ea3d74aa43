package app.countries

import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.google.gson.annotations.SerializedName

/**
 * The country list file read by the address forms: `{"items": [{"label": ..., "value": ...}]}`.
 * A file without the key gives an empty list.
 */
class CountryRepository(
    @SerializedName("items") private val countries: List<SelectableCountry>? = null,
) {
    fun toSelectableCountries(): List<SelectableCountry> = countries.orEmpty()
}
