/*
 * Inline label wrapper. The private constructor means only the predefined label can be created.
 */
package app.checkout4

@JvmInline
value class CheckoutLabel private constructor(val value: String) {

    companion object {
        val valsaNiaLabel get() = CheckoutLabel("Instant Checkout")
    }
}
