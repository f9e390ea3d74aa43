/*
 * Defines the navigation targets for category rows, each pairing a category id and name with a
 * navigation action resource id.
 */
package app.categories

import com.alrato.groceries.R

sealed class CategoryDestination {
    abstract val destinationId: Int
    abstract val id: String
    abstract val name: String

    data class OpenCategory(
        override val id: String,
        override val name: String,
        override val destinationId: Int = R.id.navigate_from_categories_to_category
    ) : CategoryDestination()

    /**
     * Sub-categories use the same action as OpenCategory, so only the type tells them apart.
     */
    data class OpenSubCategory(
        override val id: String,
        override val name: String,
        override val destinationId: Int = R.id.navigate_from_categories_to_category
    ) : CategoryDestination()

    /**
     * Offers route through their own offer-category action.
     */
    data class OpenOffers(
        override val id: String,
        override val name: String,
        override val destinationId: Int = R.id.navigate_from_categories_to_offer_category
    ) : CategoryDestination()
}
