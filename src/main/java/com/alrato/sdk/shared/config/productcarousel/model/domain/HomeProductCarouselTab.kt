/*
 * Models the three kinds of product-carousel tab as a closed hierarchy, in which each subclass
 * fixes its type, sign-in rule and category. The factory maps a type to its subclass, and equality
 * compares field values rather than identity.
 */
package com.alrato.sdk.shared.config.productcarousel.model.domain

sealed class HomeProductCarouselTab(
    val type: HomeProductCarouselTabType,
    /**
     * The text displayed on the tab.
     */
    val name: String,
    /**
     * `true` means a user is required to be signed in to access.
     */
    val isSignedInOnly: Boolean,
    val categoryId: String?,
) {

    /**
     * Built from the enum constant name plus the category id. A Category tab with id "42" gives
     * "CATEGORY42", while the other two kinds give just their type name.
     */
    val id: String = type.toString() + (categoryId ?: "")

    class Recommended(name: String) : HomeProductCarouselTab(HomeProductCarouselTabType.RECOMMENDED, name, true, null)

    class FavouritesOnOffer(name: String) : HomeProductCarouselTab(
        type = HomeProductCarouselTabType.FAVOURITES_ON_OFFER,
        name = name,
        isSignedInOnly = true,
        categoryId = null,
    )

    class Category(name: String, categoryId: String) : HomeProductCarouselTab(HomeProductCarouselTabType.CATEGORY, name, false, categoryId)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeProductCarouselTab) return false

        // Compares the four constructor values instead of references, so two separately built
        // Category tabs with the same name and id are equal.
        return type == other.type &&
            name == other.name &&
            isSignedInOnly == other.isSignedInOnly &&
            categoryId == other.categoryId
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isSignedInOnly.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun of(
            type: HomeProductCarouselTabType,
            name: String,
            categoryId: String? = null,
        ): HomeProductCarouselTab = when (type) {
            HomeProductCarouselTabType.FAVOURITES_ON_OFFER -> FavouritesOnOffer(name)
            // Throws IllegalArgumentException when a CATEGORY type comes without a category id.
            // The other branches ignore any id passed.
            HomeProductCarouselTabType.CATEGORY -> Category(name, requireNotNull(categoryId))
            HomeProductCarouselTabType.RECOMMENDED -> Recommended(name)
        }
    }
}
