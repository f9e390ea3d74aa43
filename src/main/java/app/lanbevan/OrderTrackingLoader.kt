/*
 * Pairs one order's summary with today's delivery tracking for it. The summary is fetched first,
 * then passed as a one-element list to the tracking repository. The result is then searched by
 * order id.
 */
package app.lanbevan

import app.delivery3.DeliveryTrackingRepository
import app.orders5.OrdersRepository
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import javax.inject.Inject

class OrderTrackingLoader @Inject constructor(
    private val ordersRepository: OrdersRepository,
    private val deliveryTrackingRepository: DeliveryTrackingRepository
) {
    private fun List<DeliveryTracking>.findTrackingByOrderId(id: String): DeliveryTracking? {
        return firstOrNull { it.orderId == id }
    }

    suspend fun getOrderWithTracking(orderId: String): OrderSummaryWithDeliveryTracking {
        val orderSummary = ordersRepository.fetchOrderSummaryById(orderId)
        val deliveryTracking = deliveryTrackingRepository
            .fetchTrackingStateForToday(listOf(orderSummary))
        // This is null when today's tracking has no entry for this id, and the summary is returned
        // with it anyway.
        val tracking = deliveryTracking.findTrackingByOrderId(orderId)
        return OrderSummaryWithDeliveryTracking(orderSummary = orderSummary, deliveryTracking = tracking)
    }
}
