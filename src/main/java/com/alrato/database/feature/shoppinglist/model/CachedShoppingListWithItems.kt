/*
 * Pairs a shopping list with its items, which default to an empty list.
 */
package com.alrato.database.feature.shoppinglist.model

import androidx.annotation.Keep

@Keep
data class CachedShoppingListWithItems(
    val shoppingList: CachedShoppingList,

    val shoppingListItems: List<CachedShoppingListItem> = emptyList(),
)
