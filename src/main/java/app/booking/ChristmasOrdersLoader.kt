/*
 * Takes one snapshot of the repository's order summaries and returns what the slot filter keeps as
 * placed orders.
 */
package app.booking

import app.christmas.OrderSlotFilter
import app.orders5.OrdersRepository
import com.alrato.sdk.domain.core.orders.OrderSummary
import kotlinx.coroutines.flow.first

class ChristmasOrdersLoader(
    private val ordersRepository: OrdersRepository,
    private val christmasOrdersHelper: OrderSlotFilter
) {

    suspend fun loadChristmasOrders(): List<OrderSummary> {
        // first() suspends until the flow emits once, then stops collecting, so later updates are
        // ignored.
        return christmasOrdersHelper.filterPlacedOrders(
            orders = ordersRepository.observeOrderSummaries().first()
        )
    }
}
