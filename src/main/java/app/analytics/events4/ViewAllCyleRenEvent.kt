/*
 * Declares the view_all_category_carousel event, which defines no parameters of its own.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class ViewAllCyleRenEvent : AnalyticsEvent2("view_all_category_carousel") {
}
