/*
 * Makes the events2 AnalyticsEvent usable from app.analytics without an import.
 */
package app.analytics

typealias AnalyticsEvent = app.analytics.events2.AnalyticsEvent
