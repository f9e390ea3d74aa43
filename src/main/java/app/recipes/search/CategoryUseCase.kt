/*
 * Fetches a category's subcategory tags from the content repository and turns any thrown exception
 * into a failed Result.
 */
package app.recipes.search

import app.recipes.repository.RecipesRepository
import app.recipes2.RecipeSubCategories

class CategoryUseCase(
    private val contentRepository: RecipesRepository,
) {
    suspend fun getCategory(
        categoryId: String,
    ): Result<RecipeSubCategories> = runCatching {
        contentRepository.getCategoryTags(categoryId)
    }
}
