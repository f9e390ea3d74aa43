/*
 * A visibility flag and order items, defaulting to hidden and empty.
 */
package homepage

import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

data class OrdersState(
    val isVisible: Boolean = false,
    val orders: List<OrderListItem> = emptyList(),
)
