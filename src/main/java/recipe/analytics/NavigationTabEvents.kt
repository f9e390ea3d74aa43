/*
 * Defines the navigation tab click event; its classification is the given RecipeTab's value, so
 * each tab reports its own string.
 */
package recipe.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class NavigationTabEvents : DeprecatedClickInteractionEvent() {

    class NavigationTabClick(
        private val classification: RecipeTab
    ) : InteractionEvent(
        action = "click_navigation_tab",
        classification = classification.value
    )
}
