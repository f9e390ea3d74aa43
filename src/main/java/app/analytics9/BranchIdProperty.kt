/*
 * Sends a branch identifier as the branch_id user property through the shared Analytics instance,
 * with BranchIdValue wrapping the raw string.
 */
package app.analytics9

import app.analytics.Analytics
import app.analytics.AnalyticsProperty
import app.search.SearchTypeBase

class BranchIdProperty : AnalyticsProperty {

    class BranchIdValue(branchId: String) : SearchTypeBase(branchId)

    override fun track(searchType: SearchTypeBase) {
        Analytics.instance.setUserProperty("branch_id",searchType.value)
    }

    companion object
}
