package app.caldetia.trolley

import app.caldetia.cache.CaldeTiaCache
import app.caldetia.mapping.toCaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.TrolleyIntentionId
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemType
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemId
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemInternalId
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

/**
 * Stores and tracks all non-yet processed pending trolley intentions.
 * It reads the current trolley from the application cache.
 */
class TrolleyIntentionStore(
    private val roomCache: CaldeTiaCache,
    private val customerId: () -> Int
) : TrolleyIntentionProcessor {

    /**
     * Every intention handed to processIntention is kept here until its id is removed by
     * enqueueOperation or dispatchOperation, or filterItems finds its item gone.
     */
    private val intentions = mutableListOf<TrolleyIntention>()
    /**
     * Pending items not yet in the cached trolley; processIntention and filterItems add at most
     * one per barcode.
     */
    private val items = mutableListOf<CaldeTiaShopTrolleyItem>()

    /**
     * Removes all the [items] for the given [barcode].
     */
    private fun removeItemsByBarcode(barcode: CaldeTiaBarcode) {
        items.removeAll { it.barcode == barcode }
    }

    /**
     * Removes all the trolley intentions for the provided [intentionsIds].
     */
    private fun removeIntentions(intentionsIds: List<TrolleyIntentionId>) {
        intentionsIds.forEach { id -> intentions.removeAll { it.intentionId == id } }
    }

    /**
     * Handles the given [intention].
     * The [intention] is stored as pending and, for a [TrolleyIntention.Scan] whose barcode is
     * neither in the trolley nor in [items], a pending item is added to [items].
     *
     * @param intention The [TrolleyIntention] that needs to be handled.
     * @param isNetworkAvailable `true` if network is available, `false` otherwise.
     */
    override suspend fun processIntention(intention: TrolleyIntention, isNetworkAvailable: Boolean) {
        // Stored before the trolley lookup, so a duplicate scan still counts and a failed lookup
        // still leaves the intention pending.
        intentions.add(intention)

        // Throws IllegalStateException when no trolley id is cached for the customer.
        val trolleyId = checkNotNull(roomCache.getShopId(customerId()))
        val trolley = checkNotNull(roomCache.getTrolleyWithItems(trolleyId)).toCaldeTiaShopTrolley()

        when (intention) {
            is TrolleyIntention.Scan -> {
                // Ignore a barcode scanned multiple times
                if (trolley.items.any { it.barcode == intention.barcode }) return
                // A second scan of a pending barcode adds no item; filterItems raises its quantity
                // per scan intention instead.
                if (items.any { it.barcode == intention.barcode }) return

                items.add(
                    CaldeTiaShopTrolleyItem.fromScanIntention(
                        intention.barcode,
                        isNetworkAvailable
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Determines if there is a pending intention for the given [item].
     *
     * @return `true` if a pending intention refers to the item.
     */
    override fun canModifyItem(item: CaldeTiaShopTrolleyItem): Boolean {
        return intentions.any {
            (it is TrolleyIntention.Scan && it.barcode == item.barcode) ||
                (it is TrolleyIntention.Update && it.internalId == item.internalId.value)
        }
    }

    /**
     * Processes the given [intentions] into [TrolleyOperation]s.
     * Consecutive updates of the same item are combined into a single operation.
     *
     * @param isNetworkAvailable `true` if network is available, `false` otherwise.
     */
    override suspend fun processIntentions(
        intentions: List<TrolleyIntention>,
        isNetworkAvailable: Boolean
    ): List<TrolleyOperation> {
        val operations = mutableListOf<TrolleyOperation>()
        val trolleyId = checkNotNull(roomCache.getShopId(customerId()))
        val trolley = checkNotNull(roomCache.getTrolleyWithItems(trolleyId)).toCaldeTiaShopTrolley()
        intentions.forEach { intention ->
            when (intention) {
                is TrolleyIntention.Scan -> {
                    val item = items.findItemByBarcode(intention.barcode)
                    // first throws NoSuchElementException if the barcode is neither pending nor in
                    // the cached trolley.
                    val internalId = item?.internalId
                        ?: trolley.items.first { it.barcode == intention.barcode }.internalId
                    val intentionIds = listOf(intention.intentionId)
                    operations.add(
                        TrolleyOperation.ScanItem(
                            internalId,
                            intentionIds,
                            intention.connectivityType,
                            intention.barcode,
                            isNetworkAvailable,
                            intention.lanteVoOpen
                        )
                    )
                }
                is TrolleyIntention.Update -> {
                    val operationsToReplace = mutableListOf<TrolleyOperation.UpdateItem>()
                    // Walks back from the newest operation. For [Update A(1), Scan X, Update
                    // A(3)], a new Update A(4) merges with 3 only, leaving 1 separate.
                    for (operation in operations.reversed()) {
                        if (operation is TrolleyOperation.UpdateItem && operation.internalId.value == intention.internalId) {
                            operationsToReplace.add(operation)
                        } else if (operation is TrolleyOperation.ScanItem) {
                            // Only updates made after the latest scan are combined
                            break
                        }
                    }

                    operations.removeAll(operationsToReplace)
                    // The merged operation takes the newest intention's quantity, not a sum, and
                    // carries the replaced ids followed by the new one.
                    operations.add(
                        TrolleyOperation.UpdateItem(
                            TrolleyItemInternalId(intention.internalId),
                            operationsToReplace.flatMap { it.trolleyIntentionsIds } +
                                intention.intentionId,
                            intention.connectivityType,
                            TrolleyItemId(intention.itemId),
                            intention.updatedQuantity,
                            isNetworkAvailable,
                            intention.editMethod
                        )
                    )
                }
                else -> Unit
            }
        }

        return operations
    }

    /**
     * Filters a list of [items] by applying the pending [intentions].
     *
     * @param isNetworkAvailable `true` if network is available, `false` otherwise.
     */
    override fun filterItems(
        items: List<CaldeTiaShopTrolleyItem>,
        isNetworkAvailable: Boolean
    ): List<CaldeTiaShopTrolleyItem> {
        // Works on a copy so the caller's list is left unchanged.
        val updatedItems = items.toMutableList()
        val invalidIntentions = mutableListOf<TrolleyIntention>()

        intentions.forEach { intention ->
            when (intention) {
                is TrolleyIntention.Scan -> {
                    val item = updatedItems.findItemByBarcode(intention.barcode)
                    val updatedItem = if (item != null) {
                        // A scan of an already listed item adds one to its quantity.
                        item.copy(quantity = item.quantity.incremented())
                    } else {
                        // The created pending item is remembered, so later calls reuse it rather
                        // than adding a duplicate.
                        this.items.findItemByBarcode(intention.barcode) ?: CaldeTiaShopTrolleyItem
                            .fromScanIntention(intention.barcode, isNetworkAvailable)
                            .also { this.items.add(it) }
                    }
                    // Removing then inserting at 0 moves scanned items to the top of the list.
                    item?.let(updatedItems::remove)
                    updatedItems.add(0, updatedItem)
                }
                is TrolleyIntention.Update -> {
                    val item = updatedItems.firstOrNull { it.internalId.value == intention.internalId }

                    when {
                        // An update whose item is absent can never apply, so its intention is
                        // dropped from the pending ones.
                        item == null -> invalidIntentions.add(intention)
                        intention.updatedQuantity.hasValidAmount() -> {
                            // Replaced in place so an updated item keeps its position.
                            val index = updatedItems.indexOf(item)
                            val updatedItem = item.copy(quantity = intention.updatedQuantity)
                            updatedItems.remove(item)
                            updatedItems.add(index, updatedItem)
                        }
                        else -> updatedItems.remove(item)
                    }
                }
                else -> Unit
            }
        }

        // Removed after the loop; changing intentions while iterating it would throw
        // ConcurrentModificationException.
        this.intentions.removeAll(invalidIntentions)

        return updatedItems
    }

    /**
     * Unlike dispatchOperation, this drops pending items for the barcode even if other scan
     * intentions for it remain.
     */
    override fun enqueueOperation(operation: TrolleyOperation) {
        // Remove processed items from pending items and pending operations
        removeIntentions(operation.trolleyIntentionsIds)

        when (operation) {
            is TrolleyOperation.ScanItem -> removeItemsByBarcode(operation.barcode)
            else -> Unit
        }
    }

    /**
     * Marks all the pending [items] as offline.
     */
    override fun clearPending() {
        // Rebuilt in the same order, with every pending item marked offline.
        val offlineItems = items.map { it.copy(itemType = CaldeTiaShopTrolleyItemType.Offline) }
        items.clear()
        items.addAll(offlineItems)
    }

    /**
     * Indicates whether there are pending [intentions].
     */
    override fun hasPendingOperations(): Boolean = intentions.isNotEmpty()

    override fun dispatchOperation(operation: TrolleyOperation) {
        // Removes processed intentions from pending operations (removing them from processing)
        removeIntentions(operation.trolleyIntentionsIds)

        // Remove all matching pending items if no pending scan intentions remain for the same barcode.
        when (operation) {
            is TrolleyOperation.ScanItem -> {
                // A later scan of the same barcode still needs its pending item to be shown.
                if (intentions.none { it is TrolleyIntention.Scan && it.barcode == operation.barcode }) {
                    removeItemsByBarcode(operation.barcode)
                }
            }
            else -> Unit
        }
    }

    companion object
}
