/*
 * Stores whether the order includes a turkey as the "xmas_turkey" user property on the shared
 * Analytics instance.
 */
package app.analytics.christmas

import app.analytics.core.Analytics
import app.analytics.property.AnalyticsProperty
import app.search.SearchTypeBase

class XmasTurkeyTracker : AnalyticsProperty {
    override fun track(arg: SearchTypeBase) {
        Analytics.instance.setUserProperty(
            key = PROPERTY_KEY,
            value = arg.value
        )
    }

    /**
     * The Boolean becomes the string "true" or "false".
     */
    class XmasTurkeyEvent(hasTurkey: Boolean) : SearchTypeBase(hasTurkey.toString())

    companion object {
        private const val PROPERTY_KEY = "xmas_turkey"
    }
}
