/*
 * Picks the view state for an order summary from its status; only completed and cancelled orders
 * are supported, so callers must filter out other statuses first.
 */
package app.order

import com.alrato.groceries.shared.viewmodels.order.OrderSummaryData
import com.alrato.sdk.services.orders.model.OrderStatus

/**
 * Factory to create [OrderSummaryViewState] object.
 */
object OrderSummaryViewStateFactory {
    /**
     * Create view state based on [OrderStatus].
     *
     * @param orderSummaryData Order summary data
     */
    fun createViewState(orderSummaryData: OrderSummaryData): OrderSummaryViewState {
        return when (orderSummaryData.status) {
            OrderStatus.COMPLETED -> {
                OrderSummaryViewState.CompletedViewState(orderSummaryData)
            }
            OrderStatus.CANCELLED -> {
                OrderSummaryViewState.CancelledViewState(orderSummaryData)
            }
            else -> {
                // Any other status throws IllegalStateException naming it, since no subclass
                // supplies its label and icon.
                throw IllegalStateException("OrderSummaryViewState doesn't support ${orderSummaryData.status}")
            }
        }
    }
}
