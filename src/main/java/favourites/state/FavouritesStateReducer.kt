/*
 * Builds each next favourites screen state from the current one as a pure copy, without changing
 * the old state. Each function covers one event: the trolley total, login, loading, an error, a
 * tab choice, a sort change or new tabs. Several of them depend on categoryTabsVisible, so tab
 * data decides whether product loading and sorting apply.
 */
package favourites.state

import app.categorytabs2.CategoryTabsState
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.product.Price
import app.formatting.LoadState
import app.mapping.displayPrice
import app.persistent.PersistentList
import app.results.FilterState
import toolbar.TrolleyToolbarButtonState

class FavouritesStateReducer {
    fun initialState() = FavouritesScreenState(
        categoryTabsState = CategoryTabsState(isLoading = false)
    )

    /**
     * A zero price still sets the display text but hides the amount.
     */
    fun withTrolleyValue(state: FavouritesScreenState, trolleyValue: Price): FavouritesScreenState =
        state.copy(
            trolleyButtonState = TrolleyToolbarButtonState(
                trolleyValue.displayPrice(),
                showAmount = !trolleyValue.isZero(),
            )
        )

    fun withLoggedInLoading(screenState: FavouritesScreenState) =
        screenState.copy(
            isLoggedIn = true,
            isLoadingProducts = true,
            categoryTabsState = CategoryTabsState(isLoading = true)
        )

    /**
     * Visible tabs are kept as they are, and only an empty tab state is marked loading. Any
     * earlier error is cleared.
     */
    fun withLoading(screenState: FavouritesScreenState) =
        screenState.copy(
            isLoadingProducts = true,
            categoryTabsState = if (screenState.categoryTabsVisible)
                screenState.categoryTabsState
            else
                screenState.categoryTabsState.copy(isLoading = true),
            errorState = null
        )

    /**
     * Replaces the tab state with a fresh one, dropping the categories and the selection.
     */
    fun withError(screenState: FavouritesScreenState, errorScreenState: LoadState) =
        screenState.copy(
            isLoadingProducts = false,
            categoryTabsState = CategoryTabsState(isLoading = false),
            errorState = errorScreenState
        )

    /**
     * Products load only when tabs are visible.
     */
    fun withSelectedTab(screenState: FavouritesScreenState, selectedTab: CategoryTab) =
        screenState.copy(
            isLoadingProducts = screenState.categoryTabsVisible,
            categoryTabsState = screenState.categoryTabsState.copy(
                isLoading = false,
                selectedId = selectedTab.id
            )
        )

    fun withSortState(screenState: FavouritesScreenState, sortState: FilterState): FavouritesScreenState {
        // Sort changes are ignored while there are no tabs.
        if (!screenState.categoryTabsVisible) return screenState
        return screenState.copy(
            isLoadingProducts = sortState is FilterState.Loading,
            filterSortBarState = sortState
        )
    }

    fun withTabs(screenState: FavouritesScreenState, tabs: PersistentList<CategoryTab>): FavouritesScreenState {
        val loading = tabs.isNotEmpty()
        // Keeps the earlier selection if its id is still present, otherwise it picks the first
        // tab. For example, with id 5 selected, tabs [3,5] keep 5 and tabs [3,4] select 3. Empty
        // tabs give a null selection and no product loading.
        val selectedTabId = tabs.find { it.id == screenState.categoryTabsState.selectedId }
            ?: tabs.firstOrNull()
        return screenState.copy(
            isLoadingProducts = loading,
            categoryTabsState = CategoryTabsState(
                isLoading = false,
                categoryList = tabs,
                selectedId = selectedTabId?.id
            )
        )
    }
}
