/*
 * Binds a product and its index so that a no-argument action can pass both to a callback.
 */
package app.home.ui

import ui.productcarousel.UiProductPod

internal class ItemIndexInvoker(
    private val callback: (String, Int) -> Unit,
    private val product: UiProductPod,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callback(
            product.lineNumber,
            index
        )
    }
}
