/*
 * Stores one shopping list per customer in the local ShoppingListCache and exposes it as domain
 * ShoppingList objects. The customer id is read from the authentication state each time it is
 * used, and the write methods switch to the IO dispatcher before calling the cache. Many writes
 * first resolve the list id through fetchOrCreateListId, which inserts an empty list when the
 * cache returns none, so those calls never need a list to exist beforehand. Reads map cached rows
 * to domain models, and observation wraps the cache flow in ShoppingListFlow, which converts each
 * emission as it passes.
 */
package app.shoppinglist

import app.dispatch.DispatcherProvider
import app.shoppinglist.mapper.toCachedShoppingList
import app.shoppinglist.mapper.toCachedShoppingListItem
import app.shoppinglist.mapper.toShoppingList
import app.utils2.nullIfEmpty
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems
import com.alrato.sdk.domain.core.shoppinglist.ShoppingList
import com.alrato.sdk.domain.core.shoppinglist.ShoppingListItem
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger
import shoppinglist.cache.ShoppingListCache

internal class ShoppingListRepository2(
    private val cache: ShoppingListCache,
    private val authenticationState: () -> AuthenticationState,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : ShoppingListRepository {

    /**
     * Re-evaluated on every access, so a change in authentication state between calls makes later
     * calls work on another customer's list.
     */
    private val customerId: Int
        get() = authenticationState().customerId

    /**
     * Takes the value getListCount returns for the customer as the list id; only a null result
     * leads to createShoppingList, so any non-null value is used as is.
     */
    private suspend fun fetchOrCreateListId(): Int {
        return cache.getListCount(customerId) ?: createShoppingList()
    }

    /**
     * Stores a default ShoppingList for the current customer and returns the id insertList
     * reports, which callers then pass to item operations.
     */
    private suspend fun createShoppingList(): Int {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 New Shopping list created 📝")
        return cache.insertList(shoppingList = ShoppingList().toCachedShoppingList(customerId))
    }

    /**
     * The customer id is captured once here, so the returned flow keeps following that customer
     * even if the authentication state changes later.
     */
    override fun observeShoppingList(): Flow<ShoppingList?> {
        val source: Flow<CachedShoppingListWithItems?> = cache.observeListForCustomer(customerId)
        return ShoppingListFlow(source)
    }

    /**
     * Runs on the caller's dispatcher, unlike the write methods; when the cache has no list for
     * the customer the result is null.
     */
    override suspend fun getShoppingList(): ShoppingList? {
        return cache.getListWithItems(customerId)?.toShoppingList()
    }

    /**
     * Items are numbered by their position in names, so [milk, eggs] becomes milk at index 0 and
     * eggs at index 1, both unticked. The list is fetched or created even when names is empty; in
     * that case nullIfEmpty's null result skips addMissingItems.
     */
    override suspend fun insertItems(names: List<String>): Unit = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Added new shopping list items 📝")
        fetchOrCreateListId()
            .let { id ->
                names.mapIndexed { index, name ->
                    ShoppingListItem(index = index, text = name, isTicked = false).toCachedShoppingListItem(id)
                }.nullIfEmpty()
            }?.let { listItems -> cache.addMissingItems(listItems) }
    }

    /**
     * position is stored as the item's index without being checked against the size of the list.
     */
    override suspend fun insertItem(position: Int, name: String, isTicked: Boolean) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 New Shopping list item created 📝")
        val listId = fetchOrCreateListId()
        cache.addItem(
            ShoppingListItem(index = position, text = name, isTicked = isTicked).toCachedShoppingListItem(listId)
        )
    }

    override suspend fun removeItems(itemIds: List<Int>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list items $itemIds removed 📝")
        val listId = fetchOrCreateListId()
        cache.removeItems(listId, itemIds)
    }

    override suspend fun moveItem(itemId: Int, index: Int) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping item $itemId moved to index $index 📝")
        val listId = fetchOrCreateListId()
        cache.moveItem(listId, itemId, index)
    }

    /**
     * Works by item id alone, without resolving or creating a list first.
     */
    override suspend fun removeItem(itemId: Int) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list ticked item $itemId 📝")
        cache.deleteItem(itemId)
    }

    override suspend fun replaceItems(itemIds: List<String>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list tick items $itemIds 📝")
        cache.removeItemsByText(itemIds)
    }

    override suspend fun tickItem(itemId: Int) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-ticked item $itemId 📝")
        cache.markItemDone(itemId)
    }

    override suspend fun addItems(itemIds: List<String>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-tick items $itemIds 📝")
        cache.addItems(itemIds)
    }

    /**
     * Resolves or creates the list before handing its id to the cache, so this call can create an
     * empty list.
     */
    override suspend fun tickAll() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list ticked all items 📝")
        val listId = fetchOrCreateListId()
        cache.archiveList(listId)
    }

    override suspend fun untickAll() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-ticked all items 📝")
        val listId = fetchOrCreateListId()
        cache.clearItems(listId)
    }

    override suspend fun updateItemText(itemId: Int, text: String) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list item $itemId text updated 📝")
        cache.updateItemText(itemId, text)
    }

    override suspend fun hideTickedItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list all ticked items hidden 📝")
        val listId = fetchOrCreateListId()
        cache.deleteList(listId)
    }

    override suspend fun showTickedItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list all items shown 📝")
        val listId = fetchOrCreateListId()
        cache.markListSynced(listId)
    }

    /**
     * Removes the ticked items of the current list; the others are renumbered by removeItems.
     */
    override suspend fun clearTickedItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list ticked items cleared 📝")
        val listId = fetchOrCreateListId()
        // A missing list yields an empty id list through orEmpty, so removeItems is still called,
        // just with no ids.
        val tickedIds = cache.getListWithItems(customerId)?.shoppingListItems.orEmpty().filter { it.isTicked }.map { it.id }
        cache.removeItems(listId, tickedIds)
    }

    override suspend fun clearItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list items cleared 📝")
        val listId = fetchOrCreateListId()
        // Collects every item id, ticked or not, and sends them through the same removeItems path
        // as clearTickedItems.
        val itemIds = cache.getListWithItems(customerId)?.shoppingListItems.orEmpty().map { it.id }
        cache.removeItems(listId, itemIds)
    }

    /**
     * This repository keeps the list only in the local cache (it has no remote client), so there
     * is nothing to send or fetch: the observed list is already the stored one.
     */
    override suspend fun syncShoppingList() {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list is local only, nothing to sync 📝")
    }

    /**
     * Like syncShoppingList, this only logs and does not switch dispatcher, since it touches no
     * cache.
     */
    override suspend fun refreshShoppingList() {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list is local only, nothing to refresh 📝")
    }

    companion object {}

    /**
     * A cold flow: every collect subscribes to the cache flow again, so each collector gets its
     * own stream.
     */
    private class ShoppingListFlow(
        private val source: Flow<CachedShoppingListWithItems?>
    ) : Flow<ShoppingList?> {
        override suspend fun collect(collector: FlowCollector<ShoppingList?>) {
            source.collect(ShoppingListFlowCollector(collector))
        }

        private class ShoppingListFlowCollector(
            private val collector: FlowCollector<ShoppingList?>
        ) : FlowCollector<CachedShoppingListWithItems?> {

            /**
             * A null cached value is forwarded as null; otherwise the cached list with its items
             * is mapped to a domain ShoppingList before being emitted.
             */
            override suspend fun emit(value: CachedShoppingListWithItems?) {
                collector.emit(value?.toShoppingList())
            }
        }

    }

}
