/*
 * Adapts a (String, Int) callback to the (line number, quantity, index) shape by discarding the
 * quantity.
 */
package app.home.ui

import com.alrato.groceries.shared.models.product.UiQuantity

internal class LineNumberForwarder(
    private val callback: (String, Int) -> Unit
) : (String, UiQuantity, Int) -> Unit {
    override fun invoke(lineNumber: String, quantity: UiQuantity, index: Int) {
        callback(
            lineNumber,
            index
        )
    }
}
