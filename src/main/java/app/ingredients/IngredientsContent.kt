/*
 * Holds a recipe's ingredient data together with its product details.
 */
package app.ingredients

import com.alrato.recipes.domain.model.ingredients.RecipeIngredientsData
import com.alrato.sdk.services.search.client.model.BatchProductDetail

data class IngredientsContent(
    val ingredientsData: RecipeIngredientsData,
    val products: List<BatchProductDetail>
) {
    /**
     * Set once at construction and, being declared in the body, left out of equals, hashCode and
     * copy.
     */
    val hasProducts = products.isNotEmpty()
}
