/*
 * Fetches refreshed product details for a recipe's ingredient lines, scoped to the branch of the
 * previous order. Any error is returned as a failed Result.
 */
package app.recipes.search

import app.account4.PreviousOrderBranchIdProvider
import app.search.params.LineSearchParams
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import recipe.ingredients3.IngredientsRepository

class IngredientProductDetailsUseCase(
    private val ingredientsRepository: IngredientsRepository,
    private val searchRepository: SearchRepository,
    private val getLastOrderBranchId: PreviousOrderBranchIdProvider,
) {
    suspend fun getIngredientProductDetails(
        recipeId: String,
        lineNumbers: List<LineNumber>?,
    ): Result<List<BatchProductDetail>> = kotlin.runCatching {
        // Falls back to the recipe's own line numbers when none (or an empty list) are given
        val validLineNumbers =
            (lineNumbers?.nullIfEmpty() ?: ingredientsRepository.getLineNumbers(recipeId))
                .toMutableList()
        // check throws IllegalStateException when neither the caller nor the repository yields
        // line numbers, so the search never runs with an empty list.
        check(validLineNumbers.isNotEmpty())
        // This is read only after the check, so no branch lookup happens when there are no lines.
        val lastOrderBranchId = getLastOrderBranchId.getPreviousOrderBranchId()
        val ingredientProductDetails = searchRepository.getRefreshedProductDetailsList(
            LineSearchParams.BranchLineNumbers(
                validLineNumbers,
                lastOrderBranchId,
            )
        )
        // A null products field becomes an IllegalStateException, which runCatching reports as a
        // failure.
        val products = ingredientProductDetails.products ?: error("Required value was null.")
        products
    }
}
