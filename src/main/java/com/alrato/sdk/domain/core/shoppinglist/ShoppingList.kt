/*
 * Models a shopping list whose sortedShoppingListItems builds a new list ordered by item index on
 * every read.
 */
package com.alrato.sdk.domain.core.shoppinglist

data class ShoppingList(
    val id: Int = 0,
    val items: List<ShoppingListItem> = emptyList(),
    val areTickedItemsVisible: Boolean = false,
) {
    /**
     * sortedBy is stable, so items sharing an index keep their order from items.
     */
    val sortedShoppingListItems
        get() = items.sortedBy { item -> item.index }
}
