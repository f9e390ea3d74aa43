/*
 * Declares the analytics event named "view_similar", with no parameter types defined alongside it.
 */
package analytics.events.view

import analytics.AnalyticsEvent

class ViewSimilarEvent : AnalyticsEvent(eventName = "view_similar")
