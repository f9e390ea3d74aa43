/*
 * Reported under the same event name as item clicks, told apart only by its classification.
 */
package app.offers3

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class ViewAllOffersEvent : AnalyticsEvent(eventName = "click_offers_menu") {
  override fun toBundle(): Bundle = bundleOf(
    "classification" to "View All Products On Offer"
  )
}
