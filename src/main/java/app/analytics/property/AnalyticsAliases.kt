/*
 * Gives this package the shared AnalyticsProperty interface by its short name.
 */
package app.analytics.property

typealias AnalyticsProperty = app.analytics.AnalyticsProperty
