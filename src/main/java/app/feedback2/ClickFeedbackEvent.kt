/*
 * Defines the click_feedback_link analytics event, whose parameters put the given screen's name
 * into a Bundle under the key location.
 */
package app.feedback2

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams
import app.analytics11.ScreenName

class ClickFeedbackEvent : AnalyticsEvent2("click_feedback_link") {
  companion object;

  class LocationArgs(private val location: ScreenName) : EventParams {
    override fun toBundle(): Bundle = bundleOf("location" to location.name)
  }
}
