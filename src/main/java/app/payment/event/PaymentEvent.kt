package app.payment.event

/**
 * A message the payment page posts to the app as JSON; action names what happened (e.g. "PaymentSuccess").
 */
class PaymentEvent(
    val action: String? = null,
)
