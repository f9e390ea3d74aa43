/*
 * Save event carrying a coroutine scope, which dispatch passes unchanged to onSavePreferences for
 * the handler to use.
 */
package app.content4

import kotlinx.coroutines.CoroutineScope

data class SavePreferences(val scope: CoroutineScope) :
    ViewEvent<PreferencesEventHandler> {

    override fun dispatch(handler: PreferencesEventHandler) {
        handler.onSavePreferences(scope)
    }
}
