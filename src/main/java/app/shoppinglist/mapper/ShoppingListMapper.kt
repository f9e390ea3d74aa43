/*
 * Turns domain shopping lists and items into cache rows, taking the owning customer id and parent
 * list id from the caller because the domain objects do not hold them.
 */
package app.shoppinglist.mapper

import com.alrato.database.feature.shoppinglist.model.CachedShoppingList
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem
import com.alrato.sdk.domain.core.shoppinglist.ShoppingList
import com.alrato.sdk.domain.core.shoppinglist.ShoppingListItem

/**
 * Copies only the list's own fields; items must be converted separately with
 * toCachedShoppingListItem.
 */
fun ShoppingList.toCachedShoppingList(customerId: Int) = CachedShoppingList(
    id = id,
    customerId = customerId,
    areTickedItemsVisible = areTickedItemsVisible
)

fun ShoppingListItem.toCachedShoppingListItem(shoppingListId: Int) = CachedShoppingListItem(
    id = id,
    shoppingListId = shoppingListId,
    index = index,
    text = text,
    isTicked = isTicked
)
