package app.lanbevan

import app.delivery3.DeliveryTrackingRepository
import app.orders.MyOrders
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.services.orders.model.Orders
import kotlinx.coroutines.rx3.awaitFirst

/**
 * Optionally loads the trolley first, then fetches current orders and enriches
 * non-empty results with same-day delivery tracking. Returns a MyOrders model
 * with the orders and whether any delivery tracking is active.
 */
class OrdersWithTrolleyLoader(
    private val ordersRepository: OrdersRepository,
    private val trolleyRepository: TrolleyRepository,
    private val deliveryTrackingRepository: DeliveryTrackingRepository
) {
    suspend fun loadOrdersOverview(checkTrolley: Boolean = true): MyOrders {
        if (checkTrolley) {
            // The trolley value is discarded; this only waits for its first emission, and an error
            // or completion without one makes awaitFirst throw, ending the load.
            fetchCachedTrolley()
        }
        return fetchOrders().enrichOrdersIfNeeded()
    }

    private suspend fun fetchCachedTrolley(): CachedTrolley =
        trolleyRepository.fetchTrolley().awaitFirst()

    private suspend fun fetchOrders(): Orders =
        ordersRepository.fetchOrders()

    private suspend fun Orders.enrichOrdersIfNeeded(): MyOrders {
        // Empty orders skip tracking and build MyOrders without a tracking flag.
        return if (isEmpty) MyOrders(this) else enrichWithTracking()
    }

    private suspend fun Orders.enrichWithTracking(): MyOrders {
        // The true argument is passed only here; the flag becomes true when at least one tracking
        // state returns.
        val trackingStateList = deliveryTrackingRepository.fetchTrackingStateForToday(orderSummaries, true)
        return MyOrders(this, trackingStateList.isNotEmpty())
    }
}
