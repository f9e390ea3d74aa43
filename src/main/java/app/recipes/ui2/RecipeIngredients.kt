/*
 * Maps recipe details plus the given ingredient line numbers into ingredients data, carrying over
 * id, title and serving size.
 */
package app.recipes.ui2

import app.recipe.nutrition.RecipeDetails
import com.alrato.recipes.domain.model.ingredients.RecipeIngredientsData
import com.alrato.sdk.domain.core.product.LineNumber

fun RecipeDetails.toRecipeIngredientsData(
    ingredientLineNumbers: List<LineNumber>,
) = RecipeIngredientsData(
    recipeId = this.id,
    name = this.title,
    serves = this.servingSize,
    ingredients = ingredientLineNumbers,
)
