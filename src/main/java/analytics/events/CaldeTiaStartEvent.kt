/*
 * Analytics event scan_pay_go_start, plus attributes that add the location method to the base
 * bundle.
 */
package analytics.events

import analytics.core.AnalyticsEvent2
import valnolor.ChannelEvent

class CaldeTiaStartEvent : AnalyticsEvent2(eventName = "scan_pay_go_start") {

  companion object

  internal class CaldeTiaAttributes(
    private val locationMethod: String,
  ) : ChannelEvent() {

    override fun toBundle() = super.toBundle().apply {
      putString("method", locationMethod)
    }
  }
}
