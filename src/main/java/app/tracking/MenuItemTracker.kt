/*
 * Abstraction for recording menu item clicks, keyed only by the item's name.
 */
package app.tracking

interface MenuItemTracker {
    fun trackItemClick(itemName: String)
}
