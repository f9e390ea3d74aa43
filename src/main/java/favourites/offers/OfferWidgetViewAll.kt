/*
 * Defines the analytics event for the "view all" action in the favourites on-offer widget.
 */
package favourites.offers

import app.analytics.Analytics.AnalyticsEvent2

internal class OfferWidgetViewAll : AnalyticsEvent2("favs_on_offer_widget_product_view_all")
