/*
 * Gives top-level names here to the two types nested inside Analytics.
 */
package app.analytics

typealias EventParams = Analytics.EventParams

typealias AnalyticsEvent2 = Analytics.AnalyticsEvent2
