/*
 * Holds one shopping list line with its position and ticked state.
 */
package com.alrato.database.feature.shoppinglist.model

import androidx.annotation.Keep

@Keep
data class CachedShoppingListItem(
    val id: Int,
    val shoppingListId: Int,
    val index: Int,
    val text: String,
    val isTicked: Boolean,
)
