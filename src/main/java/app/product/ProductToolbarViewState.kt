/*
 * Toolbar state whose defaults show the trolley, hide search and mark no favourite.
 */
package app.product

import toolbar.TrolleyToolbarButtonState

data class ProductToolbarViewState(
    val trolleyButton: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val isFavourite: Boolean = false,
    val showSearch: Boolean = false,
    val showTrolley: Boolean = true,
)
