/*
 * Declares what the entertaining browse screen exposes: a view state stream, a call to load
 * offers, category image lookup and category click handling, plus the inherited analytics calls.
 */
package browse.entertaining

import app.analytics.events4.OnboardingGoToListener
import app.category.image.CategoryImageParams
import app.tracking.MenuItemTracker
import app.browse3.BrowseViewState
import images.ImageSetup
import kotlinx.coroutines.flow.StateFlow

interface EntertainingBrowseContract : OnboardingGoToListener, MenuItemTracker {
    val viewState: StateFlow<BrowseViewState>

    fun loadOffers()

    fun getCategoryImage(params: CategoryImageParams): ImageSetup

    fun onCategoryClicked(name: String)
}
