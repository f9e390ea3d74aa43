package commands

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.sytelor.activities.SyteLorActivity

/**
 * Opens "shop from this order" for an order, where its products can be added to the trolley again.
 */
class OpenReorderCommand(
    private val context: Context,
    private val orderId: String,
) {
    fun execute() {
        val intent = Intent(context, SyteLorActivity::class.java)
            .putExtra("INTENT_EXTRA_ORDER_ID", orderId)
        context.startActivity(intent)
    }
}
