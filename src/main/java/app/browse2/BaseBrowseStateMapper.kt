/*
 * Maps a loading, error or content state plus the trolley total into a BrowseViewState, leaving
 * the list of category cells to each subclass. Only the content branch calls
 * buildOffersCategories. Subclasses place their cells with the protected helpers, which derive a
 * cell's column and span from its position and the list size and choose its click action from
 * category flags.
 */
package app.browse2

import app.browse3.BrowseCell
import app.browse3.BrowseCellAction
import app.browse3.BrowseToolbarState
import app.browse3.BrowseViewState
import app.button.UiState
import app.category4.UiCategory
import app.featuretoggle.FeatureToggleHelper
import app.mapping.displayPrice
import app.offers.model.SolraRexData
import app.persistent.PersistentList
import app.persistent.emptyPersistentSet
import com.alrato.sdk.domain.core.product.Price
import com.alrato.ui.utils.StringContent
import toolbar.TrolleyToolbarButtonState

abstract class BaseBrowseStateMapper(
    featureToggleHelper: FeatureToggleHelper
) {
    /**
     * Read once at construction from the toggle; the search icon is shown only while bottom
     * navigation is turned off.
     */
    private val offersHidden = !featureToggleHelper.isBottomNavigationEnabled

    /**
     * Starting state before any data arrives: loading, no categories, no error, and a trolley
     * button built from its defaults.
     */
    fun emptyState() =
        BrowseViewState(
            toolbarState = BrowseToolbarState(
                trolleyButtonState = TrolleyToolbarButtonState(),
                isSearchIconVisible = offersHidden
            ),
            isLoading = true,
            categories = emptyPersistentSet(),
            error = null
        )

    /**
     * Even positions get 2 and odd ones 1, so index 0 gives 2 and index 3 gives 1.
     */
    protected fun indexSpan(index: Int) = if (index % 2 == 0) {
        2
    } else {
        1
    }

    /**
     * Gives 2 to the first cell, and to the last cell only when the list size is even; for size 4,
     * index 3 gives 2, while for size 5, index 4 gives 1.
     */
    protected fun edgeSpan(index: Int, size: Int) = if (index == 0 || (index == size - 1 && (size % 2 == 0))) {
        2
    } else {
        1
    }

    protected fun buildCategoryItem(
        index: Int,
        size: Int,
        category: UiCategory,
        hasOffers: Boolean,
        hasSubCategories: Boolean
    ) = BrowseCell(
        id = category.id,
        name = StringContent.Text(category.name),
        column = indexSpan(index),
        columnSpan = edgeSpan(index, size),
        clickAction = when {
            // Trade marking is checked before sub-categories, so a marked category opens the
            // landing screen even when it has children.
            category.isMarkedForTrade -> {
                BrowseCellAction.LandingScreen(
                    categoryId = category.id,
                    name = StringContent.Text(category.name),
                    hasOffers = hasOffers
                )
            }
            hasSubCategories -> {
                BrowseCellAction.Categories(
                    categoryId = category.id,
                    name = StringContent.Text(category.name),
                    hasOffers = hasOffers
                )
            }
            else -> {
                BrowseCellAction.Category(
                    categoryId = category.id,
                    name = StringContent.Text(category.name),
                    hasOffers = hasOffers
                )
            }
        }
    )

    fun toViewState(contentState: UiState<SolraRexData>, trolleyValue: Price): BrowseViewState {
        val formattedTrolleyValue = trolleyValue.displayPrice()
        // Built once and shared by every branch below; the amount shows only when the trolley
        // value is non-zero.
        val toolbarState = BrowseToolbarState(
            trolleyButtonState = TrolleyToolbarButtonState(
                amount = formattedTrolleyValue,
                showAmount = !trolleyValue.isZero()
            ),
            isSearchIconVisible = offersHidden
        )

        return when (contentState) {
            is UiState.Loading -> {
                BrowseViewState(
                    toolbarState = toolbarState,
                    isLoading = true
                )
            }

            is UiState.Error -> {
                BrowseViewState(
                    toolbarState = toolbarState,
                    error = contentState.errorType
                )
            }

            is UiState.Content -> {
                BrowseViewState(
                    toolbarState = toolbarState,
                    categories = buildOffersCategories(contentState.content)
                )
            }
        }
    }

    protected abstract fun buildOffersCategories(solraRexData: SolraRexData): PersistentList<BrowseCell>
}
