/*
 * Adapts a three-argument unit-of-measure callback to cb by forwarding only the UnitOfMeasure. The
 * String and Int arguments are discarded.
 */
package product.ui

import com.alrato.groceries.shared.models.product.UnitOfMeasure

private class UomSelectedLambda(private val cb: (UnitOfMeasure) -> Unit) :
    (@ParameterName("value") String, @ParameterName("uom") UnitOfMeasure, @ParameterName("somethingElse") Int) -> Unit {
    override fun invoke(
        value: String,
        uom: UnitOfMeasure,
        somethingElse: Int
    ) = cb(uom)
}
