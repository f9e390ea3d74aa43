/*
 * Holds the category tab bar's loading flag, tab list and selected id. Emptiness, selected index
 * and selected tab are computed once, when each state instance is constructed.
 */
package app.categorytabs2

import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab

data class CategoryTabsState(
    val isLoading: Boolean = true,
    val categoryList: PersistentList<CategoryTab> = emptyPersistentList(),
    val selectedId: String? = null,
) {
    val hasCategories: Boolean =
        categoryList.isNotEmpty()

    /**
     * A null selectedId or one that matches no tab gives -1 from indexOfFirst, which is coerced to
     * 0. This also happens on an empty list, while selectedTab is null in those cases.
     */
    val selectedIndex: Int =
        categoryList.indexOfFirst { tab -> tab.id == selectedId }.coerceAtLeast(0)

    val selectedTab: CategoryTab? =
        categoryList.firstOrNull { tab -> tab.id == selectedId }
}
