/*
 * Picks the search TaxonomyLevel for a category page from the title, subtitle and selected tab, or
 * returns null when there is no root category id. resolveLevel is the only public entry point. It
 * chooses an offers, parent or child path. Each path maps the tab to a depth, and the level
 * helpers then map a category name to the N, O or G variant of that depth. Every name and tab
 * comparison goes through toLowerCaseUk first, so matching against the lower-case constants
 * ignores case.
 */
package app.home.config

import app.datetime.toLowerCaseUk
import com.alrato.sdk.services.search.client.model.TaxonomyLevel

class CategoryTaxonomyResolver(
    private val rootCategoryId: String,
    private val titleCategory: String,
    private val subTitleCategory: String,
    private val selectedTab: String?,
    private val isOfferType: Boolean = false,
    private val isBrowseOffers: Boolean = false,
) {
    /**
     * Used only when browsing offers. The level name passed down is always offers, so the result
     * is an O level. Offer types and an all title start one level shallower (O0 or O1); any other
     * title gives O1 or O2.
     */
    private fun resolveOffersLevel() =
        when {
            isOfferType -> resolveParentLevel(
                parentCategoryName = CATEGORY_NAME_OFFERS,
                selectedTab = selectedTab,
            )
            isAll(titleCategory) -> resolveParentLevel(
                parentCategoryName = CATEGORY_NAME_OFFERS,
                selectedTab = selectedTab,
            )
            else -> resolveTopLevel(
                parentCategoryName = CATEGORY_NAME_OFFERS,
                selectedTab = selectedTab,
            )
        }

    private fun resolveParentLevel(
        parentCategoryName: String,
        selectedTab: String?,
    ) = when (selectedTab?.toLowerCaseUk()) {
        // A null tab and an all tab both count as no specific tab and pick the shallower depth;
        // any other tab goes one level deeper.
        null, CATEGORY_NAME_ALL -> levelZero(parentCategoryName)
        else -> levelOne(parentCategoryName)
    }

    private fun resolveChildLevel(
        parentCategoryName: String,
        selectedTab: String?,
    ) = when (selectedTab?.toLowerCaseUk()) {
        null, CATEGORY_NAME_ALL -> levelTwo(parentCategoryName)
        else -> levelThree(parentCategoryName)
    }

    private fun resolveTopLevel(
        parentCategoryName: String,
        selectedTab: String?,
    ) = when (selectedTab?.toLowerCaseUk()) {
        null, CATEGORY_NAME_ALL -> levelOne(parentCategoryName)
        else -> levelTwo(parentCategoryName)
    }

    private fun levelZero(parentCategoryName: String) =
        when (parentCategoryName.toLowerCaseUk()) {
            CATEGORY_NAME_NEW -> TaxonomyLevel.N0
            CATEGORY_NAME_OFFERS -> TaxonomyLevel.O0
            else -> TaxonomyLevel.G0
        }

    private fun levelOne(parentCategoryName: String) =
        when (parentCategoryName.toLowerCaseUk()) {
            CATEGORY_NAME_NEW -> TaxonomyLevel.N1
            CATEGORY_NAME_OFFERS -> TaxonomyLevel.O1
            else -> TaxonomyLevel.G1
        }

    private fun levelTwo(parentCategoryName: String) =
        when (parentCategoryName.toLowerCaseUk()) {
            CATEGORY_NAME_NEW -> TaxonomyLevel.N2
            CATEGORY_NAME_OFFERS -> TaxonomyLevel.O2
            else -> TaxonomyLevel.G2
        }

    /**
     * There is no offers case here, so an offers name falls through to G3.
     */
    private fun levelThree(parentCategoryName: String) =
        when (parentCategoryName.toLowerCaseUk()) {
            CATEGORY_NAME_NEW -> TaxonomyLevel.N3
            else -> TaxonomyLevel.G3
        }

    private fun isOffers(name: String) = name.toLowerCaseUk() == CATEGORY_NAME_OFFERS

    private fun isAll(name: String) = name.toLowerCaseUk() == CATEGORY_NAME_ALL

    /**
     * Example: title Bakery with tab Bread goes to resolveChildLevel with Bakery and gives G3;
     * title All, subtitle New and a null tab go to resolveParentLevel with New and give N0.
     */
    fun resolveLevel() = when {
        // An empty root id takes precedence over every other input and yields null.
        rootCategoryId.isEmpty() -> null
        isBrowseOffers -> resolveOffersLevel()
        isAll(titleCategory) || isOffers(titleCategory) ->
            resolveParentLevel(
                parentCategoryName = subTitleCategory,
                selectedTab = selectedTab,
            )
        else -> resolveChildLevel(
            parentCategoryName = titleCategory,
            selectedTab = selectedTab,
        )
    }
    companion object {
        internal const val CATEGORY_NAME_ALL = "all"
        internal const val CATEGORY_NAME_OFFERS = "offers"
        internal const val CATEGORY_NAME_NEW = "new"
    }
}
