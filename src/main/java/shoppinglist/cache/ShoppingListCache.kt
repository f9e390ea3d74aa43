/*
 * Declares the suspending operations on locally stored shopping lists and their items, addressed
 * by customer id, list id or item id, plus one non-suspending method that returns a Flow of a
 * customer's list with items, or null.
 */
package shoppinglist.cache

import kotlinx.coroutines.flow.Flow
import com.alrato.database.feature.shoppinglist.model.CachedShoppingList
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems

interface ShoppingListCache {
    suspend fun addItem(shoppingListItem: CachedShoppingListItem)
    suspend fun markListSynced(shoppingListId: Int)
    suspend fun getListWithItems(customerId: Int): CachedShoppingListWithItems?
    suspend fun removeItemsByText(items: List<String>)
    suspend fun removeItems(shoppingListId: Int, shoppingListItemIds: List<Int>)
    suspend fun markItemDone(itemId: Int)
    suspend fun clearItems(shoppingListId: Int)
    suspend fun deleteItem(itemId: Int)
    suspend fun updateItemText(itemId: Int, text: String)
    suspend fun archiveList(shoppingListId: Int)
    suspend fun getListCount(customerId: Int): Int?
    suspend fun addItems(items: List<String>)
    /**
     * newIndex is the position the item should take, and the items between its old and new
     * positions shift by one to make room.
     */
    suspend fun moveItem(shoppingListId: Int, itemId: Int, newIndex: Int)
    fun observeListForCustomer(customerId: Int): Flow<CachedShoppingListWithItems?>
    suspend fun addMissingItems(shoppingListItems: List<CachedShoppingListItem>)
    suspend fun insertList(shoppingList: CachedShoppingList): Int
    suspend fun deleteList(shoppingListId: Int)
}
