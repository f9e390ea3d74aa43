/*
 * Immutable view state for recipe search, whose defaults describe an empty, idle, error-free
 * screen.
 */
package app.recipes.search2

import app.button.RetryState
import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import com.alrato.ui.utils.StringContent
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.UiRecipeSummary

internal data class SearchViewState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val searchTerm: String = "",
    val recipes: PersistentList<UiRecipeSummary> = emptyPersistentList(),
    val totalRecipes: StringContent = StringContent.Text(""),
    val isPaginationAvailable: Boolean = false,
    val isLoading: Boolean = false,
    val error: RetryState? = null
) {
    /**
     * These are initialized properties, not getters, so they are computed at construction, and
     * each copy recomputes them.
     */
    val hasError = error != null
    val hasRecipes = recipes.isNotEmpty()
    /**
     * The list shows only when recipes are present, nothing is loading and there is no error, so
     * recipes kept during a reload stay hidden.
     */
    val isRecipeListVisible = recipes.isNotEmpty() && !isLoading && !hasError
}
