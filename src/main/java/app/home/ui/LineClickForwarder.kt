/*
 * Adapts a (String, Int) callback to a three-argument shape by dropping the quantity and
 * forwarding the string and the trailing Int.
 */
package app.home.ui

import com.alrato.groceries.shared.models.product.UiQuantity

internal class LineClickForwarder(
    private val callback: (String, Int) -> Unit
) : (String, UiQuantity, Int) -> Unit {
    override fun invoke(lineNumber: String, p2: UiQuantity, p3: Int) {
        callback(
            lineNumber,
            p3
        )
    }
}
