/*
 * Pairs a cached order with its delivery tracking, which defaults to null.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep

@Keep
data class CachedOrderInformationItem(
    val cachedOrder: CachedOrder,
    val deliveryInformation: CachedDeliveryTrack? = null
)
