/*
 * Sends offers-menu analytics by wrapping each tracker call in an event object and handing it to
 * the injected Firebase event tracker.
 */
package app.offers3

import analytics.FirebaseEventTracker

class FirebaseOffersMenuTracker(private val firebaseEventTracker: FirebaseEventTracker) :
  OffersMenuTracker {
  override fun trackViewAllOffers() {
    firebaseEventTracker.track(ViewAllOffersEvent())
  }

  override fun trackItemClick(itemName: String, isOfferType: Boolean) {
    firebaseEventTracker.track(OfferMenuClickEvent(itemName, isOfferType))
  }
}
