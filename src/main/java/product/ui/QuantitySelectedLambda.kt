/*
 * Adapts a three-argument selection callback to cb by passing on only the UiQuantity. The String
 * and Int arguments are never read.
 */
package product.ui

import com.alrato.groceries.shared.models.product.UiQuantity

private class QuantitySelectedLambda(private val cb: (UiQuantity) -> Unit) :
    (@ParameterName("value") String, @ParameterName("quantity") UiQuantity, @ParameterName("somethingElse") Int) -> Unit {
    override fun invoke(
        value: String,
        quantity: UiQuantity,
        somethingElse: Int
    ) = cb(quantity)
}
