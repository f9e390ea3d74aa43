/*
 * Callback for an action on an order card, giving the action type, order id, carousel index and a
 * compact-completed flag.
 */
package app.orders3

import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType

interface OrderCardActionListener {
    fun onOrderCardAction(
        actionType: OrderCardActionType,
        orderId: String,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean
    )
}
