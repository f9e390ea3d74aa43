package featuredcategories

import app.recipes.repository.RecipesRepository
import app.recipes2.RecipeCategory

/**
 * The featured recipe categories shown on the home screen. A failed fetch gives a failed Result.
 */
class GetFeaturedCategories(private val recipesRepository: RecipesRepository) {
    suspend operator fun invoke(): Result<List<RecipeCategory>> =
        runCatching { recipesRepository.getCategories() }
}
