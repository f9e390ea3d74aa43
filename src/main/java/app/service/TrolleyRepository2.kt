/*
 * Keeps the local trolley cache and the remote trolley service in step, and publishes the outcome
 * to observers. Reads mostly go straight to the cache DAO, while loadTrolley and the update path
 * fetch the remote trolley and overwrite the cache through saveRemoteTrolley. Most item changes
 * funnel into sendUpdate, which counts pending requests in the update queue, flags lines dirty,
 * calls the service, then emits events, errors and a response on shared flows that callers
 * collect. The clearing paths wipe the cache and signal trolleyCleared.
 */
package app.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.dispatch.DispatcherProvider
import app.trolley.cache.TrolleyUpdateQueue
import app.trolley.mapping2.categoriesOf
import app.trolley.mapping2.conflictsOf
import app.trolley.mapping2.findProductByLineNumber
import app.trolley.mapping2.itemLineNumber
import app.trolley.mapping2.productLineNumber
import app.trolley.mapping2.productsOf
import app.trolley.mapping2.slotTypeValid
import app.trolley.mapping2.toCachedCategory
import app.trolley.mapping2.toCachedConflict
import app.trolley.mapping2.toCachedEmptyTrolley
import app.trolley.mapping2.toCachedProductDetail
import app.trolley.mapping2.toCachedTrolley
import app.trolley.mapping2.toCachedTrolleyItem
import app.trolley.mapping2.toDomainTrolley
import app.trolley.mapping2.toUpdateDeltas
import app.trolley.mapping2.trolleyItemsOf
import app.trolley.update.TrolleyUpdateWrapper
import app.trolley7.TrolleyCacheDao
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toCached
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.services.orders.model.RemoteConflictType
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import com.alrato.sdk.services.trolley.model.TrolleyItemUpdate
import com.alrato.sdk.services.trolley.model.TrolleyOperationError
import com.alrato.sdk.services.trolley.model.UpdateResponse
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxObservable
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import logging.Logger
import trolley6.TrolleyService

/**
 * Trolley repository over the GraphQL trolley service and the Room trolley cache. Updates are
 * written to the cache first (marked dirty), sent to the service, and the cache is then replaced
 * with the trolley the service returns; a failed update restores the previous items.
 */
class TrolleyRepository2(
    private val remoteDataSource: TrolleyService,
    private val searchRepository: SearchRepository,
    private val trolleyCache: TrolleyCacheDao,
    private val trolleyUpdateQueue: TrolleyUpdateQueue,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : TrolleyRepository {

    /**
     * SupervisorJob keeps one failed applyUpdate launch from cancelling the scope and the launches
     * that follow it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())

    /**
     * Posted rather than set because sendUpdate runs on the io dispatcher.
     */
    private val isUpdating = MutableLiveData(false)

    private val updatesEnabled = AtomicBoolean(true)

    /**
     * With no replay, emit never suspends while fewer than 16 values wait for slow collectors, and
     * values emitted while nobody collects are dropped.
     */
    private val trolleyUpdates = MutableSharedFlow<Pair<TrolleyUpdateInput, UpdateResponse>>(extraBufferCapacity = BUFFER)

    private val trolleyErrors = MutableSharedFlow<TrolleyOperationError?>(extraBufferCapacity = BUFFER)

    private val trolleyEvents = MutableSharedFlow<TrolleyEvent?>(extraBufferCapacity = BUFFER)

    /**
     * Hot subject with no replay: only subscribers present at the moment of a clear hear about it.
     */
    private val trolleyCleared = PublishSubject.create<Unit>()

    fun getRoomCache(): TrolleyCacheDao = trolleyCache

    fun getUpdatesEnabled(): AtomicBoolean = updatesEnabled

    /**
     * A line counts as in the trolley only when its cached quantity is positive; a missing line or
     * an amount of 0 gives false.
     */
    fun isInTrolley(itemId: String): Boolean =
        trolleyCache.getItemByLineNumber(itemId)?.let { it.quantity.amount > 0f } == true

    /**
     * Writes one update of a batch to the cache and queues it for the service; the previous item is
     * kept in the queue so a failed request can be rolled back.
     */
    fun applyItemUpdate(
        item: CachedTrolleyItem,
        canSubstitute: Boolean?,
        quantity: Quantity,
        note: String?,
        token: String,
        previous: CachedTrolleyItem,
    ) {
        // isDirty marks the cached row as changed locally but not yet confirmed by the service.
        val newItem = item.copy(
            canSubstitute = canSubstitute ?: item.canSubstitute,
            noteToShopper = note ?: item.noteToShopper,
            quantity = quantity.toCached(),
            isDirty = true,
        )
        trolleyCache.updateItemSync(newItem)
        // The wrapper carries the token and a timestamp; sendUpdate removes wrappers by line
        // number once a request for that line finishes.
        trolleyUpdateQueue.addUpdateWrapper(
            TrolleyUpdateWrapper(newItem, quantity, previous, token, System.currentTimeMillis())
        )
    }

    override suspend fun loadTrolley(): CachedTrolley = withContext(dispatcherProvider.io()) {
        // The remote fetch comes first, so if it throws the cache is left as it was and the
        // exception reaches the caller.
        saveRemoteTrolley(remoteDataSource.getTrolley())
        // Falls back to an empty CachedTrolley when the cache still holds nothing after the save.
        trolleyCache.getTrolley() ?: CachedTrolley()
    }

    override suspend fun getTrolleyContentsType(): CachedTrolleyContentsType =
        trolleyCache.getContentsType() ?: CachedTrolleyContentsType.NONE

    override fun observeIsUpdating(): LiveData<Boolean> = isUpdating

    override fun observeIsEmpty(): Flow<Boolean> = trolleyCache.observeIsEmpty()

    override fun observeTrolleyItemCount(): Flow<Int> = trolleyCache.observeItemCount()

    override fun observeLineNumbers(): LiveData<List<String>> = trolleyCache.observeLineNumbers()

    /**
     * Maps the remote enum to the cached one by constant name, so valueOf throws
     * IllegalArgumentException for a remote constant with no cached counterpart.
     */
    override fun observeConflictsByType(conflict: RemoteConflictType): LiveData<List<CachedConflict>> =
        trolleyCache.observeConflicts(CachedConflictType.valueOf(conflict.name))

    override fun observeConflicts(): LiveData<List<CachedConflict>> = trolleyCache.observeAllConflicts()

    override fun observeTrolley(): Flow<CachedTrolley?> = trolleyCache.observeTrolley()

    override fun observeHasPendingUpdates(): LiveData<Boolean> = trolleyCache.observeIsDirty()

    /**
     * Null trolleys, such as before the first save, are skipped rather than delivered.
     */
    override fun liveTrolley(): LiveData<CachedTrolley> =
        trolleyCache.observeTrolley().filterNotNull().asLiveData()

    override fun fetchTrolley(): Observable<CachedTrolley> = rxObservable(dispatcherProvider.io()) {
        // Sends the cached trolley first when there is one, so a subscriber has data before the
        // network call; the fresh trolley follows, or the stream errors if loading fails.
        trolleyCache.getTrolley()?.let { send(it) }
        send(loadTrolley())
    }

    override suspend fun getTrolleyItemDetails(): List<CachedTrolleyItemDetails> =
        withContext(dispatcherProvider.io()) { trolleyCache.getItemDetails() }

    override fun clearCachedTrolley(): Observable<Unit> = rxObservable(dispatcherProvider.io()) {
        trolleyCache.clearCache()
        // Signalled only after the cache is cleared, so a subscriber that reads the cache finds it
        // empty.
        trolleyCleared.onNext(Unit)
        send(Unit)
    }

    override fun observeTrolleyUpdates(): SharedFlow<Pair<TrolleyUpdateInput, UpdateResponse>> = trolleyUpdates

    override fun applyUpdate(updateInput: TrolleyUpdateInput) {
        // Fire-and-forget: the caller gets no result here and has to watch observeTrolleyUpdates
        // or observeTrolleyErrors.
        scope.launch { sendUpdate(updateInput) }
    }

    override fun updateItemQuantity(lineNumber: String, quantity: Quantity, token: String): Completable =
        rxCompletable(dispatcherProvider.io()) {
            // A line not yet cached is sent with an empty quantity in the requested unit as its
            // previous state, so both rollback and delta start from zero.
            val item = trolleyCache.getItemByLineNumber(lineNumber) ?: CachedTrolleyItem(lineNumber, Quantity.emptyOf(quantity.unitsOfMeasure).toCached())
            sendUpdate(updateInputOf(listOf(item), listOf(TrolleyItemUpdate(item, quantity, token))))
        }

    override fun updateItemWithMessage(
        internalId: Long,
        lineNumber: String,
        quantity: Quantity,
        token: String?,
        personalisedMessage: String?
    ): Completable? = rxCompletable(dispatcherProvider.io()) {
        val item = trolleyCache.getItemById(internalId) ?: CachedTrolleyItem(internalId, lineNumber, Quantity.emptyOf(quantity.unitsOfMeasure).toCached())
        // A null token becomes an empty string, and the personalised message is set on a copy of
        // the built update.
        val update = TrolleyItemUpdate(item, quantity, token.orEmpty()).copy(personalisedMessage = personalisedMessage)
        sendUpdate(updateInputOf(listOf(item), listOf(update)))
    }

    override fun observeOrderEditable(orderId: String): LiveData<Boolean> = trolleyCache.observeIsOrderCached(orderId)

    override fun observeTrolleyItems(): LiveData<List<CachedTrolleyItem?>?> =
        trolleyCache.observeItems().asLiveData().map { it }

    override fun observeTrolleyItemEntities(): Flow<List<CachedTrolleyItem?>?> = trolleyCache.observeItems()

    /**
     * A null id list becomes an empty lookup rather than an error.
     */
    override fun observeTrolleyItemsByInternalIds(internalItemIds: List<Long>?, token: String?): Single<List<CachedTrolleyItem?>>? =
        rxSingle(dispatcherProvider.io()) { trolleyCache.getItemsByIds(internalItemIds.orEmpty()) }

    /**
     * True while a request is in flight or while wrappers from applyItemUpdate still wait in the
     * queue.
     */
    override suspend fun hasPendingChanges(): Boolean =
        trolleyUpdateQueue.hasPendingRequests() || trolleyUpdateQueue.hasUpdateWrappers()

    override suspend fun resolveConflict(conflict: RemoteConflictType): List<CachedConflict> =
        withContext(dispatcherProvider.io()) { trolleyCache.fetchConflicts(CachedConflictType.valueOf(conflict.name)) }

    override suspend fun fetchRemoteTrolley(): GetTrolleyQuery.GetTrolley = remoteDataSource.getTrolley()

    override suspend fun addItemsToTrolley(
        listOfItems: List<Pair<String, Quantity>?>?,
        token: String,
        hasPreExistingConflicts: Boolean
    ) {
        withContext(dispatcherProvider.io()) {
            val items = listOfItems.orEmpty().filterNotNull()
            // Each pair becomes its cached line, or a new line carrying the requested quantity
            // when absent; this list is both the rollback state and the base for each update.
            val previous = items.map { (lineNumber, quantity) ->
                trolleyCache.getItemByLineNumber(lineNumber) ?: CachedTrolleyItem(lineNumber, quantity.toCached())
            }
            // zip pairs the two lists by index, and both come from the same filtered items, so
            // their lengths match.
            val updates = previous.zip(items) { item, (_, quantity) -> TrolleyItemUpdate(item, quantity, token) }
            // Here the conflict flag comes from the caller, while the other update paths compute
            // it from the cache in updateInputOf.
            sendUpdate(TrolleyUpdateInput(previous, updates, hasPreExistingConflicts))
        }
    }

    override suspend fun checkOrderEditable(orderId: String): Boolean = trolleyCache.checkOrderExists(orderId)

    override suspend fun clearTrolley(token: String?) {
        withContext(dispatcherProvider.io()) {
            // Only the local cache is cleared; emptyTrolleyRemote is the path that also empties
            // the trolley on the service.
            trolleyCache.clearCache()
            trolleyCleared.onNext(Unit)
        }
    }

    override fun refreshTrolley(): Observable<Unit> = rxObservable(dispatcherProvider.io()) {
        try {
            loadTrolley()
            // Refreshed is emitted only after loadTrolley has saved the new trolley into the
            // cache.
            trolleyEvents.emit(TrolleyEvent.Refreshed)
            send(Unit)
        } catch (e: Exception) {
            logger.logError(throwable = e, message = "Trolley refresh failed")
            trolleyErrors.emit(TrolleyOperationError.RefreshFailed)
            // Rethrown after reporting so the Rx subscriber also receives the failure.
            throw e
        }
    }

    override fun getTrolleyItem(lineNumber: String?, token: String?): Single<CachedTrolleyItem>? =
        rxSingle(dispatcherProvider.io()) {
            // A null line number is looked up as an empty string, and no match ends the Single
            // with NoSuchElementException.
            trolleyCache.getItemByLineNumber(lineNumber.orEmpty())
                ?: throw NoSuchElementException("No trolley item for line $lineNumber")
        }

    override fun getTrolleyTotals(): CachedTrolleyTotals = trolleyCache.getTotals() ?: CachedTrolleyTotals()

    override suspend fun emptyTrolleyRemote(): EmptyTrolleyMutation.EmptyTrolley = withContext(dispatcherProvider.io()) {
        // The cache is wiped and rewritten only after the remote mutation returns, so a failure
        // leaves it untouched.
        remoteDataSource.emptyTrolley().also { emptied ->
            trolleyCache.deleteAll()
            // Both slot flags are passed as true, the same values saveRemoteTrolley uses when the
            // remote trolley gives none.
            trolleyCache.saveTrolley(emptied.toCachedEmptyTrolley(slotChangeable = true, slotTypeValid = true))
            trolleyCleared.onNext(Unit)
        }
    }

    override fun observeTrolleyErrors(): SharedFlow<TrolleyOperationError?> = trolleyErrors

    override suspend fun fetchTrolleyItemDetails(): List<CachedTrolleyItemDetails> = trolleyCache.fetchItemDetails()

    override fun observeTrolleyEvents(): SharedFlow<TrolleyEvent?> = trolleyEvents

    override fun observeTrolleyCleared(): Observable<Unit> = trolleyCleared

    override fun getTrolleyItemEntityDetails(filter: List<String>): Flow<List<CachedTrolleyItemDetails?>> =
        trolleyCache.observeItemDetails(filter).map { it }

    override fun hasItem(lineNumber: String): Boolean = trolleyCache.getItemByLineNumber(lineNumber) != null

    override fun updateSubstitution(internalId: Long, canSubstitute: Boolean, token: String?): Completable =
        rxCompletable(dispatcherProvider.io()) {
            // An id missing from the cache completes without writing or sending anything.
            val item = trolleyCache.getItemById(internalId) ?: return@rxCompletable
            // The cache is written before the request, but the update is built from the item read
            // before that write, so that earlier item is also the rollback state.
            trolleyCache.setCanSubstitute(internalId, canSubstitute)
            val update = TrolleyItemUpdate(item, item.quantity.toDomain(), canSubstitute, item.noteToShopper, token.orEmpty())
            sendUpdate(updateInputOf(listOf(item), listOf(update)))
        }

    override fun updateNoteToShopper(internalId: Long, noteToShopper: String?, token: String?): Completable? =
        rxCompletable(dispatcherProvider.io()) {
            val item = trolleyCache.getItemById(internalId) ?: return@rxCompletable
            trolleyCache.updateItemNote(internalId, noteToShopper)
            val update = TrolleyItemUpdate(item, item.quantity.toDomain(), item.canSubstitute, noteToShopper, token.orEmpty())
            sendUpdate(updateInputOf(listOf(item), listOf(update)))
        }

    /**
     * Marks the batch as having existing conflicts when any cached conflict type holds at least
     * one conflict, querying the types one at a time.
     */
    private suspend fun updateInputOf(previous: List<CachedTrolleyItem>, updates: List<TrolleyItemUpdate>) =
        TrolleyUpdateInput(previous, updates, CachedConflictType.entries.any { trolleyCache.fetchConflicts(it).isNotEmpty() })

    /**
     * Marks the lines dirty, sends the updates, then stores the trolley the service holds now and
     * emits the lines' quantity changes (a line not yet in the trolley had none before). On
     * failure the previous items are restored and an UpdateFailed error is emitted.
     */
    private suspend fun sendUpdate(updateInput: TrolleyUpdateInput) {
        // An empty batch returns before touching the queue, so it produces no events, response or
        // pending count.
        if (updateInput.itemUpdatesList.isEmpty()) return
        val tokens = updateInput.itemUpdatesList.map { it.token }
        val lineNumbers = updateInput.itemUpdatesList.map { it.lineNumber }
        // Matched by the decrement in finally, so every increment is undone even when the request
        // fails.
        trolleyUpdateQueue.incrementPendingRequests()
        isUpdating.postValue(true)
        // PendingChange goes out before the network call so observers can show progress at once.
        trolleyEvents.emit(TrolleyEvent.PendingChange)
        val response = try {
            // Inside the try, so a failure while flagging also triggers the restore below.
            trolleyCache.updateDirtyFlag(lineNumbers, true)
            remoteDataSource.updateTrolleyItems(updateInput.itemUpdatesList)
            // Sent: the service's trolley now replaces these lines (a line it no longer holds goes).
            trolleyCache.updateDirtyFlag(lineNumbers, false)
            val trolley = remoteDataSource.getTrolley(isInitialUpdate = false)
            saveRemoteTrolley(trolley)
            // The deltas come from the request input, while the domain trolley comes from the
            // refetched response.
            trolleyEvents.emit(TrolleyEvent.TrolleyQuantitiesUpdate(updateInput.toUpdateDeltas(), trolley.toDomainTrolley()))
            // Keys each conflict in the new trolley to the tokens of this batch's updates on the
            // same line. For example, updates on lines A and B with a conflict only on B give that
            // conflict B's token, and a conflict on a line outside the batch maps to an empty
            // list.
            val tokensPerConflict = trolley.conflictsOf().map { it.toCachedConflict() }
                .associateWith { conflict ->
                    updateInput.itemUpdatesList.filter { it.lineNumber == conflict.lineNumber }.map { it.token }
                }
            UpdateResponse.Success(tokens, tokensPerConflict)
        } catch (e: Exception) {
            logger.logError(throwable = e, message = "Trolley update failed")
            // Rolls back to the previousItemsList carried in the input, as each caller built it.
            trolleyCache.restoreTrolleyItems(updateInput.previousItemsList)
            trolleyErrors.emit(TrolleyOperationError.UpdateFailed(updateInput))
            UpdateResponse.Error(tokens, e)
        } finally {
            // Queued wrappers for these lines are dropped whether the request succeeded or failed.
            lineNumbers.forEach { trolleyUpdateQueue.removeUpdatesForLineNumber(it) }
            trolleyUpdateQueue.decrementPendingRequests()
            // Stays true while other requests are still counted as pending, so overlapping updates
            // keep the indicator on until the last one ends.
            isUpdating.postValue(trolleyUpdateQueue.hasPendingRequests())
        }
        // Recorded and emitted after finally, so observers see the response only once the pending
        // count is already updated.
        trolleyUpdateQueue.addUpdateResponse(response)
        trolleyUpdates.emit(updateInput to response)
    }

    private fun saveRemoteTrolley(remote: GetTrolleyQuery.GetTrolley) {
        val products = remote.productsOf()
        // Replaces the cached trolley, items, products with their categories, and conflicts in one
        // call, all built from the same remote trolley.
        trolleyCache.saveFullTrolley(
            trolley = remote.toCachedTrolley(
                slotChangeable = remote.slotChangeable ?: true,
                slotTypeValid = remote.slotTypeValid() ?: true,
            ),
            trolleyItems = remote.trolleyItemsOf().orEmpty().map {
                // Each item is paired with the product that has the same line number; the lookup
                // may find none.
                it.toCachedTrolleyItem(products.findProductByLineNumber(it.itemLineNumber()))
            },
            productsWithCategories = products.map { product ->
                product.toCachedProductDetail() to product.categoriesOf().mapIndexed { index, category ->
                    category.toCachedCategory(product.productLineNumber(), index)
                }
            },
            conflicts = remote.conflictsOf().map { it.toCachedConflict() },
        )
    }

    private companion object {
        /**
         * Extra buffer slots shared by the three shared flows above.
         */
        const val BUFFER = 16
    }
}
