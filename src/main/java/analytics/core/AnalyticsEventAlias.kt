/*
 * Gives this package the events2 AnalyticsEvent by its short name.
 */
package analytics.core

typealias AnalyticsEvent = app.analytics.events2.AnalyticsEvent
