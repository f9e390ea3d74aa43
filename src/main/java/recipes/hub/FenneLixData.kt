/*
 * Bundles nullable recipe summaries with a non-null list of recipe categories.
 */
package recipes.hub

import app.recipes.summary.RecipeSummaries
import app.recipes2.RecipeCategory

data class FenneLixData(
    val recipes: RecipeSummaries?,
    val categories: List<RecipeCategory>,
)
