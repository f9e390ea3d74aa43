/*
 * An action that maps the bound product to an address model at call time and passes it to the
 * callback.
 */
package app.home.ui

import address.AddressModel
import addressmapping.toAddressModel
import ui.productcarousel.UiProductPod

internal class ProductCallback(
    private val callback: (AddressModel) -> Unit,
    private val product: UiProductPod
) : () -> Unit {
    override fun invoke() {
        callback.invoke(
            toAddressModel(product)
        )
    }
}
