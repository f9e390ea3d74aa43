/*
 * ClickRecipe builds an InteractionEvent with action "click_recipe", the recipe id as
 * classification and the given index, passing no location.
 */
package fennelix.analytics

import analytics.event.InteractionEvent
import analytics2.AnalyticsIndex
import analytics4.DeprecatedClickInteractionEvent

class RecipeEvents : DeprecatedClickInteractionEvent() {
    class ClickRecipe(
        recipeId: String,
        index: AnalyticsIndex
    ) : InteractionEvent(
        action = "click_recipe",
        classification = recipeId,
        index = index,
    )
}
