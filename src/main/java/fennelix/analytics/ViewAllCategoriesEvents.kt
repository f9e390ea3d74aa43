/*
 * ClickViewAllCategories takes no arguments, so every instance carries identical action and
 * classification strings and no index.
 */
package fennelix.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class ViewAllCategoriesEvents : DeprecatedClickInteractionEvent() {
    class ClickViewAllCategories : InteractionEvent(
        action = "click_view_all_categories",
        classification = "view_all_categories",
    )
}
