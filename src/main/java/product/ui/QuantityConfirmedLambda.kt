/*
 * Turns a three-argument confirmation callback into a call to cb with just the UiQuantity. The
 * value string and the Int are ignored.
 */
package product.ui

import com.alrato.groceries.shared.models.product.UiQuantity

private class QuantityConfirmedLambda(private val cb: (UiQuantity) -> Unit) :
    (@ParameterName("value") String, @ParameterName("quantity") UiQuantity, @ParameterName("somethingElse") Int) -> Unit {
    override fun invoke(
        value: String,
        quantity: UiQuantity,
        somethingElse: Int
    ) = cb(quantity)
}
