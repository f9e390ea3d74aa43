/*
 * Cancels an order by id, suspending until the call completes or throws.
 */
package app.order.cancel

interface OrderCancelService {
    suspend fun cancelOrder(orderId: String)
}
