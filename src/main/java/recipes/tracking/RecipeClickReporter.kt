package recipes.tracking

import analytics2.AnalyticsIndex
import app.cachekeys.RecipeKeys
import fennelix.analytics.RecipeEvents

class RecipeClickReporter(private val recipeClickEventTracker: RecipeEvents) {
    /**
     * No collection key is attached, so every click is reported outside any collection.
     */
    fun trackRecipeClick(recipeId: String, index: Int) {
        recipeClickEventTracker.track(
            RecipeEvents.ClickRecipe(
                recipeKey = RecipeKeys.fromRecipeId(recipeId),
                itemIndex = AnalyticsIndex.fromIndex(index),
                collectionKey = null
            )
        )
    }
}
