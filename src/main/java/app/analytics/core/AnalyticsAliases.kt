/*
 * Lets this package refer to the Analytics object without qualifying it.
 */
package app.analytics.core

typealias Analytics = app.analytics.Analytics
