/*
 * Holds the flags that decide which shopping-list controls are shown; all default to false.
 */
package app.shoppinglist.state

data class ShoppingListState(
    val shouldShowDeleteButton: Boolean = false,
    val shouldShowSearchButton: Boolean = false,
    val shouldShowHeader: Boolean = false,
    val areTickedItemsVisible: Boolean = false
)
