/*
 * Lets this package write EventParams for the nested Analytics interface.
 */
package analytics.params

typealias EventParams = app.analytics.Analytics.EventParams
