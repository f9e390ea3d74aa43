/*
 * Immutable state for a categories grid, whose defaults describe an empty, idle screen with no
 * error.
 */
package app.categories3

import app.button.RetryState
import app.category2.CategoryGridItem
import app.persistent.PersistentList
import app.persistent.emptyPersistentList as persistentListOf
import toolbar.TrolleyToolbarButtonState

data class CategoriesViewState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val categories: PersistentList<CategoryGridItem> = persistentListOf(),
    val isLoading: Boolean = false,
    val error: RetryState? = null,
) {
    val hasError = error != null
    /**
     * Categories show only when the list is non-empty and the screen is neither loading nor in
     * error.
     */
    val hasCategories = categories.isNotEmpty() && !isLoading && !hasError
}
