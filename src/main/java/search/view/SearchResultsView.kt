/*
 * Defines what a search results screen offers its controller. It joins a results source, filter
 * and sort actions, and onboarding dismissal with calls for selection, category tabs, and the
 * empty and loading states. Facet state is a StateFlow, so collectors always get a current value,
 * while products arrive as a plain Flow.
 */
package search.view

import melbelio.FilterSortActions
import app.analytics.events4.OnboardingDismissListener
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.model.SearchParams
import favourites.state.FavouritesScreenState
import favourites.state.ProductsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SearchResultsView<out T : SearchParams> : SearchResultsSource<T>, FilterSortActions, OnboardingDismissListener {

    fun selectResult(index: Int)

    fun hasResults(): Boolean

    fun clearResults()

    fun showEmptyState()

    fun hideLoading()

    fun selectCategoryTab(categoryTab: CategoryTab)

    fun getSelectedCategoryTab(): CategoryTab


    val facets: StateFlow<FavouritesScreenState>

    val products: Flow<ProductsState>

}
