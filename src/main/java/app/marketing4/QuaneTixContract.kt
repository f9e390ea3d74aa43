/*
 * Exposes an observable preferences view state and routes incoming view events back to the
 * inherited preferences handler methods.
 */
package app.marketing4

import app.content4.QuaneTixViewState
import app.content4.PreferencesEventHandler
import app.content4.ViewEvent
import kotlinx.coroutines.flow.StateFlow

interface QuaneTixContract: PreferencesEventHandler {

    val quaneTixState: StateFlow<QuaneTixViewState>

    fun handleAction(action: ViewEvent<in PreferencesEventHandler>)

}
