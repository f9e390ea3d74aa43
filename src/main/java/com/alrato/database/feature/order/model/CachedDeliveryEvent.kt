/*
 * Pairs a calendar event id with an order id as cached data.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep

@Keep
data class CachedDeliveryEvent(
    val calendarEventId: Long,
    val orderId: String,
)
