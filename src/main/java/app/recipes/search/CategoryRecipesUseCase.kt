/*
 * Loads a page of recipe summaries for one category. Success is wrapped in Box.Full and any thrown
 * error in Box.Empty. getCategoryRecipes first settles the title and tag groups, then builds
 * search params with the caller's start offset and sort order and hands them to the recipe
 * repository. The title and tags come from the caller, or from a content repository lookup by
 * category id.
 */
package app.recipes.search

import app.recipes.repository.RecipesRepository
import app.recipes.summary.RecipeSortOrder
import app.recipes.summary.RecipeSummaries
import app.recipes.summary.RecipeSummariesParams
import app.result.Box
import com.alrato.recipes.domain.model.categories.CategoryTags
import recipes.RecipeRepository

class CategoryRecipesUseCase(
    private val contentRepository: RecipesRepository,
    private val recipeRepository: RecipeRepository,
) {
    suspend fun getCategoryRecipes(
        categoryId: String,
        categoryTitle: String,
        categoryTags: List<List<String>>? = null,
        start: Int = 0,
        sortBy: RecipeSortOrder = RecipeSortOrder.RECENTLY_ADDED,
    ): Box<RecipeSummaries> {
        return try {
            val (title, tags) = resolveCategoryTags(categoryId, categoryTitle, categoryTags)
            // tags.tags unwraps the CategoryTags back into its tags value for the params.
            val params = RecipeSummariesParams(
                start = start,
                sortBy = sortBy,
                tags = tags.tags,
                title = title,
            )
            val recipeSummaries = recipeRepository.searchRecipes(params)
            Box.Full(recipeSummaries)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }

    // Uses the given title and tags when both are present, otherwise loads them from the category
    private suspend fun resolveCategoryTags(
        categoryId: String,
        categoryTitle: String,
        categoryTags: List<List<String>>?,
    ): Pair<String, CategoryTags> {
        // Both must hold. An empty title, or null or empty tags, triggers the lookup even when the
        // other value was supplied.
        return if (categoryTitle.isNotEmpty() && !categoryTags.isNullOrEmpty()) {
            categoryTitle to CategoryTags(categoryTags)
        } else {
            val category = contentRepository.getCategoryById(categoryId)
            val newCategoryTags = category.tags
            // A null category title becomes an empty string, so the returned title is never null.
            val newCategoryTitle = category.title ?: ""
            newCategoryTitle to newCategoryTags
        }
    }
}
