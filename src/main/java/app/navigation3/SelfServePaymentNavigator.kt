/*
 * Opens the self-serve payment resolution screen for one order, passing its id under "order_id".
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionActivity

class SelfServePaymentNavigator(
    private val context: Context,
    private val orderId: String
) {
    fun start() {
        val intent = Intent(context, SelfServePaymentResolutionActivity::class.java)
            .putExtra("order_id", orderId)
        context.startActivity(intent)
    }
}
