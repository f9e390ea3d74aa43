package orders

import app.orders5.OrdersRepository
import kotlinx.coroutines.flow.first

/**
 * Fetches the customer's orders again and tells whether their summaries changed. With
 * onlyIfEmpty, orders already cached are kept and nothing is fetched.
 */
class RefreshAllOrders(private val ordersRepository: OrdersRepository) {
    data class Result(val hasChanged: Boolean)

    suspend operator fun invoke(onlyIfEmpty: Boolean): Result {
        val before = ordersRepository.observeOrderSummaries().first()
        if (onlyIfEmpty && before.isNotEmpty()) {
            return Result(hasChanged = false)
        }
        ordersRepository.fetchOrders()
        val after = ordersRepository.observeOrderSummaries().first()
        return Result(hasChanged = before != after)
    }
}
