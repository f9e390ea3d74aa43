/*
 * Sealed hierarchy of trolley events, so a when over it can be exhaustive without an else branch.
 * Scanned and Updated share the updated item, changed amount and connectivity through
 * ItemUpdateEvent, and each adds only a new-item flag or an edit method. Checkout groups
 * processing, ready and cancelled states, and only cancellation carries a cause.
 */
package com.alrato.sdk.caldetia.services.shop.model

import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.domain.core.shop.trolley.item.promotion.CaldeTiaShopTrolleyItemPromotion
import conflict.TrolleyConflict
import trolley.TrolleyResult

sealed class CaldeTiaTrolleyEvent {

  object Success : CaldeTiaTrolleyEvent()

  class Error(val trolleyError: TrolleyResult.Failure) : CaldeTiaTrolleyEvent()
  class Conflict(val conflict: TrolleyConflict) : CaldeTiaTrolleyEvent()
  class Promotion(val promotion: CaldeTiaShopTrolleyItemPromotion) : CaldeTiaTrolleyEvent()

  /**
   * changedAmount is nullable, so handlers must cope with events that carry no amount.
   */
  sealed class ItemUpdateEvent(
    val updatedItem: CaldeTiaShopTrolleyItem,
    val changedAmount: Long?,
    val connectivityType: ConnectivityType
  ) : CaldeTiaTrolleyEvent() {

    class Scanned(
      val isNewScannedItem: Boolean,
      scannedItem: CaldeTiaShopTrolleyItem,
      changedAmount: Long?,
      connectivityType: ConnectivityType
    ) : ItemUpdateEvent(scannedItem, changedAmount, connectivityType)

    class Updated(
      val editMethod: String,
      updatedItem: CaldeTiaShopTrolleyItem,
      changedAmount: Long?,
      connectivityType: ConnectivityType
    ) : ItemUpdateEvent(updatedItem, changedAmount, connectivityType)
  }

  sealed class Checkout : CaldeTiaTrolleyEvent() {

    object ProcessingCheckout : Checkout()
    object ReadyToCheckout : Checkout()

    class CancelCheckout(val cause: Throwable) : Checkout()
  }
}
