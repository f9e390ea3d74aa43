/*
 * Defines the analytics event "location_finding_method_chosen", whose nested bundle carries the
 * chosen location method string under the "method" key.
 */
package app.analytics14

import analytics.AnalyticsEvent2
import valnolor.ChannelEvent

class LocationMethodChosenEvent : AnalyticsEvent2(EVENT_NAME) {

  companion object {
    const val EVENT_NAME = "location_finding_method_chosen"
    private const val CHOICE_KEY = "method"
  }

  /**
   * The chosen location method, sent under the "method" key.
   */
  class LocationMethodBundle(private val locationMethod: String) : ChannelEvent() {
    /**
     * Starts from the bundle the base class builds and adds the method entry, so any base entries
     * are kept alongside it.
     */
    override fun toBundle() = super.toBundle().apply {
      putString(CHOICE_KEY, locationMethod)
    }
  }
}
