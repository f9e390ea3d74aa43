/*
 * Models queued trolley changes, either an item quantity update or a scan by EAN, as two data
 * subclasses sharing an id, intention ids, connectivity type and an online flag seeded from each
 * subclass's isNetworkAvailable.
 */
package com.alrato.sdk.caldetia.services.shop.model

import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import java.util.UUID

internal sealed class TrolleyOperation(
    open val internalId: String,
    open val trolleyIntentionsIds: List<String>,
    private var isOnlineOperation: Boolean,
    open val connectivityType: ConnectivityType
) {
    /**
     * This is created once per instance outside the data constructor, so copy() gives a fresh id
     * and equals ignores it.
     */
    val operationId: String = UUID.randomUUID().toString()
    val isOfflineOperation get() = !isOnlineOperation

    /**
     * This mutates in place and returns the same instance for chaining; a later copy() resets the
     * flag from isNetworkAvailable.
     */
    fun setOperationAsOffline(): TrolleyOperation {
        isOnlineOperation = false
        return this
    }

    data class UpdateItem(
        override val internalId: String,
        val itemId: Int,
        val updatedQuantity: CaldeTiaShopTrolleyItemQuantity,
        override val trolleyIntentionsIds: List<String>,
        val isNetworkAvailable: Boolean,
        val editMethod: String,
        override val connectivityType: ConnectivityType
    ) : TrolleyOperation(internalId, trolleyIntentionsIds, isNetworkAvailable, connectivityType)

    data class ScanItem(
        override val internalId: String,
        val ean: String,
        override val trolleyIntentionsIds: List<String>,
        val isNetworkAvailable: Boolean,
        override val connectivityType: ConnectivityType,
    ) : TrolleyOperation(internalId, trolleyIntentionsIds, isNetworkAvailable, connectivityType)
}
