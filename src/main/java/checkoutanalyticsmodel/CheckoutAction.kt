package checkoutanalyticsmodel

/**
 * The checkout button the user pressed, as sent with checkout analytics.
 */
class CheckoutAction private constructor(val value: String) {

    companion object {
        fun valsaNia() = CheckoutAction("instant_checkout")

        fun reviewCheckout() = CheckoutAction("review_checkout")
    }
}
