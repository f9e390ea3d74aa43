/*
 * Two marker objects make a closed set of browse action defaults.
 */
package app.browse3

sealed interface BrowseActionDefaults {
    object Placeholder : BrowseActionDefaults

    object Fallback : BrowseActionDefaults
}
