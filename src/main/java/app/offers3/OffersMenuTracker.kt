/*
 * Contract for reporting taps on the offers menu and its items.
 */
package app.offers3

interface OffersMenuTracker {
  fun trackViewAllOffers()
  fun trackItemClick(itemName: String, isOfferType: Boolean)
}
