/*
 * Holds the cached tracking state for one customer order.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep

/**
 * Only customerOrderId and status are required; the optional strings default to null, and
 * runningLate defaults to false.
 */
@Keep
data class CachedDeliveryTrack(
    val customerOrderId: String,
    val status: CachedDeliveryStatus,
    val etaStartTime: String? = null,
    val etaEndTime: String? = null,
    val driverName: String? = null,
    val runningLate: Boolean = false,
    val lastUpdated: String? = null,
    val syncStatus: String? = null,
)
