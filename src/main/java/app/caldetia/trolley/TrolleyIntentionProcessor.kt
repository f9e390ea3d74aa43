/*
 * Contract for turning trolley intentions into operations, one at a time or as a batch, with the
 * caller supplying the network state. It also covers queuing and dispatching operations, reporting
 * and clearing pending ones, and filtering or vetting items.
 */
package app.caldetia.trolley

import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem

interface TrolleyIntentionProcessor {
    suspend fun processIntention(intention: TrolleyIntention, isNetworkAvailable: Boolean)
    fun hasPendingOperations(): Boolean
    fun enqueueOperation(operation: TrolleyOperation)
    fun dispatchOperation(operation: TrolleyOperation)
    fun filterItems(
        items: List<CaldeTiaShopTrolleyItem>,
        isNetworkAvailable: Boolean,
    ): List<CaldeTiaShopTrolleyItem>

    fun canModifyItem(item: CaldeTiaShopTrolleyItem): Boolean
    suspend fun processIntentions(
        intentions: List<TrolleyIntention>,
        isNetworkAvailable: Boolean,
    ): List<TrolleyOperation>

    fun clearPending()
}
