/*
 * Pairs the toolbar's trolley button state with whether the search icon shows.
 */
package app.browse3

import toolbar.TrolleyToolbarButtonState

data class BrowseToolbarState(
    val trolleyButtonState: TrolleyToolbarButtonState,
    val isSearchIconVisible: Boolean,
)
