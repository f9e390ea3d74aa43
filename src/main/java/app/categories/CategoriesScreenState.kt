/*
 * Holds everything the categories screen renders.
 */
package app.categories

import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import toolbar.TrolleyToolbarButtonState

data class CategoriesScreenState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val isSearchIconVisible: Boolean = false,
    val title: String = "",
    val categoriesItems: PersistentList<CategoryListItem> = emptyPersistentList(),
    val isFullScreenLoading: Boolean = true
) {
    /**
     * The defaults start in loading with no items, so categories stay hidden until mapped content
     * with rows arrives.
     */
    val showCategories = categoriesItems.isNotEmpty() && !isFullScreenLoading
}
