/*
 * Translates trolley callbacks into CaldeTiaTrolleyEvent values and emits them on one shared flow,
 * suspending on each emit. An item update picks its event from the operation type and from whether
 * the before and after items exist. A change notification can only yield a promotion event. Each
 * checkout and error callback maps one to one onto a fixed event.
 */
package app.caldetia.trolley

import kotlinx.coroutines.flow.MutableSharedFlow
import flow.SharedFlowFactory
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import kotlin.math.absoluteValue

class TrolleyEventEmitterImpl : TrolleyEventEmitter {

    private val _events = SharedFlowFactory.create<CaldeTiaTrolleyEvent>()

    override val events: MutableSharedFlow<CaldeTiaTrolleyEvent>
        get() = _events

    override suspend fun onItemUpdated(
        operation: TrolleyOperation,
        cachedItem: CaldeTiaShopTrolleyItem?,
        modifiedItem: CaldeTiaShopTrolleyItem?,
    ) {
        // Branch order matters: an UpdateItem with no modified item but a cached one reports the
        // cached item with its whole amount as the change, so cached 3 gives changedAmount 3. A
        // ScanItem without a modified item falls through to the else branch and throws.
        when {
            modifiedItem == null && cachedItem != null && operation is TrolleyOperation.UpdateItem -> {
                CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated(
                    editMethod = operation.editMethod,
                    updatedItem = cachedItem,
                    changedAmount = cachedItem.quantity.amount.toLong(),
                    connectivityType = operation.connectivityType,
                )
            }

            modifiedItem != null && operation is TrolleyOperation.ScanItem -> {
                CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned(
                    isNewScannedItem = modifiedItem.quantity == CaldeTiaShopTrolleyItemQuantity.DEFAULT,
                    lanteVoOpen = operation.lanteVoOpen,
                    scannedItem = modifiedItem,
                    changedAmount = quantityDelta(cachedItem, modifiedItem),
                    connectivityType = operation.connectivityType,
                )
            }

            modifiedItem != null && operation is TrolleyOperation.UpdateItem -> {
                CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated(
                    editMethod = operation.editMethod,
                    updatedItem = modifiedItem,
                    changedAmount = quantityDelta(cachedItem, modifiedItem),
                    connectivityType = operation.connectivityType,
                )
            }

            else -> throw IllegalStateException("Item update operation not supported")
        }.also {
            _events.emit(it)
        }
    }

    /**
     * Returns early while intentions are pending, so the promotion check only runs on settled
     * state. A promotion event fires when the new item has a promotion and its amount grew, and a
     * missing old item counts as 0: old 1 to new 2 fires, while 2 to 2 does not.
     */
    override suspend fun onItemChanged(
        hasPendingIntentions: Boolean,
        oldItem: CaldeTiaShopTrolleyItem?,
        newItem: CaldeTiaShopTrolleyItem?,
    ) {
        // To process if there are no pending update operations
        if (hasPendingIntentions) return
        // Promotion
        if (newItem != null && newItem.hasPromotion() && (oldItem?.quantity?.amount ?: 0f) < newItem.quantity.amount) {
            // The !! throws if hasPromotion() is true while promotion is null.
            CaldeTiaTrolleyEvent
                .Promotion(newItem.promotion!!)
                .also {
                    _events.emit(it)
                }
        }
    }

    /**
     * Takes the absolute difference and truncates it to Long, so direction is lost and fractions
     * drop: cached 5 to modified 2 gives 3, no cached item to 1 gives 1, and 1 to 1.5 gives 0.
     */
    private fun quantityDelta(
        cachedItem: CaldeTiaShopTrolleyItem?,
        modifiedItem: CaldeTiaShopTrolleyItem,
    ) = ((cachedItem?.quantity?.amount ?: 0f) - modifiedItem.quantity.amount).absoluteValue.toLong()

    override suspend fun onCheckoutReady() {
        _events.emit(CaldeTiaTrolleyEvent.Checkout.ReadyToCheckout)
    }

    override suspend fun onCheckoutProcessing() {
        _events.emit(CaldeTiaTrolleyEvent.Checkout.ProcessingCheckout)
    }

    override suspend fun onCheckoutCancelled(exception: Throwable) {
        _events.emit(CaldeTiaTrolleyEvent.Checkout.CancelCheckout(exception))
    }

    /**
     * Maps each error subtype to its own event; BusinessConflict passes only conflict.value on.
     */
    override suspend fun onTrolleyError(trolleyError: CaldeTiaTrolleyError) {
        _events.emit(
            when (trolleyError) {
                is CaldeTiaTrolleyError.BusinessConflict -> CaldeTiaTrolleyEvent.Conflict(trolleyError.conflict.value)
                is CaldeTiaTrolleyError.OperationError ->
                    CaldeTiaTrolleyEvent.Error(
                        trolleyError = trolleyError,
                    )

                is CaldeTiaTrolleyError.ShopNotFoundError -> CaldeTiaTrolleyEvent.ShopNotFound
            },
        )
    }
}
