/*
 * Sends the login state as the login_status user property; LoginStatusValue turns the Boolean into
 * the text "true" or "false" before it is sent.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class LoginStatusProperty : AnalyticsProperty {

    class LoginStatusValue(status: Boolean) : SearchTypeBase(status.toString())

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("login_status",searchType.value)
    }

    companion object
}
