package account.registration

import app.checkout.address.Country
import app.resources10.StringResources

/**
 * Holds list of featured and non-featured countries along with current selection index.
 *
 * @param [featuredItems] List of Featured [Country]
 * @param [nonFeaturedItems] List of Non-Featured [Country]
 * @param [index] Current selection index.
 *
 * @constructor Creates selectable country list.
 *
 */
data class CountrySelectableItems(
    val featuredItems: List<Country> = emptyList(),
    val nonFeaturedItems: List<Country> = emptyList(),
    val index: Int = -1,
) : SelectableItem2(StringResources.user_country_label, index) {
    /**
     * Featured items are searched first. The index is relative to whichever list holds the
     * country, so FR in [UK, IE] / [FR] gives 0, the same as UK. Returns -1 if absent.
     */
    fun indexOfCountry(country: Country): Int {
        val indexInFeatured = featuredItems.indexOf(country)
        return if (indexInFeatured == -1) nonFeaturedItems.indexOf(country) else indexInFeatured
    }
}
