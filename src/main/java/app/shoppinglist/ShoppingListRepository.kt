/*
 * Declares the calls for reading, syncing and editing one shopping list. It holds no state and no
 * implementation, so every behaviour, including what a null result means, comes from the class
 * that implements it.
 */
package app.shoppinglist

import kotlinx.coroutines.flow.Flow
import com.alrato.sdk.domain.core.shoppinglist.ShoppingList

/**
 * Every item operation takes an itemId, except insertItem, which takes an index instead.
 */
interface ShoppingListRepository {

    /**
     * Both this stream and getShoppingList can yield null, so callers must handle a missing list
     * in either path.
     */
    fun observeShoppingList(): Flow<ShoppingList?>

    suspend fun getShoppingList(): ShoppingList?

    suspend fun syncShoppingList()

    suspend fun refreshShoppingList()

    suspend fun addItems(items: List<String>)

    suspend fun removeItem(itemId: Int)

    suspend fun updateItemText(itemId: Int, text: String)

    suspend fun replaceItems(items: List<String>)

    suspend fun tickItem(itemId: Int)

    suspend fun insertItem(index: Int, text: String, isTicked: Boolean)

    suspend fun moveItem(itemId: Int, newIndex: Int)

    suspend fun removeItems(itemIds: List<Int>)

    suspend fun insertItems(items: List<String>)

    suspend fun clearTickedItems()

    suspend fun tickAll()

    suspend fun untickAll()

    suspend fun showTickedItems()

    suspend fun hideTickedItems()

    suspend fun clearItems()

}
