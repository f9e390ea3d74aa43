/*
 * Loads one recipe's details and returns any thrown exception as a failed Result instead of
 * propagating it.
 */
package app.recipes.search

import app.recipe.nutrition.RecipeDetails
import recipes.RecipeRepository

class GetRecipeUseCase(
    private val recipesRepository: RecipeRepository,
) {
    suspend fun getRecipe(recipeId: String): Result<RecipeDetails> {
        return runCatching { recipesRepository.getRecipe(recipeId) }
    }
}
