/*
 * Checkout mode text, created only through the companion members.
 */
package app.checkout4

class CheckoutMode private constructor(value: String) {

    val v: String = value

    companion object {
        val valsaNiaAmend get() = CheckoutMode("instant checkout amend")

        /**
         * True gives `amend` and false gives `purchase`. `valsaNiaAmend` is a separate mode that
         * this method never returns.
         */
        fun forAmendingFlag(isAmendingOrder: Boolean): CheckoutMode {
            return if (isAmendingOrder) {
                CheckoutMode("amend")
            } else {
                CheckoutMode("purchase")
            }
        }
    }
}
