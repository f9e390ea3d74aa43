/*
 * Defines the analytics event for a product click in the favourites on-offer widget.
 */
package favourites.offers

import app.analytics.Analytics.AnalyticsEvent2

internal class OfferWidgetProductClicked : AnalyticsEvent2("favs_on_offer_widget_product_clicked")
