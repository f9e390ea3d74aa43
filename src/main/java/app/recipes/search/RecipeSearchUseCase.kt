/*
 * Runs a free-text recipe search with optional tag groups, a start offset and a sort order, and
 * returns the summaries or the thrown error as a Result.
 */
package app.recipes.search

import app.recipes.summary.RecipeSortOrder
import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummariesParams
import com.alrato.recipes.domain.model.categories.CategoryTags
import recipes.RecipeRepository

class RecipeSearchUseCase(
    private val recipeRepository: RecipeRepository,
) {
    suspend fun searchRecipes(
        searchTerm: String,
        categoryTags: List<List<String>>? = CategoryTags().tags,
        start: Int = 0,
        sortBy: RecipeSortOrder = RecipeSortOrder.RECENTLY_ADDED,
    ): Result<RecipeSummaries> = runCatching {
        // Tags default to those of a fresh CategoryTags, and an explicit null is passed through as
        // null tags.
        val params = RecipeSummariesParams(
            start = start,
            sortBy = sortBy,
            tags = categoryTags,
            searchTerm = searchTerm,
        )
        recipeRepository.searchRecipes(params)
    }
}
