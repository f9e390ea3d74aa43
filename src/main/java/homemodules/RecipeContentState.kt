package homemodules

import home.productcarousel.RecipeCategoriesState

/**
 * The recipes module of the home screen: whether its recipes and its featured categories show,
 * and the featured categories' own loading, error or loaded state.
 */
data class RecipeContentState(
    val isRecipesVisible: Boolean,
    val isCategoriesVisible: Boolean,
    val recipeCategories: RecipeCategoriesState,
)
