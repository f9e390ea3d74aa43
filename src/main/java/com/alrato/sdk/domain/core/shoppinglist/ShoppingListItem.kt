/*
 * Models one shopping list entry and whether it should still be searched.
 */
package com.alrato.sdk.domain.core.shoppinglist

data class ShoppingListItem(
    val id: Int = 0,
    val index: Int,
    val text: String = "",
    val isTicked: Boolean = false,
) {

    /**
     * Whitespace-only text such as "  " is not searchable, and neither is any ticked item.
     */
    val isSearchable get() = !isTicked && text.isNotBlank()
}
