package orders

import app.order.cancel.OrderCancelService

/**
 * Cancels the order with this id. Throws when the cancellation fails.
 */
class CancelOrder(private val orderCancelService: OrderCancelService) {
    suspend operator fun invoke(orderId: String) {
        orderCancelService.cancelOrder(orderId)
    }
}
