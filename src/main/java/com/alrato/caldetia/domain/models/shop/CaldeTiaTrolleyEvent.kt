/*
 * Models the events reported about a trolley: item changes from a scan or an edit, checkout stage
 * changes, operation errors, promotions, conflicts and a missing shop. Scan and edit events share
 * the updated item, an optional changed amount and the connectivity type through ItemUpdateEvent.
 * The base class and its two groups are sealed, so a when over them can be exhaustive.
 */
package com.alrato.caldetia.domain.models.shop

import network2.ConnectivityType

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion

sealed class CaldeTiaTrolleyEvent {

    sealed class ItemUpdateEvent(
        val updatedItem: CaldeTiaShopTrolleyItem,
        val changedAmount: Long?,
        val connectivityType: ConnectivityType,
    ) : CaldeTiaTrolleyEvent() {
        /**
         * Scanned hands scannedItem to the base as updatedItem; isNewScannedItem and lanteVoOpen
         * exist only on this subtype.
         */
        class Scanned(
            val isNewScannedItem: Boolean,
            val lanteVoOpen: Boolean,
            scannedItem: CaldeTiaShopTrolleyItem,
            changedAmount: Long?,
            connectivityType: ConnectivityType,
        ) : ItemUpdateEvent(
            updatedItem = scannedItem,
            changedAmount = changedAmount,
            connectivityType = connectivityType,
        )

        /**
         * Updated adds the edit method as a plain string next to the shared item fields.
         */
        class Updated(
            val editMethod: String,
            updatedItem: CaldeTiaShopTrolleyItem,
            changedAmount: Long?,
            connectivityType: ConnectivityType,
        ) : ItemUpdateEvent(
            updatedItem = updatedItem,
            changedAmount = changedAmount,
            connectivityType = connectivityType,
        )
    }

    /**
     * Two stateless singletons plus a cancellation that keeps its Throwable cause.
     */
    sealed class Checkout : CaldeTiaTrolleyEvent() {
        object ReadyToCheckout : Checkout()
        object ProcessingCheckout : Checkout()
        class CancelCheckout(val cause: Throwable) : Checkout()
    }

    /**
     * Accepts only the OperationError branch of CaldeTiaTrolleyError.
     */
    class Error(val trolleyError: CaldeTiaTrolleyError.OperationError) : CaldeTiaTrolleyEvent()

    class Promotion(val promotion: CaldeTiaShopTrolleyItemPromotion) : CaldeTiaTrolleyEvent()
    class Conflict(val conflict: String) : CaldeTiaTrolleyEvent()
    object ShopNotFound : CaldeTiaTrolleyEvent()
}
