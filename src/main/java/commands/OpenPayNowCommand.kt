package commands

import android.content.Context
import app.navigation3.SelfServePaymentNavigator

/**
 * Opens the self-serve payment screen, where the customer pays for an order whose payment failed.
 */
class OpenPayNowCommand(
    private val context: Context,
    private val orderId: String,
) {
    fun execute() {
        SelfServePaymentNavigator(context, orderId).start()
    }
}
