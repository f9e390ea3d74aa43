/*
 * Click event for an offers-menu item, reported as click_offers_menu with the item's name prefixed
 * by whether it is an offer type.
 */
package app.offers3

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf

class OfferMenuClickEvent(
  private val classification: String,
  private val isOfferType: Boolean
) : AnalyticsEvent(eventName = "click_offers_menu") {

  override fun toBundle(): Bundle {
    // For example, isOfferType true and "Sale" give "Offer type: Sale"; false gives "Navigation
    // Button: Sale".
    return bundleOf(
      "classification" to "${if (isOfferType) "Offer type:" else "Navigation Button:"} $classification"
    )
  }
}
