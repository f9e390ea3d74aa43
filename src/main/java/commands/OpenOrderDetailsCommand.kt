package commands

import androidx.fragment.app.FragmentActivity
import app.navigation3.OrderDetailsNavigator
import order.transition.SharedElements

/**
 * Opens an order's details. The card's views, when given, are shared with the details screen's
 * enter transition.
 */
class OpenOrderDetailsCommand(
    private val activity: FragmentActivity,
    private val orderId: String,
    private val views: SharedElements?,
) {
    fun execute() {
        OrderDetailsNavigator(activity, orderId, views).openOrderDetails()
    }
}
