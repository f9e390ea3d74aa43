/*
 * Defines the analytics click event for editing the shopping list, with a fixed action and
 * classification.
 */
package recipe.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class EditShoppingListEvents : DeprecatedClickInteractionEvent() {

    class EditShoppingListClick : InteractionEvent(
        action = "click_edit_shopping_list",
        classification = "edit_shopping_list"
    )
}
