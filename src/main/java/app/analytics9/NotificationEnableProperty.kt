/*
 * Sends whether notifications are enabled as the notification_enable_c user property, with the
 * Boolean sent as "true" or "false"; PushPermissionHandler builds this value.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class NotificationEnableProperty : AnalyticsProperty {

    class NotificationEnableValue(status: Boolean) : SearchTypeBase(status.toString())

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("notification_enable_c",searchType.value)
    }

    companion object
}
