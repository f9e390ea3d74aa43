/*
 * Closed set of actions a browse cell can trigger, each carrying a display name; the
 * category-based variants also carry an id and an offers flag.
 */
package app.browse3

import com.alrato.ui.utils.StringContent

sealed interface BrowseCellAction {
    /**
     * Every variant overrides this, so callers can read the label without matching on the variant.
     */
    val name: StringContent

    data class Categories(
        val categoryId: String,
        override val name: StringContent,
        val hasOffers: Boolean,
    ) : BrowseCellAction

    data class Category(
        val categoryId: String,
        override val name: StringContent,
        val hasOffers: Boolean,
    ) : BrowseCellAction

    /**
     * Offers, Entertaining and ZendaZa carry only a name, no category id.
     */
    data class Offers(
        override val name: StringContent,
    ) : BrowseCellAction

    data class Entertaining(
        override val name: StringContent,
    ) : BrowseCellAction

    data class ZendaZa(
        override val name: StringContent,
    ) : BrowseCellAction

    /**
     * Has the same fields as Categories and Category; only the variant type tells the three apart.
     */
    data class LandingScreen(
        val categoryId: String,
        override val name: StringContent,
        val hasOffers: Boolean,
    ) : BrowseCellAction
}
