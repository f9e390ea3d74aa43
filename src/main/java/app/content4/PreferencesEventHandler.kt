package app.content4

import kotlinx.coroutines.CoroutineScope as K_2

/**
 * Extends SubscriptionEventHandler, so one handler takes both checkbox events and screen events.
 */
interface PreferencesEventHandler : SubscriptionEventHandler {

    fun onRetryClicked()

    fun onValidate(scope: K_2)

    fun onScreenLoaded()

    fun onSavePreferences(scope: K_2)
}
