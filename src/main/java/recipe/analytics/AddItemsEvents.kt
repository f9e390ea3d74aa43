/*
 * Defines the analytics click event for adding items to a shopping list, with a fixed action and
 * classification.
 */
package recipe.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class AddItemsEvents : DeprecatedClickInteractionEvent() {

    class AddItemsClick : InteractionEvent(
        action = "click_add_items_to_shopping_list",
        classification = "add_items_to_shopping_list"
    )
}
