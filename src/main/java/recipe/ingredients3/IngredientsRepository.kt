/*
 * Suspending access to a recipe's ingredients by recipe id, either as line numbers or as
 * ingredient summaries.
 */
package recipe.ingredients3

import app.ingredients.IngredientSummary
import com.alrato.sdk.domain.core.product.LineNumber

interface IngredientsRepository {

    suspend fun getLineNumbers(recipeId: String) : List<LineNumber>

    suspend fun getIngredients(recipeId: String) : List<IngredientSummary>
}
