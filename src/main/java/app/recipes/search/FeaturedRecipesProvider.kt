package app.recipes.search

import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummariesParams
import app.result.Box
import recipes.RecipeRepository

/**
 * The recipe hub's featured recipes: the first page of summaries in featured order, with no tags
 * and no search term (the defaults of RecipeSummariesParams).
 */
class FeaturedRecipesProvider(
    private val recipeRepository: RecipeRepository,
) {
    suspend fun fetchRecipes(): Box<RecipeSummaries> {
        return try {
            Box.Full(recipeRepository.searchRecipes(RecipeSummariesParams()))
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
