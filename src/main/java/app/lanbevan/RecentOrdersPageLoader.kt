package app.lanbevan

import app.delivery3.DeliveryTrackingRepository
import app.orders5.OrdersRepository
import com.alrato.sdk.services.orders.model.Orders

/**
 * Fetches a page of previous orders and enriches with same-day delivery tracking
 * if not returning an empty page.
 */
class RecentOrdersPageLoader(
    private val ordersRepository: OrdersRepository,
    private val deliveryTrackingRepository: DeliveryTrackingRepository
) {
    suspend fun loadOrdersPage(startIndex: Int) =
        fetchOrdersPage(startIndex).fetchTrackingIfNeeded()

    private suspend fun fetchOrdersPage(startIndex: Int): Orders =
        ordersRepository.fetchPreviousOrders(startIndex)

    private suspend fun Orders.fetchTrackingIfNeeded(): Orders {
        // Empty pages skip the tracking request entirely.
        return if (isEmpty) this else fetchTracking()
    }

    private suspend fun Orders.fetchTracking(): Orders {
        // The tracking result is not used here; the same fetched page is returned either way, and
        // only a thrown error changes the outcome.
        deliveryTrackingRepository.fetchTrackingStateForToday(orderSummaries)
        return this
    }
}
