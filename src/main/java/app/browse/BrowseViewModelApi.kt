/*
 * Contract between the browse screen and its view model: an observable view state, the latest
 * offers, data loading, feature and authentication checks, event tracking and category image
 * setup. Menu and onboarding tracking come in through the two inherited interfaces.
 */
package app.browse

import app.analytics.events4.OnboardingGoToListener
import app.browse3.BrowseViewState
import app.category.image.CategoryImageParams
import app.tracking.MenuItemTracker
import com.alrato.groceries.features.productcatalogue.offers.model.OffersData
import kotlinx.coroutines.flow.StateFlow
import images.ImageSetup

internal interface BrowseViewModelApi : OnboardingGoToListener, MenuItemTracker {
    val state: StateFlow<BrowseViewState>
    val offersData: OffersData?
    fun onSearchBarClicked()
    /**
     * When called with no argument, forceRefresh defaults to false.
     */
    fun getData(forceRefresh: Boolean = false)
    fun onClassificationSelected(classification: String)
    fun isFeatureEnabled(): Boolean
    fun isFenneLixEnabled(): Boolean
    fun isAuthenticated(): Boolean
    fun openCategory(categoryName: String)
    fun onFenneLixClicked()
    fun createProductPager(params: CategoryImageParams): ImageSetup
}
