/*
 * A requested trolley change, either a scan by EAN or a quantity update, each tagged with
 * connectivity.
 */
package com.alrato.sdk.caldetia.services.shop.model

import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import java.util.UUID

sealed class TrolleyIntention(val connectivityType: ConnectivityType) {

  /**
   * Generated once per instance, so every intention gets its own random UUID.
   */
  val intentionId = UUID.randomUUID().toString()

  class Scan(
    val ean: String,
    connectivityType: ConnectivityType
  ) : TrolleyIntention(connectivityType)

  class Update(
    val editMethod: String,
    val internalId: String,
    val itemId: Int,
    val updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
    connectivityType: ConnectivityType
  ) : TrolleyIntention(connectivityType)
}
