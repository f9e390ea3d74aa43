/*
 * Declares the contract for getting today's delivery tracking for a list of orders, with an
 * optional cache cleanup.
 */
package app.delivery3

import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummary

interface DeliveryTrackingRepository {
    suspend fun fetchTrackingStateForToday(
        orders: List<OrderSummary>,
        deleteAll: Boolean = false
    ): List<DeliveryTracking>
}
