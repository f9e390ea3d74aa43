/*
 * Sends a user id string as the user_id_firebase user property, passing the wrapped value to
 * Analytics without any change or hashing.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class UserIdFirebaseProperty : AnalyticsProperty {

    class UserIdFirebaseValue(userId: String) : SearchTypeBase(userId)

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("user_id_firebase",searchType.value)
    }

    companion object
}
