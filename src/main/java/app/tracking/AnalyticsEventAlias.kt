/*
 * Lets this package refer to the events2 AnalyticsEvent type unqualified.
 */
package app.tracking

typealias AnalyticsEvent = app.analytics.events2.AnalyticsEvent
