/*
 * Builds the three states of the recipe categories list: loading, loaded and error.
 */
package home.productcarousel

import app.recipes2.RecipeCategory
import logging.Logger
import recipes.category.toUiCategories
import kotlinx.collections.immutable.toImmutableList

class RecipeCategoriesStateMapper(
    private val logger: Logger
) {

    /**
     * Converts the domain categories to UI categories in an immutable list, with loading and error
     * cleared.
     */
    fun categoriesLoaded(categories: List<RecipeCategory>): RecipeCategoriesState {
        return RecipeCategoriesState(
            isLoading = false,
            hasError = false,
            categories = categories
                    .toUiCategories()
                    .toImmutableList()
        )
    }

    /**
     * Logs the cause under the RecipeContent tag before returning an error state with an empty
     * category list.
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
