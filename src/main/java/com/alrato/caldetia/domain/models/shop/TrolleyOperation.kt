/*
 * Models the two kinds of trolley change, scanning a barcode or setting an item's quantity, as one
 * sealed hierarchy. Each instance gets a fresh random operation id and starts online or offline
 * from its network flag, and the flag can later only be switched to offline.
 */
package com.alrato.caldetia.domain.models.shop

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemId
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemInternalId
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import network2.ConnectivityType
import java.util.UUID

sealed class TrolleyOperation(
  open val internalId: TrolleyItemInternalId,
  open val trolleyIntentionsIds: List<TrolleyIntentionId>,
  private var isOnlineOperation: Boolean,
  open val connectivityType: ConnectivityType
) {
  /**
   * Created in the parent's body, so it is left out of the data classes' equals and hashCode, and
   * every copy() call creates a new id.
   */
  val operationId = TrolleyOperationId(UUID.randomUUID().toString())

  data class ScanItem(
    override val internalId: TrolleyItemInternalId,
    override val trolleyIntentionsIds: List<TrolleyIntentionId>,
    override val connectivityType: ConnectivityType,
    val barcode: CaldeTiaBarcode,
    val isNetworkAvailable: Boolean,
    val lanteVoOpen: Boolean
  ) : TrolleyOperation(
    internalId,
    trolleyIntentionsIds,
    isNetworkAvailable,
    connectivityType
  )

  data class UpdateItem(
    override val internalId: TrolleyItemInternalId,
    override val trolleyIntentionsIds: List<TrolleyIntentionId>,
    override val connectivityType: ConnectivityType,
    val itemId: TrolleyItemId,
    val updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
    val isNetworkAvailable: Boolean,
    val editMethod: String
  ) : TrolleyOperation(
    internalId,
    trolleyIntentionsIds,
    isNetworkAvailable,
    connectivityType
  )

  fun isOfflineOperation() = isOnlineOperation.not()
  /**
   * Changes this instance and returns it for chaining, while isNetworkAvailable keeps its first
   * value, so the two can disagree afterwards.
   */
  fun setOperationAsOffline(): TrolleyOperation {
    isOnlineOperation = false
    return this
  }
}
