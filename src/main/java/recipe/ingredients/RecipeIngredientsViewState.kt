/*
 * Holds the recipe ingredients screen state, with derived flags for an error and for whether the
 * ingredient list is shown. equals, hashCode and toString are written by hand over the six
 * constructor values only. The derived hasError and showIngredients therefore take no part in
 * equality.
 */
package recipe.ingredients

import app.button.RetryState
import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import com.alrato.ui.buttons.ButtonWithProgressBar
import search.list.SearchListItem

class RecipeIngredientsViewState(
    // Data
    val products: PersistentList<SearchListItem> = emptyPersistentList(),
    val isLoading: Boolean = false,
    // UI
    val showFullScreenLoading: Boolean = false,
    val showAddItemsButton: Boolean = false,
    val addItemsButtonState: ButtonWithProgressBar.ButtonState = ButtonWithProgressBar.ButtonState.ENABLE,
    val error: RetryState? = null,
) {
    val hasError = error != null
    /**
     * The ingredients show only when loading has finished, there is no error and at least one
     * product exists; for example, isLoading false, a null error and an empty list give false.
     */
    val showIngredients = !isLoading && !hasError && products.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeIngredientsViewState) return false

        if (products != other.products) return false
        if (isLoading != other.isLoading) return false
        if (showFullScreenLoading != other.showFullScreenLoading) return false
        if (showAddItemsButton != other.showAddItemsButton) return false
        if (addItemsButtonState != other.addItemsButtonState) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = products.hashCode()
        // Fields are combined in constructor order with the multiplier 31, and a null error
        // contributes 0.
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + showFullScreenLoading.hashCode()
        result = 31 * result + showAddItemsButton.hashCode()
        result = 31 * result + addItemsButtonState.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecipeIngredientsViewState(products=$products, isLoading=$isLoading, showFullScreenLoading=$showFullScreenLoading, showAddItemsButton=$showAddItemsButton, addItemsButtonState=$addItemsButtonState, error=$error)"
    }

}
