/*
 * Defines the analytics click event for sharing, with a fixed action and classification.
 */
package recipe.analytics

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class ShareEvents : DeprecatedClickInteractionEvent() {

    class ShareClick : InteractionEvent(
        action = "click_share",
        classification = "share"
    )
}
