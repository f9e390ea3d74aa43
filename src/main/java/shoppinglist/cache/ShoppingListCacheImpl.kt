/*
 * Keeps a customer's shopping list in local storage by forwarding calls to the DAO. The calls that
 * change item positions (addItem, removeItems, moveItem, addMissingItems) read the list's items
 * and write re-indexed copies inside transactionRunner.runInTransaction, so the read and the write
 * happen in one transaction. Their subList calls treat an item's index as its position in the
 * getListItems result, so they rely on indexes running from 0 in that order.
 */
package shoppinglist.cache

import kotlinx.coroutines.flow.Flow
import app.database.trolley.ShoppingListDao
import app.transactions.TransactionRunner
import com.alrato.database.feature.shoppinglist.model.CachedShoppingList
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems

private typealias DbItem = CachedShoppingListItem

internal class ShoppingListCacheImpl(
    private val shoppingListDao: ShoppingListDao,
    private val transactionRunner: TransactionRunner
) : ShoppingListCache {

    override suspend fun addItem(shoppingListItem: DbItem) =
        transactionRunner.runInTransaction {
            val insertIndex = shoppingListItem.index
            val items = shoppingListDao.getListItems(shoppingListItem.shoppingListId).toMutableList()
            // Inserting at the end shifts nothing, so only the new item is written; an insertIndex
            // above the item count makes subList throw.
            if (insertIndex == items.size) {
                shoppingListDao.updateItem(shoppingListItem)
            } else {
                // Shift every item from the insert position one place down, then put the new item first
                val itemsToReindex = items.subList(insertIndex, items.size)
                    .map { it.copy(index = it.index + 1) }
                    .toMutableList()
                    .run {
                        add(0, shoppingListItem)
                        this
                    }
                shoppingListDao.saveItems(itemsToReindex)
            }
        }

    override suspend fun markListSynced(shoppingListId: Int) {
        shoppingListDao.markListSynced(shoppingListId)
    }

    override suspend fun getListWithItems(customerId: Int) = shoppingListDao.getListWithItems(customerId)

    override suspend fun removeItemsByText(items: List<String>) {
        shoppingListDao.removeItems(items)
    }

    override suspend fun removeItems(shoppingListId: Int, shoppingListItemIds: List<Int>) =
        transactionRunner.runInTransaction {
            shoppingListDao.deleteItemsById(shoppingListItemIds)
            // After deleting, the remaining items are renumbered from 0 in the order they come
            // back, so indexes 0,1,2,3 with 1 removed end as 0,1,2, and every remaining item is
            // saved.
            val items = shoppingListDao
                .getListItems(shoppingListId)
                .mapIndexed { index, item -> item.copy(index = index) }
            shoppingListDao.saveItems(items)
        }

    override suspend fun markItemDone(itemId: Int) {
        shoppingListDao.markItemDone(itemId)
    }

    override suspend fun clearItems(shoppingListId: Int) {
        shoppingListDao.clearItems(shoppingListId)
    }

    override suspend fun deleteItem(itemId: Int) = shoppingListDao.deleteItem(itemId)
    override suspend fun updateItemText(itemId: Int, text: String) = shoppingListDao.updateItemText(itemId, text)

    override suspend fun archiveList(shoppingListId: Int) {
        shoppingListDao.archiveList(shoppingListId)
    }

    override suspend fun getListCount(customerId: Int) = shoppingListDao.getListId(customerId)
    override suspend fun addItems(items: List<String>) = shoppingListDao.addItems(items)

    override suspend fun moveItem(shoppingListId: Int, itemId: Int, newIndex: Int) =
        transactionRunner.runInTransaction {
            val items = shoppingListDao.getListItems(shoppingListId)
            // An unknown itemId or an unchanged position returns without writing anything.
            val item = items.firstOrNull { it.id == itemId } ?: return@runInTransaction
            val index = item.index
            if (index == newIndex) return@runInTransaction
            // Only the items between the old and the new position change their index
            val updatedItems = if (newIndex > index) {
                // Moving from 1 to 3 takes indexes 1..3: the moved item gets 3, and the items at 2
                // and 3 move up to 1 and 2.
                items.subList(index, newIndex + 1).map {
                    it.copy(index = if (itemId == it.id) newIndex else it.index - 1)
                }
            } else {
                // Moving from 3 to 1 takes indexes 1..3: the moved item gets 1, and the items at 1
                // and 2 move down to 2 and 3.
                items.subList(newIndex, index + 1).map {
                    it.copy(index = if (itemId == it.id) newIndex else it.index + 1)
                }
            }
            shoppingListDao.saveItems(updatedItems)
        }

    override fun observeListForCustomer(customerId: Int) = shoppingListDao.getListsWithItemsFlow(customerId)

    override suspend fun addMissingItems(shoppingListItems: List<DbItem>) =
        transactionRunner.runInTransaction {
            // The list id comes from the first item, so an empty input throws and every item is
            // checked against that one list.
            val listId = shoppingListItems.first().shoppingListId
            val items = shoppingListDao.getListItems(listId)
            // Skip items whose text is already in the list and append the rest after the existing ones
            val missingItemsToReindex = shoppingListItems
                .filterNot { item -> items.any { it.text == item.text } }
                .map { it.copy(index = it.index + items.size) }
            shoppingListDao.saveItems(missingItemsToReindex)
        }

    override suspend fun insertList(shoppingList: CachedShoppingList) = shoppingListDao.insertList(shoppingList).toInt()

    override suspend fun deleteList(shoppingListId: Int) {
        shoppingListDao.deleteList(shoppingListId)
    }
}
