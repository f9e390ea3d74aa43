/*
 * Declares the search_bar_clicked event, which defines no parameters of its own.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class SearchBarClickedEvent : AnalyticsEvent2("search_bar_clicked") {
}
