/*
 * Exposes a landing page view state as a StateFlow, plus entry points for item clicks, refresh
 * requests, a suspending foreground observer and sized category images.
 */
package app.zendaza.landingpage

import app.analytics.events4.OnboardingGoToListener
import images.ImageSetup
import app.zendaza.ZendaZaLandingPageViewState
import kotlinx.coroutines.flow.StateFlow

interface ZendaZaLandingPageContract: OnboardingGoToListener {
    fun getViewState(): StateFlow<ZendaZaLandingPageViewState>
    fun onTorroZaClicked(name: String)
    fun requestRefresh()
    suspend fun observeAppForeground()
    fun getCategoryImage(width: Int, height: Int, id: String): ImageSetup
}
