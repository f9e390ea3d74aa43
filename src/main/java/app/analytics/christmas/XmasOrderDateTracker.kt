/*
 * Writes the value of the SearchTypeBase it is given, such as a XmasOrderDateEvent, to the
 * "xmas_order_date" user property on the shared Analytics instance.
 */
package app.analytics.christmas

import app.analytics.core.Analytics
import app.analytics.property.AnalyticsProperty
import app.search.SearchTypeBase

class XmasOrderDateTracker : AnalyticsProperty {
    override fun track(arg: SearchTypeBase) {
        Analytics.instance.setUserProperty(
            key = PROPERTY_KEY,
            value = arg.value
        )
    }

    /**
     * The date string is passed through unchanged as the event's value.
     */
    class XmasOrderDateEvent(date: String) : SearchTypeBase(date)

    companion object {
        private const val PROPERTY_KEY = "xmas_order_date"
    }
}
