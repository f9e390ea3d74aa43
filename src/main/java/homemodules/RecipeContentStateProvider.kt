package homemodules

import app.recipes2.RecipeCategory
import home.productcarousel.RecipeCategoriesStateMapper

/**
 * Builds the recipes module's states around the featured categories' fetch. The module stays
 * visible through loading and errors, so the error can offer a retry.
 */
class RecipeContentStateProvider(private val recipeCategoriesStateMapper: RecipeCategoriesStateMapper) {
    fun loadingState(): RecipeContentState = visible(recipeCategoriesStateMapper.categoriesLoading())

    fun successState(categories: List<RecipeCategory>): RecipeContentState =
        visible(recipeCategoriesStateMapper.categoriesLoaded(categories))

    fun errorState(error: Throwable): RecipeContentState = visible(recipeCategoriesStateMapper.categoriesError(error))

    private fun visible(recipeCategories: home.productcarousel.RecipeCategoriesState) =
        RecipeContentState(isRecipesVisible = true, isCategoriesVisible = true, recipeCategories = recipeCategories)
}
