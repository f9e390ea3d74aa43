/*
 * Holds the category screen's trolley value, blur visibility and tab data, plus two values derived
 * from the tabs state.
 */
package category.state

import app.categorytabs2.CategoryTabsState
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import com.alrato.sdk.domain.core.product.Price

data class CategoryTabsViewState(
    val trolleyValue: Price = Price(),
    val isBlurViewVisible: Boolean = true,
    val tabsState: CategoryTabsState = CategoryTabsState()
) {
    /**
     * Set when the object is constructed, so copy() with a new tabsState derives it again.
     */
    val hasTabsContent: Boolean = tabsState.hasCategories
    val categoryTab: CategoryTab? = tabsState.selectedTab
}
