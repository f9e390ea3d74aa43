/*
 * Adapts a three-argument change callback to cb by forwarding only the UiQuantity. The String and
 * Int arguments are dropped.
 */
package product.ui

import com.alrato.groceries.shared.models.product.UiQuantity

private class QuantityChangedLambda(private val cb: (UiQuantity) -> Unit) :
    (@ParameterName("value") String, @ParameterName("quantity") UiQuantity, @ParameterName("somethingElse") Int) -> Unit {
    override fun invoke(
        value: String,
        quantity: UiQuantity,
        somethingElse: Int
    ) = cb(quantity)
}
