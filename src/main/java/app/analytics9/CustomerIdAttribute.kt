/*
 * Sets the analytics user id, not a user property, from an integer customer id; the value class
 * maps -1 to null, so tracking then passes null.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class CustomerIdAttribute : AnalyticsProperty {

    // -1 means no customer id
    class CustomerIdAttributeValue(customerId: Int): SearchTypeBase(
        if (customerId != -1) customerId.toString() else null)

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserId(searchType.value)
    }
}
