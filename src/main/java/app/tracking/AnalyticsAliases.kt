/*
 * Lets code in this package use the analytics EventParams type unqualified.
 */
package app.tracking

typealias EventParams = app.analytics.Analytics.EventParams
