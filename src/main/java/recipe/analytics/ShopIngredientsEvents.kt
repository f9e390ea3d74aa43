/*
 * Defines the analytics click event for shopping a recipe's ingredients, with a fixed action and
 * classification.
 */
package recipe.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class ShopIngredientsEvents : DeprecatedClickInteractionEvent() {

    class ShopIngredientsClick : InteractionEvent(
        action = "click_shop_ingredients",
        classification = "shop_ingredients"
    )
}
