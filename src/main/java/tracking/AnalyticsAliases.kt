/*
 * Lets code in this package use the analytics types by short names.
 */
package tracking

typealias EventParams = app.analytics.Analytics.EventParams

typealias AnalyticsEvent2 = app.analytics.Analytics.AnalyticsEvent2

typealias Analytics = app.analytics.Analytics

typealias FirebaseEventTracker = analytics.FirebaseEventTracker
