/*
 * Carries the nullable transaction id that withPaymentComplete stores as screen content.
 */
package app.caldetia.completeshop

data class PaymentComplete(
    val transactionId: String?
)
