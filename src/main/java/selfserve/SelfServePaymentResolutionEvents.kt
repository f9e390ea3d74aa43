package selfserve

/**
 * The events of the payment resolution card that a failed self-serve (Scan & Go) payment shows.
 */
interface SelfServePaymentResolutionEvents {
    fun onPaymentResolutionClicked(orderId: String, orderValue: String)

    fun onPaymentResolutionViewed()
}
