/*
 * Contract for a screen with a header that renders a load state.
 */
package app.productlist

import app.formatting.LoadState
import app.screen2.ScreenHeader

interface ScreenView : ScreenHeader {
    fun onScreenShown()
    fun renderScreen(screenState: LoadState)
}
