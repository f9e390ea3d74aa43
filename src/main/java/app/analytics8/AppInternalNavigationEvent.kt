/*
 * Defines an analytics event reported under the app_internal_navigation name.
 */
package app.analytics8

import app.analytics.AnalyticsEvent

class AppInternalNavigationEvent : AnalyticsEvent(EventName) {

    companion object {
        private const val EventName = "app_internal_navigation"
    }
}
