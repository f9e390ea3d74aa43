package app.home.ui

import ui.productcarousel.UiProductPod

/**
 * A no-argument action that reports a product's line number and its list index to the given
 * callback.
 */
internal class ItemIndexCallback(
    private val callback: (String, Int) -> Unit,
    private val product: UiProductPod,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callback(product.lineNumber, index)
    }
}
