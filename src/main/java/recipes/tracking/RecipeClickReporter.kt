/*
 * Turns a recipe click into a RecipeEvents.ClickRecipe event and sends it to the injected tracker.
 */
package recipes.tracking

import analytics2.AnalyticsIndex
import fennelix.analytics.RecipeEvents

class RecipeClickReporter(private val recipeClickEventTracker: RecipeEvents) {
    /**
     * The raw position is wrapped with AnalyticsIndex.of before it goes into the event; no other
     * work happens here.
     */
    fun trackRecipeClick(recipeId: String, index: Int) {
        recipeClickEventTracker.track(
            RecipeEvents.ClickRecipe(
                recipeId = recipeId,
                index = AnalyticsIndex.of(index),
            )
        )
    }
}
