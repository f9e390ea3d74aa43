/*
 * Implements OrderCancelService by deleting the order with the given id through the orders
 * repository.
 */
package app.lanbevan

import app.order.cancel.OrderCancelService
import app.orders5.OrdersRepository

class CancelOrderUseCase(private val ordersRepository: OrdersRepository) : OrderCancelService {
    override suspend fun cancelOrder(orderId: String) {
        ordersRepository.deleteOrder(orderId)
    }
}
