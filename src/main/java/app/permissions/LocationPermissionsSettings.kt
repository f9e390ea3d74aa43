package app.permissions

import app.analytics.AnalyticsProperty
import app.tracking.Analytics
import app.search.SearchTypeBase

class LocationPermissionsSettings : AnalyticsProperty<SearchTypeBase> {
    class LocationPermissionsEvent private constructor(permissions: String) : SearchTypeBase(permissions)

    /**
     * Sends arg.value as the app_location_permissions user property.
     */
    override fun store(arg: SearchTypeBase) {
        Analytics.setUserProperty("app_location_permissions", arg.value)
    }

    companion object
}
