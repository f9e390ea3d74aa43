/*
 * Defines an analytics event reported under the public app_open name.
 */
package app.analytics8

import app.analytics.AnalyticsEvent

class AppOpenEvent : AnalyticsEvent(EventName) {
    companion object {
        const val EventName = "app_open"
    }
}
