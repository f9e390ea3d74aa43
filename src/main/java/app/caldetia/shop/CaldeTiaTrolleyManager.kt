/*
 * Keeps a shopper's trolley in step with the server. Each intention passed to setTrolleyIntention
 * is applied locally at once and also emitted to a collector started in init. That collector
 * batches intentions with bufferWithTimeout, turns them into operations and hands them to
 * trolleyRequestHandler. It then drains the queue one operation at a time under drainLock. Each
 * scan or quantity update calls ShopTrolleyApi, writes the response into the room cache and emits
 * item events. The isSyncing and isProcessing flags let syncTrolleyCache either start a drain
 * itself or leave it to a running loop, which reports checkout ready or cancelled when it
 * finishes.
 */
package app.caldetia.shop

import app.analytics7.AnalyticsTracker
import app.dispatch.DispatcherProvider
import app.extensions.bufferWithTimeout
import app.result.Box
import app.result.runSuspendCatching as boxCatching
import app.result.getValueOrNull as getOrNull
import app.caldetia.cache.CaldeTiaCache
import app.caldetia.mapping.fromShopTrolley
import app.caldetia.mapping.fromShopTrolleyItem
import app.caldetia.mapping.retailShopPrice
import app.caldetia.mapping.toItemResponse
import app.caldetia.mapping.toCaldeTiaShopTrolley
import app.caldetia.mapping.toTrolleyItem
import app.caldetia.mapping.toTrolleyTotals
import caldetia.repository.TrolleyRepository
import app.caldetia.trolley.TrolleyEventEmitter
import app.caldetia.trolley.TrolleyIntentionProcessor
import app.caldetia.trolley.TrolleyOperationHandler
import app.caldetia.trolley.NetworkStatusMonitor
import app.shop.usecases.GetBranchIdUseCase
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.exceptions.CaldeTiaAbortCheckoutException
import com.alrato.caldetia.domain.exceptions.CaldeTiaItemNotFoundException
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyOperationResult
import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolleyTotals
import com.alrato.sdk.graphql.fragment.ShopTrolley
import com.alrato.sdk.shared.exceptions.NetworkException
import shop.api.ShopTrolleyApi
import shop.events.ZeroPricingEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages trolley operations and state for the Scan Pay Go feature.
 *
 * This manager handles the lifecycle of trolley operations including scanning, updating,
 * and synchronizing with the server.
 *
 * @param trolleyService The service for trolley operations
 * @param roomCache Local cache for persisting trolley state
 * @param trolleyEventHandler Handler for emitting trolley events
 * @param dispatcherProvider Coroutine dispatcher provider
 * @param trolleyRequestHandler Manages pending operations
 * @param trolleyIntentionHandler Processes user trolley intentions
 * @param networkStatusHelper Manages network connectivity state
 * @param newRelicRecorder Records monitoring events
 * @param getBranchId Provides branch ID for the current store
 * @param customerId Provides customer ID for trolley association
 */
class CaldeTiaTrolleyManager(
    private val trolleyService: ShopTrolleyApi,
    private val roomCache: CaldeTiaCache,
    private val trolleyEventHandler: TrolleyEventEmitter,
    private val dispatcherProvider: DispatcherProvider,
    internal val trolleyRequestHandler: TrolleyOperationHandler,
    internal val trolleyIntentionHandler: TrolleyIntentionProcessor,
    internal val networkStatusHelper: NetworkStatusMonitor,
    private val newRelicRecorder: AnalyticsTracker,
    private val getBranchId: GetBranchIdUseCase,
    private val customerId: () -> Int,
    coroutineScope: CoroutineScope,
) : TrolleyRepository {

    companion object

    /**
     * Replay of one lets the tryEmit in init succeed with no subscriber, so the combine in
     * observeTrolley has a value to pair with and emits as soon as the cache does. Every later
     * emit makes observeTrolley re-filter the items against the current pending intentions and
     * network state.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Without replay, an intention emitted while nothing collects is dropped. The collector is
     * started in init so that setTrolleyIntention always has a subscriber.
     */
    private val operationTrigger = MutableSharedFlow<TrolleyIntention>()
    /**
     * True while a checkout waits for the queue to drain. It is set only by syncTrolleyCache and
     * cleared by resetState, an Abort result or clearCheckoutDetails.
     */
    private val isSyncing = AtomicBoolean()
    /**
     * True while a drain loop runs or is about to run. syncTrolleyCache reads it to decide whether
     * to start its own drain.
     */
    private val isProcessing = AtomicBoolean()
    /**
     * Both the init collector and syncTrolleyCache drain under this lock, so at most one
     * processNextOperation chain runs at a time.
     */
    private val drainLock = Mutex()

    init {
        refreshTrigger.tryEmit(Unit)
        coroutineScope.launch {
            operationTrigger
                .bufferWithTimeout(50, 1000L)
                .map { intentions ->
                    trolleyIntentionHandler.processIntentions(intentions, networkStatusHelper.isNetworkAvailable)
                }
                .collect { operations ->
                    trolleyRequestHandler.sendOperations(operations)
                    // The whole queue is drained before the collector takes the next batch,
                    // because processNextOperation recurses until the queue is empty or an
                    // operation stops it.
                    drainLock.withLock { processNextOperation() }
                }
        }
    }

    /**
     * Runs one queued operation, then recurses on success, so a single call works through the
     * queue until it is empty, an Abort occurs or an error happens during checkout. Callers hold
     * drainLock.
     */
    internal suspend fun processNextOperation() {
        // Raised on entry so that syncTrolleyCache will not start a second loop while this one runs.
        isProcessing.set(true)
        val nextOperation = trolleyRequestHandler.nextOperation()
        if (nextOperation == null) {
            handleQueueEmpty()
            return
        }

        // Each operation type has its own handler, and each handler maps every outcome to one of
        // three results: Proceed, ProceedFromError or Abort.
        val result = when (nextOperation) {
            is TrolleyOperation.ScanItem -> scanItem(nextOperation)
            is TrolleyOperation.UpdateItem -> updateItemQuantity(nextOperation)
        }

        when (result) {
            is CaldeTiaTrolleyOperationResult.Proceed -> {
                trolleyRequestHandler.completeOperation(nextOperation)
                trolleyRequestHandler.onStop()
                processNextOperation()
            }

            is CaldeTiaTrolleyOperationResult.ProceedFromError -> {
                trolleyRequestHandler.completeOperation(nextOperation)
                trolleyRequestHandler.onStop()
                // During a checkout any failed operation cancels the checkout and clears both
                // flags, ending this loop. The operations still queued stay there for the next
                // drain.
                if (isSyncing.get()) {
                    trolleyEventHandler.onCheckoutCancelled(CaldeTiaAbortCheckoutException("Trolley operation failed"))
                    resetState()
                } else {
                    processNextOperation()
                }
            }

            is CaldeTiaTrolleyOperationResult.Abort -> {
                // Abort does not complete the operation. On a network error handleError has
                // already marked the queued operations offline.
                trolleyRequestHandler.onStop()
                // Cleared so that a later syncTrolleyCache can start a fresh drain after the
                // abort.
                isProcessing.set(false)
                if (isSyncing.get()) {
                    trolleyEventHandler.onCheckoutCancelled(result.cause)
                    isSyncing.set(false)
                }
            }
        }
    }

    /**
     * If the intention processor still holds pending operations, both flags stay set.
     * syncTrolleyCache then keeps deferring, and the collector's next batch resumes draining.
     */
    private suspend fun handleQueueEmpty() {
        if (!trolleyIntentionHandler.hasPendingOperations()) {
            if (isSyncing.get()) {
                trolleyEventHandler.onCheckoutReady()
            }
            resetState()
        }
    }

    private suspend fun handleError(
        operation: TrolleyOperation,
        error: Throwable,
    ): CaldeTiaTrolleyOperationResult {
        // Every error reaches the network monitor first, whether or not it is a network error.
        networkStatusHelper.reportError(error)
        // A network error marks the pending items and every queued operation offline and aborts
        // the loop. Any other error fails only this operation and lets the loop go on.
        if (error is NetworkException) {
            trolleyIntentionHandler.clearPending()
            trolleyRequestHandler.onStart()
            refreshTrigger.emit(Unit)
            return CaldeTiaTrolleyOperationResult.Abort(error)
        }

        // CaldeTiaItemNotFoundException comes from confirmItemAddition and raises no trolley
        // error event.
        if (error !is CaldeTiaItemNotFoundException) {
            val barcode = findBarcodeForOperation(operation)
            trolleyEventHandler.onTrolleyError(
                CaldeTiaTrolleyError.of(
                    operation = operation,
                    itemInfo = barcode,
                    error = error,
                ),
            )
        }
        // Outside the network case, the failed operation goes back to the intention processor, and
        // a refresh re-filters the observed items.
        trolleyIntentionHandler.enqueueOperation(operation)
        refreshTrigger.emit(Unit)
        return CaldeTiaTrolleyOperationResult.ProceedFromError
    }

    /**
     * Merges a server trolley into the cache. Each response item keeps the internalId, EAN and
     * barcode format of the cached item with the same itemId. An item that is not cached takes the
     * operation's internalId and the ScanItem barcode; for an UpdateItem the cast throws. That
     * exception, and the checkNotNull on the cache, reach the caller's boxCatching and end in
     * handleError.
     */
    private suspend fun applyTrolleyUpdate(
        trolleyId: String,
        response: ShopTrolley,
        operation: TrolleyOperation,
    ): CaldeTiaTrolleyOperationResult {
        // A parsed server response counts as proof that the network works.
        networkStatusHelper.onNetworkAvailable()
        val shopTrolleyId = response.trolleyId
        val currentCache = checkNotNull(roomCache.getTrolleyWithItems(trolleyId))
        val updatedItems = response.items
            ?.filterNotNull()
            ?.map { item ->
                val cachedItem = currentCache.items.find {
                    it.itemId == item.toItemResponse().itemId
                }
                val internalId = cachedItem?.internalId
                    ?: operation.internalId.value
                val ean = cachedItem?.ean
                    ?: (operation as TrolleyOperation.ScanItem).barcode.rawValue
                val barcodeFormat = cachedItem?.barcodeFormat
                    ?: (operation as TrolleyOperation.ScanItem).barcode.barcodeFormat.name
                // Only the item this operation targets is checked for zero pricing.
                if (internalId == operation.internalId.value) {
                    onShopTrolleyItemChanged(item, ean)
                }
                item.fromShopTrolleyItem(
                    trolleyId = shopTrolleyId,
                    internalId = internalId,
                    barcodeFormat = barcodeFormat,
                )
            }
            .orEmpty()

        trolleyIntentionHandler.dispatchOperation(operation)
        val updatedTrolley = response.fromShopTrolley(trolleyId)
        // A null items list in the response saves the trolley with an empty item list.
        roomCache.saveTrolleyWithItems(updatedTrolley, updatedItems)
        // currentCache was read before the save, so this diff compares the trolley before the
        // operation with the trolley after it.
        emitItemChanges(operation, currentCache.items, updatedItems)
        return CaldeTiaTrolleyOperationResult.Proceed
    }

    private suspend fun onShopTrolleyItemChanged(item: ShopTrolley.Item, barcode: String) {
        val trolleyItem = item.toItemResponse()
        // -1.0 stands in for a missing price or quantity, so missing data never passes the
        // zero-price test. For example, price 0.0 with quantity 2 records an event, while a null
        // price becomes -1.0 and records nothing.
        val price = trolleyItem.retailShopPrice?.amount ?: -1.0
        val quantity = trolleyItem.quantity.shopQuantity.amount?.toDouble() ?: -1.0
        if (price == 0.0 && quantity > 0.0) {
            newRelicRecorder.recordEvent(
                ZeroPricingEvent(
                    barcode,
                    getBranchId.getBranchId().getOrNull()?.value,
                    trolleyItem.lineNumber,
                ),
            )
        }
    }

    private suspend fun emitItemChanges(
        operation: TrolleyOperation,
        originalItems: List<CachedCaldeTiaShopTrolleyItem>,
        updatedItems: List<CachedCaldeTiaShopTrolleyItem>,
    ) {
        // A null originalItem means the operation added the item, and a null updatedItem means the
        // item left the trolley. Both events receive these nulls as given.
        val originalItem = findItemByInternalId(originalItems, operation.internalId.value)
        val updatedItem = findItemByInternalId(updatedItems, operation.internalId.value)

        trolleyEventHandler.onItemChanged(
            hasPendingIntentions = updatedItem?.toTrolleyItem()?.let(trolleyIntentionHandler::canModifyItem) ?: false,
            oldItem = originalItem?.toTrolleyItem(),
            newItem = updatedItem?.toTrolleyItem(),
        )
        trolleyEventHandler.onItemUpdated(
            operation = operation,
            cachedItem = originalItem?.toTrolleyItem(),
            modifiedItem = updatedItem?.toTrolleyItem(),
        )
    }

    /**
     * Ends any checkout wait and marks the loop as stopped.
     */
    private fun resetState() {
        isSyncing.set(false)
        isProcessing.set(false)
    }

    /**
     * A null shop id fails checkNotNull inside boxCatching and so goes to handleError. Reaching
     * Box.Full therefore means the id was non-null, and the !! below depends on that. Failures of
     * the API call and of applyTrolleyUpdate are routed the same way.
     */
    private suspend fun scanItem(operation: TrolleyOperation.ScanItem): CaldeTiaTrolleyOperationResult {
        val cachedShopTrolleyId = roomCache.getShopId(customerId())
        val response = boxCatching {
            trolleyService.scanItemToTrolley(
                shopId = checkNotNull(cachedShopTrolleyId),
                ean = operation.barcode.rawValue,
                operationId = operation.operationId.value
            )
        }
        return when (response) {
            is Box.Full -> {
                val update = boxCatching {
                    applyTrolleyUpdate(
                        cachedShopTrolleyId!!,
                        response.value,
                        operation
                    )
                }
                when (update) {
                    is Box.Full -> update.value
                    is Box.Empty -> handleError(operation, update.cause)
                }
            }
            is Box.Empty -> handleError(operation, response.cause)
        }
    }

    private suspend fun updateItemQuantity(operation: TrolleyOperation.UpdateItem): CaldeTiaTrolleyOperationResult {
        // As in scanItem, a missing trolley id is routed through handleError rather than thrown.
        val cachedShopTrolleyId = roomCache.getShopId(customerId())
            ?: return handleError(operation, IllegalStateException("Required value was null."))
        // The id stored for the shop id is what confirmItemAddition and findItemId receive as
        // their trolley key.
        val cachedTrolleyId = roomCache.getTrolleyId(cachedShopTrolleyId)
            ?: return handleError(operation, IllegalStateException("Required value was null."))
        // confirmItemAddition has already run handleError, which puts the operation back and
        // refreshes. Returning Proceed completes the operation and keeps the loop going, so a
        // checkout is not cancelled here.
        if (!confirmItemAddition(operation, cachedTrolleyId)) {
            return CaldeTiaTrolleyOperationResult.Proceed
        }

        val response = boxCatching {
            // Looked up inside boxCatching, so the !! in findItemId that fails on a missing cache
            // row ends in handleError rather than escaping.
            val itemId = findItemId(cachedTrolleyId, operation)

            trolleyService.updateTrolleyItem(
                shopId = cachedShopTrolleyId,
                itemId = itemId,
                updatedQuantity = operation.updatedQuantity,
                operationId = operation.operationId.value
            )
        }
        return when (response) {
            is Box.Full -> {
                val update = boxCatching {
                    applyTrolleyUpdate(
                        cachedShopTrolleyId,
                        response.value,
                        operation
                    )
                }
                when (update) {
                    is Box.Full -> update.value
                    is Box.Empty -> handleError(operation, update.cause)
                }
            }
            is Box.Empty -> handleError(operation, response.cause)
        }
    }

    /**
     * Any itemId above -1 is used as given. A negative id falls back to the cached item found by
     * internalId: itemId 42 yields 42, while -1 yields the cached row's itemId.
     */
    private suspend fun findItemId(cachedShopTrolleyId: String, operation: TrolleyOperation.UpdateItem): Int {
        return operation.itemId.value.takeIf { it > -1 }
            ?: roomCache.getTrolleyItem(cachedShopTrolleyId, operation.internalId.value)!!.itemId
    }

    private suspend fun confirmItemAddition(
        operation: TrolleyOperation.UpdateItem,
        shopTrolleyId: String,
    ): Boolean {
        // The cached item is the local result of the earlier scan. Without it there is nothing to
        // update, and handleError still reports the error to the network monitor and puts the
        // operation back.
        val isOperationCached = roomCache.hasTrolleyItem(shopTrolleyId, operation.internalId.value)
        if (!isOperationCached) {
            handleError(
                operation,
                CaldeTiaItemNotFoundException("The addition operation for this item failed."),
            )
            return false
        }
        return true
    }

    private fun findItemByInternalId(
        items: List<CachedCaldeTiaShopTrolleyItem>,
        internalId: String,
    ): CachedCaldeTiaShopTrolleyItem? = items.find { it.internalId == internalId }

    /**
     * Only offline operations get item info for the error event. It comes from the cached
     * trolley's getItemInfo, or else from the scanned barcode. Online operations get null.
     */
    private suspend fun findBarcodeForOperation(operation: TrolleyOperation): String? {
        if (operation.isOfflineOperation()) {
            val cachedItem = roomCache.getShopId(customerId())
                ?.let { roomCache.getTrolleyWithItems(it) }
                ?.toCaldeTiaShopTrolley()
                ?.getItemInfo(operation.internalId)
            return cachedItem ?: (operation as? TrolleyOperation.ScanItem)?.barcode?.rawValue
        }

        return null
    }

    override suspend fun clearCheckoutDetails() {
        // A running drain carries on, but with this cleared it no longer reports checkout ready or
        // cancelled.
        isSyncing.set(false)
    }

    /**
     * Emits on every cache change and every refreshTrigger emission. Items pass through
     * filterItems with the network state read at that moment, and a missing cached trolley emits
     * nothing.
     */
    override fun observeTrolley(): Flow<CaldeTiaShopTrolley> {
        return roomCache
            .observeTrolleyWithItems(customerId())
            .map { cachedTrolley -> cachedTrolley?.toCaldeTiaShopTrolley() }
            .combine(refreshTrigger) { shopTrolley, _ ->
                shopTrolley?.let { trolley ->
                    CaldeTiaShopTrolley(
                        trolley.trolleyId,
                        trolley.totals,
                        trolleyIntentionHandler.filterItems(
                            trolley.items,
                            networkStatusHelper.isNetworkAvailable
                        )
                    )
                }
            }
            .filterNotNull()
    }

    override suspend fun setTrolleyIntention(intention: TrolleyIntention) {
        // This is set before the intention is emitted, so a syncTrolleyCache call made meanwhile waits
        // for the loop and does not start its own.
        isProcessing.set(true)
        // The intention is applied to the intention processor and refreshed into observeTrolley
        // before its server operation runs. The emit that follows waits until the init collector
        // has received the intention.
        trolleyIntentionHandler.processIntention(
            intention,
            networkStatusHelper.isNetworkAvailable
        )
        refreshTrigger.emit(Unit)
        operationTrigger.emit(intention)
    }


    override fun observeTrolleyEvents(): Flow<CaldeTiaTrolleyEvent> =
        trolleyEventHandler
            .events

    /**
     * Throws IllegalStateException when there is no cached shop id or no cached totals for it.
     */
    override suspend fun getTrolleyTotals(): CaldeTiaShopTrolleyTotals =
        withContext(dispatcherProvider.io()) {
            val totals = checkNotNull(
                roomCache.getShopId(customerId())
            ).let {
                checkNotNull(roomCache.getTrolleyTotals(it))
            }
            totals.toTrolleyTotals()
        }

    override suspend fun syncTrolleyCache() {
        // With nothing pending, checkout is ready at once and isSyncing is never set.
        if (!trolleyIntentionHandler.hasPendingOperations()) {
            trolleyEventHandler.onCheckoutReady()
            return
        }

        isSyncing.set(true)
        trolleyEventHandler.onCheckoutProcessing()
        if (isProcessing.get()) {
            // The running processing loop reports the checkout state once its queue is empty
            return
        }

        // No loop is running, so the drain starts here on the IO dispatcher. processNextOperation
        // emits checkout ready or cancelled from that drain.
        withContext(dispatcherProvider.io()) {
            drainLock.withLock { processNextOperation() }
        }
    }
}
