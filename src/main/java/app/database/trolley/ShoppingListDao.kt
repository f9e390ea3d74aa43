package app.database.trolley

import com.alrato.database.feature.shoppinglist.model.CachedShoppingList
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems
import kotlinx.coroutines.flow.Flow

/**
 * Stores a customer's shopping list and its items. The list is found by customer id, while item
 * operations take an item id, a list of item ids or the shopping list id. Items can be added or
 * removed as strings, saved as whole records, edited, marked done, deleted singly, by ids or all
 * at once. The list itself can be inserted, read with its items once or as a flow, archived,
 * marked synced or deleted.
 */
interface ShoppingListDao {
    suspend fun addItems(items: List<String>)

    suspend fun saveItems(shoppingListItems: List<CachedShoppingListItem>)

    suspend fun deleteItem(itemId: Int)

    suspend fun updateItemText(itemId: Int, text: String)

    suspend fun removeItems(items: List<String>)

    suspend fun markItemDone(itemId: Int)

    suspend fun deleteList(shoppingListId: Int)

    suspend fun getListItems(shoppingListId: Int): List<CachedShoppingListItem>

    /**
     * Unlike most lookups here this is not suspending, and it returns null as a possible list id.
     */
    fun getListId(customerId: Int) : Int?

    suspend fun updateItem(shoppingListItem: CachedShoppingListItem)

    fun getListsWithItemsFlow(customerId: Int) : Flow<CachedShoppingListWithItems?>

    suspend fun clearItems(shoppingListId: Int)

    suspend fun archiveList(shoppingListId: Int)

    suspend fun getListWithItems(customerId: Int) : CachedShoppingListWithItems?

    suspend fun insertList(shoppingList: CachedShoppingList): Long

    suspend fun deleteItemsById(shoppingListItemIds: List<Int>)

    suspend fun markListSynced(shoppingListId: Int)
}
