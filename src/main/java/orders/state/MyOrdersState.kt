/*
 * Holds the order list for the screen; a new state starts as loading with no orders.
 */
package orders.state

import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

data class MyOrdersState(
    val orders: List<OrderListItem> = emptyList(),
    val isLoading: Boolean = true,
)
