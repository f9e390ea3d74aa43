/*
 * Holds the state of a recipe screen as an immutable data class whose defaults describe an empty
 * screen that is not loading and has no error. Two flags are derived from error, recipe and
 * isLoading.
 */
package app.recipes.ui

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import app.button.RetryState
import app.resources9.StringIds
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.UiRecipeDetails

data class RecipeViewState(
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val recipe: UiRecipeDetails? = null,
    val areAllIngredientsInShoppingList: Boolean = false,
    val addIngredientsButtonTextId: Int = StringIds.recipe_add_to_shopping_list,
    val tabResourceIds: ImmutableList<Int> = persistentListOf(),
    val isLoading: Boolean = false,
    val isLoadingIngredients: Boolean = false,
    val error: RetryState? = null,
) {
    /**
     * Set in the constructor, so copy() recalculates it from the new error.
     */
    val hasError: Boolean = error != null
    /**
     * True only with a recipe, no main load and no error, so isLoadingIngredients has no effect on
     * it; for example, a recipe with isLoading true gives false.
     */
    val isContentReady: Boolean = recipe != null && !isLoading && !hasError
}
