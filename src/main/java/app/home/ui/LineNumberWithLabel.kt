/*
 * Extends a (line number, Int) event with the carousel's selected tab title, which is read from
 * the view state on each call.
 */
package app.home.ui

import ui.productcarousel.ProductPodCarouselViewState

internal class LineNumberWithLabel(
    private val callback: (String, Int, String) -> Unit,
    private val state: ProductPodCarouselViewState
) : (String, Int) -> Unit {
    override fun invoke(lineNumber: String, p2: Int) {
        callback(
            lineNumber,
            p2,
            state.getSelectedTabTitle()
        )
    }
}
