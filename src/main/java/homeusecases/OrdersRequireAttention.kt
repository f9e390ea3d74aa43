package homeusecases

import app.orders5.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether any of the customer's orders needs their action: an order whose payment failed.
 * Re-emits when the cached orders change.
 */
class OrdersRequireAttention(private val ordersRepository: OrdersRepository) {
    operator fun invoke(): Flow<Boolean> =
        ordersRepository.observeOrderSummaries().map { orders ->
            orders.any { order -> order.orderStatus.isPaymentFailed() }
        }
}
