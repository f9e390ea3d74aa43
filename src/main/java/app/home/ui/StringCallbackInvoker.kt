/*
 * A no-argument action that passes the bound category tab's id to the string callback.
 */
package app.home.ui

import ui.productcarousel.UiProductPodCategoryTab as ProductPodCategoryTab

internal class StringCallbackInvoker(
    private val callback: (String) -> Unit,
    private val tab: ProductPodCategoryTab
) : () -> Unit {
    override fun invoke() {
        callback(tab.id)
    }
}
