/*
 * Starts MyOrdersActivity from the given context with a bare intent that carries no extras.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity

class MyOrdersNavigator(private val context: Context) {

    fun openMyOrders() {
        context.startActivity(
            Intent(context, MyOrdersActivity::class.java)
        )
    }
}
