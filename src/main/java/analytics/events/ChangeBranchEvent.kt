/*
 * Analytics event spg_change_branch, whose attributes record the location method and the rejected
 * branch id.
 */
package analytics.events

import analytics.core.AnalyticsEvent2
import valnolor.ChannelEvent

class ChangeBranchEvent : AnalyticsEvent2(eventName = "spg_change_branch") {

  companion object

  internal class ChangeBranchAttributes(
    private val locationMethod: String,
    private val rejectedBranchId: String,
  ) : ChannelEvent() {

    /**
     * Both keys are added onto the bundle that ChannelEvent builds.
     */
    override fun toBundle() = super.toBundle().apply {
      putString("method", locationMethod)
      putString("rejected_branch_id", rejectedBranchId)
    }
  }
}
