package interactions

import analytics.event.InteractionEvent
import app.analytics.events2.AnalyticsEvent

/**
 * Sends "click_interaction" with the action and classification of the given [InteractionEvent].
 */
open class ClickInteractionEvent : AnalyticsEvent("click_interaction") {
    fun track(event: InteractionEvent) {
        track(params = event)
    }
}
