/*
 * Describes a requested trolley change, either scanning a barcode or updating an item's quantity,
 * and tags each one with a connectivity type. Each instance gets a fresh random UUID id when it is
 * constructed, so two intentions with identical fields still have different ids.
 */
package com.alrato.caldetia.domain.models.shop

import network2.ConnectivityType

import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

import java.util.UUID

/**
 * The private constructor can be called only by the nested subclasses.
 */
sealed class TrolleyIntention private constructor(val connectivityType: ConnectivityType) {

    val intentionId = TrolleyIntentionId(UUID.randomUUID().toString())

    class Scan(
        val barcode: CaldeTiaBarcode,
        val lanteVoOpen: Boolean,
        connectivityType: ConnectivityType,
    ) : TrolleyIntention(
        connectivityType = connectivityType,
    )

    /**
     * Identifies the target item by both internalId and itemId.
     */
    class Update(
        val editMethod: String,
        val internalId: String,
        val itemId: Int,
        val updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
        connectivityType: ConnectivityType,
    ) : TrolleyIntention(
        connectivityType = connectivityType,
    )
}
