/*
 * Callback invoked once a payment success action has been received.
 */
package app.payment.confirmation

interface PaymentListener {
    fun onPaymentSuccess()
}
