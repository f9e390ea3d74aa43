/*
 * Contract for loading one recipe's details by id and searching recipe summaries by parameters,
 * both as suspending calls.
 */
package recipes

import app.recipe.nutrition.RecipeDetails
import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummariesParams

interface RecipeRepository {

    suspend fun getRecipe(recipeId: String): RecipeDetails

    suspend fun searchRecipes(params: RecipeSummariesParams): RecipeSummaries

}
