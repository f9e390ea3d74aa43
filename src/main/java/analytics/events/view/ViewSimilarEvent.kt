package analytics.events.view

/**
 * Adds nothing beyond the event name "view_similar".
 */
class ViewSimilarEvent : AnalyticsEvent(name = "view_similar")
