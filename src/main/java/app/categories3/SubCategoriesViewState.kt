/*
 * Immutable state for a sub-category screen, holding a category image URL, title and sub-category
 * list; the defaults give an empty, idle screen.
 */
package app.categories3

import app.button.RetryState
import app.persistent.PersistentList
import app.persistent.persistentListOf
import recipes.category.UiRecipeCategory
import toolbar.TrolleyToolbarButtonState

data class SubCategoriesViewState(
    val categoryImageUrl: String = "",
    val categoryTitle: String = "",
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val subCategories: PersistentList<UiRecipeCategory> = persistentListOf(),
    val isLoading: Boolean = false,
    val error: RetryState? = null,
) {
    val hasError = error != null
    /**
     * True only when sub-categories exist, loading is off and no error is set.
     */
    val hasSubCategories = subCategories.isNotEmpty() && !isLoading && !hasError
}
