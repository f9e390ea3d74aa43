/*
 * Holds one customer's shopping list and whether its ticked items are shown.
 */
package com.alrato.database.feature.shoppinglist.model

import androidx.annotation.Keep

@Keep
data class CachedShoppingList(
    val id: Int,
    val customerId: Int,
    val areTickedItemsVisible: Boolean,
)
