/*
 * A no-argument function that calls initViewedProductsStream on the landing view model each time
 * it is invoked.
 */
package ralvitro.ui

import landingscreen.LandingScreenViewModel

private class ViewedProductsInitReference(
    private val viewModel: LandingScreenViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.initViewedProductsStream()
    }
}
