/*
 * Gives unqualified names here to the nested event types and FirebaseEventTracker.
 */
package app.analytics.base

typealias EventParams = app.analytics.Analytics.EventParams

typealias AnalyticsEvent2 = app.analytics.Analytics.AnalyticsEvent2

typealias FirebaseEventTracker = analytics.FirebaseEventTracker
