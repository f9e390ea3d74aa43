/*
 * Lets analytics code refer to the search ModuleType as ScreenElement.
 */
package analytics

typealias ScreenElement = app.search.ModuleType
