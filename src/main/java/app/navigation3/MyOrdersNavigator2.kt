/*
 * Opens MyOrdersActivity for one order, passing the order id and a start destination that points
 * the screen at the shop-from-this-order navigation graph.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity

class MyOrdersNavigator2(private val context: Context, private val orderId: String) {
    fun start() {
        val intent = Intent(context, MyOrdersActivity::class.java)
            .putExtra("order_id", orderId)
            .putExtra(
                "start_destination",
                R.id.shop_from_this_order_nav_graph
            )
        context.startActivity(intent)
    }
}
