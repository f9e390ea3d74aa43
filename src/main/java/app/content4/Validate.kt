package app.content4

import kotlinx.coroutines.CoroutineScope as K_2

/**
 * The scope is handed to the handler unchanged. Two events with equal scopes compare equal.
 */
data class Validate(val scope: K_2) : ViewEvent<PreferencesEventHandler> {
    override fun dispatch(handler: PreferencesEventHandler) {
        handler.onValidate(scope)
    }
}
