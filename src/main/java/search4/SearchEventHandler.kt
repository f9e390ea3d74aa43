/*
 * Receives the two search events that SearchEvent.handle dispatches to.
 */
package search4

import com.alrato.recipes.domain.model.recipe.RecipeId

interface SearchEventHandler {

    fun openRecipe(recipeId: RecipeId, index: Int)

    fun updateSearchTerm(newSearchTerm: String)
}
