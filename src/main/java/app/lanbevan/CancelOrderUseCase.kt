package app.lanbevan

import app.orders5.OrdersRepository

class CancelOrderUseCase(private val ordersRepository: OrdersRepository) {
    suspend fun cancelOrder(orderId: String) {
        // Only deletes the order; unlike the amend cancel, nothing is refreshed afterwards.
        ordersRepository.deleteOrder(orderId)
    }
}
