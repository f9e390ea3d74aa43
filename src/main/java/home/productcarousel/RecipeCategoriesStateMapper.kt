package home.productcarousel

import app.recipes2.RecipeCategory
import logging.Logger
import recipes.category.toUiCategories

class RecipeCategoriesStateMapper(
    private val logger: Logger
) {

    /**
     * Success state. An empty list is allowed and shows up as isEmpty on the result.
     */
    fun categoriesLoaded(categories: List<RecipeCategory>): RecipeCategoriesState {
        return RecipeCategoriesState(
            isLoading = false,
            hasError = false,
            categories = KA.a_2.f(
                categories
                    .toUiCategories()
            )
        )
    }

    /**
     * Logs the cause, then returns an error state that keeps the default categories.
     */
    fun categoriesError(cause: Throwable): RecipeCategoriesState {
        logger.logError("RecipeContent", cause, "💥 Error fetching recipe categories data.")
        return RecipeCategoriesState(
            isLoading = false,
            hasError = true
        )
    }

    fun categoriesLoading(): RecipeCategoriesState {
        return RecipeCategoriesState(
            isLoading = true,
            hasError = false
        )
    }
}
