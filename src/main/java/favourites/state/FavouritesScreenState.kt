/*
 * Immutable state of the favourites screen, which the reducer replaces through copy.
 */
package favourites.state

import app.categorytabs2.CategoryTabsState
import app.formatting.LoadState
import app.results.FilterState
import toolbar.TrolleyToolbarButtonState

data class FavouritesScreenState(
    val isLoggedIn: Boolean = false,
    val isLoadingProducts: Boolean = false,
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val categoryTabsState: CategoryTabsState = CategoryTabsState(),
    val filterSortBarState: FilterState = FilterState.initial(),
    val errorState: LoadState? = null,
    val selectedFilterIndex: Int = 0
) {
    /**
     * Body properties are computed from the constructor values, so each copy recomputes them.
     * isLoading is true when either the products or the category tabs are loading.
     */
    val categoryTabsVisible: Boolean = categoryTabsState.hasCategories
    val hasError: Boolean = errorState != null
    val isNetworkError: Boolean = errorState == LoadState.NETWORK_ERROR
    val isLoading: Boolean = isLoadingProducts || categoryTabsState.isLoading
}
