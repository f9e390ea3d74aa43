/*
 * Models category screen events as a closed set, each forwarding its own private data to one
 * CategoryEventHandler method, so the receiver needs no type checks.
 */
package recipes.category2

import com.alrato.recipes.domain.model.recipe.RecipeId

public sealed class CategoryEvent {
    /**
     * Calls the single handler method that matches this event's type.
     */
    public abstract fun dispatch(handler: CategoryEventHandler)

    public data class OpenRecipe(
        private val recipeId: RecipeId,
        private val index: Int,
    ) : CategoryEvent() {
        override fun dispatch(handler: CategoryEventHandler) {
            handler.openRecipe(recipeId, index)
        }
    }

    public data class Search(
        private val searchTerm: String,
    ) : CategoryEvent() {
        override fun dispatch(handler: CategoryEventHandler) {
            handler.onSearch(searchTerm)
        }
    }
}
