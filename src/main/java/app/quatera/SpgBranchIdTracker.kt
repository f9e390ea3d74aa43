/*
 * Records a branch id as an analytics property.
 */
package app.quatera

import app.analytics.Analytics
import app.analytics.properties.AnalyticsProperty
import app.search.SearchTypeBase

class SpgBranchIdTracker : AnalyticsProperty {
    class BranchIdArg(branchId: String) : SearchTypeBase(branchId)
    companion object {}
    /**
     * Takes any SearchTypeBase, not only BranchIdArg, and sends its value under spg_branch_id.
     */
    override fun track(arg: SearchTypeBase) {
        Analytics.setProperty("spg_branch_id", arg.value)
    }
}
