/*
 * Contract for turning trolley item changes, checkout steps and trolley errors into events on a
 * single stream. Callers report an item update with its operation plus the before and after items,
 * and the implementation decides which event, if any, to emit.
 */
package app.caldetia.trolley

import kotlinx.coroutines.flow.Flow
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyError
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.caldetia.domain.models.shop.TrolleyOperation
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem

interface TrolleyEventEmitter {
    val events: Flow<CaldeTiaTrolleyEvent>

    suspend fun onItemUpdated(
        operation: TrolleyOperation,
        cachedItem: CaldeTiaShopTrolleyItem?,
        modifiedItem: CaldeTiaShopTrolleyItem?,
    )

    suspend fun onItemChanged(
        hasPendingIntentions: Boolean,
        oldItem: CaldeTiaShopTrolleyItem?,
        newItem: CaldeTiaShopTrolleyItem?,
    )

    suspend fun onCheckoutReady()

    suspend fun onCheckoutProcessing()

    suspend fun onCheckoutCancelled(exception: Throwable)

    suspend fun onTrolleyError(trolleyError: CaldeTiaTrolleyError)
}
