/*
 * Loads a recipe's ingredient summaries and uses their line numbers to fetch refreshed product
 * details at the branch of the previous order. It then pairs each summary with its matching
 * product. Summaries must come first because the search needs their line numbers. Each fetch
 * failure is logged and replaced by an empty list, so the call gives fewer or product-less entries
 * instead of failing.
 */
package app.recipes.search

import app.account4.PreviousOrderBranchIdProvider
import com.alrato.recipes.domain.model.recipe.RecipeId
import com.alrato.sdk.domain.core.search.SearchRepository
import app.ingredients.IngredientProductDetails
import recipe.ingredients3.IngredientsRepository
import logging.Logger
import app.search.params.LineSearchParams

class IngredientProductsUseCase(
    private val searchRepository: SearchRepository,
    private val ingredientsRepository: IngredientsRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
    private val logger: Logger,
) {
    suspend fun getIngredientProducts(recipeId: String) = runCatching {
        val summaries = try {
            ingredientsRepository.getIngredients(recipeId)
        } catch (exception: Exception) {
            logger.logError(
                tag = "GetIngredientProducts",
                throwable = exception,
                message = "💥 Error fetching ingredient summaries for recipeId: ${RecipeId(recipeId)}",
            )
            // With no summaries, the search below still runs with an empty line-number list, and
            // the final list is empty.
            emptyList()
        }

        val lineNumbers = summaries.map { it.lineNumber }
        val openBranchId = getLastOrderBranchId.getPreviousOrderBranchId()
        val products = try {
            searchRepository.getRefreshedProductDetailsList(
                LineSearchParams.BranchLineNumbers(lineNumbers, openBranchId),
            ).products.orEmpty()
        } catch (exception: Exception) {
            logger.logError(
                tag = "GetIngredientProducts",
                throwable = exception,
                message = "💥 Error fetching products for ingredient summaries",
            )
            emptyList()
        }

        summaries.map { summary ->
            IngredientProductDetails(
                ingredientSummary = summary,
                product = products.firstOrNull { it.lineNumber == summary.lineNumber.value },
            )
        }
    }

    companion object
}
