package favourites

import com.alrato.groceries.features.favourites.presentation.model.FavouritesViewEffect
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.client.model.response.SortBy
import favourites.state.FavouritesScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the favourites fragment needs from its host activity and from its view model.
 */
interface FavouritesFragmentContract {

    interface ActivityView {
        fun reload()
    }

    /**
     * [P] is the kind of search parameters the view model's product list is loaded with.
     */
    interface ViewModel<P> {
        val screenState: StateFlow<FavouritesScreenState>
        val viewEffects: Flow<FavouritesViewEffect>

        fun hasResults(): Boolean
        fun refresh()
        fun clearResults()
        fun showEmptyState()
        fun selectCategoryTab(categoryTab: CategoryTab)
        fun getSelectedCategoryTab(): CategoryTab?
        fun updateSortBy(sortBy: SortBy?)

        /**
         * The sort of the results the list last loaded; null until it has loaded some.
         */
        val selectedSort: SortBy?

        /**
         * [resultFilter] is 1 for products on offer only, 0 for all.
         */
        fun selectResult(resultFilter: Int)
        fun onGoToOnboardingClick()
    }
}
