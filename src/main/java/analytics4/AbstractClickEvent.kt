package analytics4

import analytics.AnalyticsEvent2
import analytics.EventParams

/**
 * A click tracker: each tracked event goes out under "click_interaction", with the action and
 * classification the given event carries.
 */
abstract class AbstractClickEvent : AnalyticsEvent2("click_interaction") {
    fun trackEvent(analyticsEvent: EventParams) = track(analyticsEvent)
}
