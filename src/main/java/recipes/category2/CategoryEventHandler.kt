/*
 * Receives the calls made by each CategoryEvent subclass's dispatch.
 */
package recipes.category2

import com.alrato.recipes.domain.model.recipe.RecipeId

interface CategoryEventHandler {
    public fun openRecipe(recipeId: RecipeId, index: Int)

    public fun onSearch(searchTerm: String)
}
