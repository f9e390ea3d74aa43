/*
 * Renders a recipe section that shows nutrition details by passing the held value to
 * showNutritionTab.
 */
package app.recipes.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.recipe.nutrition.Nutrition

internal class RecipeIngredientsContent(
    private val nutrition: Nutrition?,
) : RecipeContentSection {
    @Composable
    override fun RecipeContent(scope: LazyItemScope) {
        // The nutrition value must be non-null when this composes, or the non-null assertion
        // throws.
        showNutritionTab(nutrition!!)
    }
}
