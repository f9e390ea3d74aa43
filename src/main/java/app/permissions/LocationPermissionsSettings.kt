/*
 * Records the location permission state as an analytics user property, using the string carried by
 * the event passed to track.
 */
package app.permissions

import app.analytics.AnalyticsProperty
import app.analytics.Analytics
import app.search.SearchTypeBase

class LocationPermissionsSettings : AnalyticsProperty {
    class LocationPermissionsEvent(permissions: String) : SearchTypeBase(permissions)

    override fun track(arg: SearchTypeBase) {
        Analytics.instance.setUserProperty("app_location_permissions", arg.value)
    }

    companion object
}
