/*
 * Rebuilds domain shopping lists from cached rows: a cached list joined with its items becomes a
 * ShoppingList, and each item is converted one by one, keeping its id, index, text and ticked
 * flag.
 */
package app.shoppinglist.mapper

import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems
import com.alrato.sdk.domain.core.shoppinglist.ShoppingList
import com.alrato.sdk.domain.core.shoppinglist.ShoppingListItem

fun CachedShoppingListWithItems.toShoppingList() = ShoppingList(
    id = shoppingList.id,
    items = shoppingListItems.toShoppingListItems(),
    areTickedItemsVisible = shoppingList.areTickedItemsVisible
)

fun CachedShoppingListItem.toShoppingListItem() = ShoppingListItem(
    id = id,
    index = index,
    text = text,
    isTicked = isTicked
)

/**
 * Keeps the order of the cached list as given; nothing here sorts by index.
 */
fun List<CachedShoppingListItem>.toShoppingListItems() = map { it.toShoppingListItem() }
