/*
 * Declares what a categories screen exposes to its UI: a one-off event stream, screen state,
 * title, a feature flag, a load trigger and an image builder, plus the inherited onboarding and
 * menu-tracking callbacks.
 */
package app.categories2

import app.analytics.events4.OnboardingGoToListener
import app.category3.CategoryType
import images.ImageSetup
import app.tracking.MenuItemTracker
import app.categories.CategoriesScreenState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CategoriesViewModelContract : OnboardingGoToListener,
    MenuItemTracker {
    val events: SharedFlow<CategoryType>
    val uiState: StateFlow<CategoriesScreenState>
    val title: StateFlow<String?>
    val isFeatureEnabled: Boolean
    /**
     * CategoriesViewModel loads nothing until this is called.
     */
    fun refreshCategories()
    fun buildCategoryImage(width: Int, height: Int): ImageSetup
}
