package app.shoppinglist

import app.dispatch.DispatcherProvider
import app.shoppinglist.mapper.CachedShoppingListMapper
import app.shoppinglist.mapper.ShoppingListMapper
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
     * Read from authenticationState on every access, so calls made after the customer changes use
     * the new customer.
     */
    private val customerId: Int
        get() = authenticationState().customerId

    /**
     * A null from the cache lookup creates a new list for the current customer and returns the id
     * from that insert. Every mutation that needs a list id goes through here, so those calls
     * never run without a list.
     */
    private suspend fun fetchOrCreateListId(): Int {
        return cache.getListCount(customerId) ?: createShoppingList()
    }

    private suspend fun createShoppingList(): Int {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 New Shopping list created 📝")
        return cache.insertShoppingList(shoppingList = ShoppingListMapper.toCachedShoppingList(ShoppingList(), customerId))
    }

    override fun observeShoppingList(): Flow<ShoppingList?> {
        // customerId is read once, here, so the returned flow stays on this customer even if
        // authentication changes later.
        val source: Flow<CachedShoppingListWithItems?> = cache.observeListForCustomer(customerId)
        return ShoppingListFlow(source)
    }

    override suspend fun fetchShoppingList(): ShoppingList? {
        return cache.getListForCustomer(customerId)?.let { CachedShoppingListMapper.toShoppingList(it) }
    }

    /**
     * All cache writes run on the io dispatcher. The logging happens inside that context too.
     */
    override suspend fun addItems(names: List<String>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Added new shopping list items 📝")
        // A list is created and its id fetched even when names is empty, so an empty call can
        // still insert a list. Only the cache write is skipped.
        fetchOrCreateListId()
            .let { id ->
                names.mapIndexed { index, name ->
                    ShoppingListMapper.toCachedShoppingListItem(ShoppingListItem(position = index, name = name, isTicked = false), id)
                }.nullIfEmpty()
            }?.let { listItems -> cache.addItems(listItems) }
    }

    override suspend fun addItem(position: Int, name: String, isTicked: Boolean) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 New Shopping list item created 📝")
        val listId = fetchOrCreateListId()
        cache.insertItem(
            ShoppingListMapper.toCachedShoppingListItem(ShoppingListItem(position = position, name = name, isTicked = isTicked), listId)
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
     * Works by item id alone, so unlike the list-wide operations this never creates a list.
     */
    override suspend fun tickItem(itemId: Int) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list ticked item $itemId 📝")
        cache.tickItem(itemId)
    }

    override suspend fun tickItems(itemIds: List<String>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list tick items $itemIds 📝")
        cache.tickItems(itemIds)
    }

    override suspend fun unTickItem(itemId: Int) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-ticked item $itemId 📝")
        cache.unTickItem(itemId)
    }

    override suspend fun unTickItems(itemIds: List<String>) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-tick items $itemIds 📝")
        cache.unTickItems(itemIds)
    }

    override suspend fun tickAllItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list ticked all items 📝")
        val listId = fetchOrCreateListId()
        cache.tickAllItems(listId)
    }

    override suspend fun unTickAllItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list un-ticked all items 📝")
        val listId = fetchOrCreateListId()
        cache.unTickAllItems(listId)
    }

    override suspend fun updateItemText(itemId: Int, text: String) = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list item $itemId text updated 📝")
        cache.updateItemText(itemId, text)
    }

    override suspend fun hideTickedItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list all ticked items hidden 📝")
        val listId = fetchOrCreateListId()
        cache.hideTickedItems(listId)
    }

    override suspend fun showAllItems() = withContext(dispatcherProvider.io()) {
        logger.logVerbose(tag = "ShoppingListRepository", message = "📝 Shopping list all items shown 📝")
        val listId = fetchOrCreateListId()
        cache.showAllItems(listId)
    }

    companion object

    /**
     * Maps each cached emission to the domain model, keeping the source's timing and cancellation.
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
             * A null from the cache is forwarded as null rather than skipped, so collectors also
             * see the case where no list exists.
             */
            override suspend fun emit(value: CachedShoppingListWithItems?) {
                collector.emit(value?.let { CachedShoppingListMapper.toShoppingList(value) })
            }
        }

    }

}
