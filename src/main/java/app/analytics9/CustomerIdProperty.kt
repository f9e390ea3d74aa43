/*
 * Sends an integer customer id as the customer_id user property; CustomerIdValue turns -1 into
 * null, while any other number, such as 42, is sent as "42".
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class CustomerIdProperty : AnalyticsProperty {

    // -1 means no customer id
    class CustomerIdValue(customerId: Int): SearchTypeBase(
        if (customerId != -1) customerId.toString() else null)

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("customer_id", searchType.value)
    }

    companion object
}
