/*
 * Builds the header title and subtitle for a category screen from category labels or offer data.
 * applyCategory gets a (title, subtitle) pair from headerContents, which branches on isOffersOnly.
 * Offers-only headers use fixed resource strings, and other headers take their labels from
 * categoryInfo.getLabels(isCarousel). applyOffer sets the browse-offers title and the offer text
 * directly. Both copy the current state, set categoryId and mark hasContent true, while emptyState
 * returns the default state.
 */
package app.categories4

import app.category4.CategoryInfo
import app.category4.UiCategory
import category.state.CategoryTitlesViewState
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/** Maps category data and event inputs to category header presentation state. */
internal class CategoryHeaderMapper {

    /** Empty/cleared state. */
    fun emptyState(): CategoryTitlesViewState =
        CategoryTitlesViewState()

    /**
     * Consumes a Category event and produces an updated CategoryTitlesViewState.
     */
    fun applyCategory(
        currentState: CategoryTitlesViewState,
        category: UiCategory,
        categoryInfo: CategoryInfo,
        isCarousel: Boolean,
        isViewAll: Boolean,
        isOffersOnly: Boolean,
    ): CategoryTitlesViewState {
        // The first pair element becomes the title and the second the subtitle.
        val (header, subhead) = headerContents(category, categoryInfo, isCarousel, isViewAll, isOffersOnly)
        return currentState.copy(
            categoryId = category.id,
            title = header,
            subTitle = subhead,
            hasContent = true,
        )
    }

    /**
     * Consumes an Offer event and produces an updated CategoryTitlesViewState.
     */
    fun applyOffer(
        currentState: CategoryTitlesViewState,
        categoryId: String,
        offerTitle: String,
    ): CategoryTitlesViewState =
        currentState.copy(
            categoryId = categoryId,
            title = StringContent.Resources(R.string.browse_offers),
            subTitle = StringContent.Text(offerTitle),
            hasContent = true,
        )

    /**
     * This is the offers-only title: the view-all string when isViewAll is true, otherwise
     * browse-offers.
     */
    private fun resourceContent(isViewAll: Boolean): StringContent {
        return if (isViewAll) {
            StringContent.Resources(R.string.categories_list_view_all)
        } else {
            StringContent.Resources(R.string.browse_offers)
        }
    }

    private fun titleContent(
        category: UiCategory,
        categoryInfo: CategoryInfo,
        isCarousel: Boolean,
        isViewAll: Boolean,
    ): StringContent {
        // With isViewAll true, an offers-only header reads view-all over browse-offers. With
        // isViewAll false, it reads browse-offers over the category's secondary label.
        return if (isViewAll) {
            StringContent.Resources(R.string.browse_offers)
        } else {
            // The secondary label may be null, so the category name is used as plain text instead.
            categoryInfo.getLabels(isCarousel).second
                ?: StringContent.Text(category.name)
        }
    }

    /**
     * The primary label is used as returned, with no fallback.
     */
    private fun primaryContent(categoryInfo: CategoryInfo, isCarousel: Boolean): StringContent {
        val (primary, _) = categoryInfo.getLabels(isCarousel)
        return primary
    }

    /**
     * This uses the same null fallback to the category name as titleContent's non-view-all branch.
     */
    private fun subtitleContent(category: UiCategory, categoryInfo: CategoryInfo, isCarousel: Boolean): StringContent {
        val (_, secondary) = categoryInfo.getLabels(isCarousel)
        return secondary
                ?: StringContent.Text(category.name)
    }

    private fun headerContents(
        category: UiCategory,
        categoryInfo: CategoryInfo,
        isCarousel: Boolean,
        isViewAll: Boolean,
        isOffersOnly: Boolean,
    ): Pair<StringContent, StringContent> {
        return if (isOffersOnly) {
            resourceContent(isViewAll) to titleContent(category, categoryInfo, isCarousel, isViewAll)
        } else {
            primaryContent(categoryInfo, isCarousel) to subtitleContent(category, categoryInfo, isCarousel)
        }
    }

}
