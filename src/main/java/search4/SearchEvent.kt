/*
 * Models search screen events as a sealed set; each subtype's handle calls the matching
 * SearchEventHandler method, so dispatch needs no when-expression.
 */
package search4

import com.alrato.recipes.domain.model.recipe.RecipeId

sealed class SearchEvent {

    abstract fun handle(handler: SearchEventHandler)

    data class OpenRecipe(val recipeId: RecipeId, val index: Int) : SearchEvent() {
        override fun handle(handler: SearchEventHandler) = handler.openRecipe(recipeId, index)
    }

    data class Search(val searchTerm: String) : SearchEvent() {
        override fun handle(handler: SearchEventHandler) = handler.updateSearchTerm(searchTerm)
    }
}
