/*
 * Brings the nested Analytics EventParams and AnalyticsEvent2 into this package unqualified.
 */
package analytics.events

typealias EventParams = app.analytics.Analytics.EventParams

typealias AnalyticsEvent2 = app.analytics.Analytics.AnalyticsEvent2
