/*
 * ClickCategory builds an InteractionEvent with action "click_category", using the category id as
 * classification, plus the given location and index.
 */
package fennelix.analytics

import analytics.event.InteractionEvent
import analytics2.AnalyticsIndex
import analytics4.DeprecatedClickInteractionEvent

class CategoryEvents : DeprecatedClickInteractionEvent() {
    class ClickCategory(
        categoryId: String,
        location: String,
        index: AnalyticsIndex
    ) : InteractionEvent(
        classification = categoryId,
        location = location,
        action = "click_category",
        index = index,
    )
}
