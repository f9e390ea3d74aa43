/*
 * Exposes a JavaScript-callable method that parses a JSON payload into a PaymentEvent and, when
 * its action is PaymentSuccess, notifies the listener on the main thread.
 */
package app.payment.confirmation

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.datetime.GsonHelper
import app.payment.event.PaymentEvent
import logging.Logger

class PaymentConfirmationBridge(
    private val listener: PaymentListener,
    private val logger: Logger
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postAction(payload: String) {
        try {
            val actionParsed = GsonHelper.fromJson(payload, PaymentEvent::class.java)
            if (actionParsed.action == "PaymentSuccess") {
                // JavascriptInterface methods are called off the main thread, so the callback is
                // posted to the main looper.
                mainHandler.post {
                    listener.onPaymentSuccess()
                }
            }
        } catch (throwable: Throwable) {
            // Any parse failure is logged together with the raw payload and is not rethrown to the
            // calling script.
            logger.logError("PaymentConfirmationBridge", throwable, "\uD83D\uDCA5 Posting action failed for payload: $payload \uD83D\uDCA5")
        }
    }
}
