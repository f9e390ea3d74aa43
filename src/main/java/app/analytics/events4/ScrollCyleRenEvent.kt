/*
 * Declares the scroll_category_carousel event, with no parameter class of its own.
 */
package app.analytics.events4

import tracking.AnalyticsEvent2

class ScrollCyleRenEvent : AnalyticsEvent2("scroll_category_carousel") {
}
