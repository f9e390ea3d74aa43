/*
 * Defines an open, subclassable analytics event named call_to_action.
 */
package app.analytics8

import app.analytics.AnalyticsEvent

open class CallToActionEvent : AnalyticsEvent(EventName) {
    companion object {
        const val EventName: String = "call_to_action"
    }
}
