/*
 * Holds immutable state for the fennelix recipe screen. hasError and showRecipes are computed from
 * the constructor values in every instance, including each copy(). Recipes show only when the list
 * is present, loading has finished and there is no error.
 */
package ui.fennelix

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.button.RetryState
import recipes.category.UiRecipeCategory
import toolbar.TrolleyToolbarButtonState

data class FenneLixViewState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val categories: ImmutableList<UiRecipeCategory> = persistentListOf(),
    val recipes: ImmutableList<UiRecipeSummary> = persistentListOf(),
    val isLoading: Boolean = false,
    val error: RetryState? = null
) {
    val hasError: Boolean = error != null
    val showRecipes: Boolean = recipes.isNotEmpty() && !isLoading && !hasError
}
