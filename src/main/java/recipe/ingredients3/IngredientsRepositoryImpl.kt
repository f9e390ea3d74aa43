/*
 * Both methods fetch the same ingredients response from IngredientsApi on the IO dispatcher and
 * map it, one to line numbers and one to ingredient summaries. Each call makes its own request,
 * and this class keeps no cached result between calls.
 */
package recipe.ingredients3

import app.dispatch.DispatcherProvider
import app.ingredients.IngredientSummary
import app.recipes.remote.IngredientsApi
import com.alrato.sdk.domain.core.product.LineNumber
import kotlinx.coroutines.withContext
import recipes.ingredients.toIngredientItems
import recipes.ingredients.toLineNumbers

class IngredientsRepositoryImpl(private val ingredientsApi : IngredientsApi, private val dispatcherProvider: DispatcherProvider) : IngredientsRepository {

    override suspend fun getLineNumbers(recipeId: String): List<LineNumber> = withContext(dispatcherProvider.io()) {
        ingredientsApi.getIngredients(recipeId).toLineNumbers()
    }

    override suspend fun getIngredients(recipeId: String): List<IngredientSummary> = withContext(dispatcherProvider.io()) {
        ingredientsApi.getIngredients(recipeId).toIngredientItems()
    }
}
