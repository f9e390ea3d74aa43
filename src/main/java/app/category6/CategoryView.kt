/*
 * Contract for a category screen. It combines search-results sourcing, filter and sort actions,
 * and onboarding navigation with category-specific calls for sub-categories, tab creation and
 * selection, category images, and switching between content and error display. It also exposes
 * flows of error effects, tab state and title state for observers to collect.
 */
package app.category6

import melbelio.FilterSortActions
import app.analytics.events4.OnboardingGoToListener
import app.category4.UiCategory
import app.home.config.CategoryTaxonomyResolver
import images.ImageSetup
import category.state.CategoryTabsViewState
import category.state.CategoryTitlesViewState
import category.state.CategoryViewEffect
import com.alrato.groceries.features.search.activities.SearchResultsSource
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.services.search.model.SearchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CategoryView : SearchResultsSource<SearchParams>, FilterSortActions, OnboardingGoToListener {

    val selectedTabId: String?

    val spanCount: Int

    fun setSubCategories(subCategories: List<UiCategory>)

    fun isLoading(): Boolean

    /**
     * The result is nullable, so callers must handle the case where no tab content is produced for
     * the given names.
     */
    fun createTabFragment(categoryName: String, parentCategoryName: String, selectedTab: String?): CategoryTaxonomyResolver?

    val errorFlow: Flow<CategoryViewEffect>

    fun getData()

    fun isCategoryVisible(categoryName: String?): Boolean

    fun createCategoryImage(categoryId: String, categoryName: String, width: Int, height: Int): ImageSetup

    fun showContent()

    fun showError()

    fun onTabSelected(selectedTab: CategoryTab, categoryName: String)

    val eventFlow: StateFlow<CategoryTabsViewState>

    val viewStateFlow: StateFlow<CategoryTitlesViewState>

}
