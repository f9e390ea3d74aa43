/*
 * Fetches every recipe category from RecipesRepository and returns the list in Box.Full; anything
 * the call throws comes back in Box.Empty instead of propagating.
 */
package app.recipes.search

import app.recipes.repository.RecipesRepository
import app.recipes2.RecipeCategory
import app.result.Box

/** Every recipe category, for the categories screen. */
class GetAllCategories(
    private val recipesRepository: RecipesRepository,
) {
    suspend fun execute(): Box<List<RecipeCategory>> {
        return try {
            Box.Full(recipesRepository.getCategories())
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
