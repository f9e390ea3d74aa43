/*
 * Lets this package name the AnalyticsProperty interface without its package.
 */
package app.analytics.properties

typealias AnalyticsProperty = app.analytics.AnalyticsProperty
