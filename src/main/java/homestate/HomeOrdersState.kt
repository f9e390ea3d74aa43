package homestate

import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

/**
 * The order cards shown on the home screen. The section is hidden while isVisible is false.
 */
data class HomeOrdersState(
    val isVisible: Boolean = false,
    val cards: List<OrderListItem.Order.Card> = emptyList(),
)
