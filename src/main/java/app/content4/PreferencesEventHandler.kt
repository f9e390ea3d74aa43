/*
 * Adds retry, screen-load, validate and save actions to the checkbox callbacks; validate and save
 * receive the caller's coroutine scope.
 */
package app.content4

import kotlinx.coroutines.CoroutineScope

interface PreferencesEventHandler : SubscriptionEventHandler {

    fun onRetryClicked()

    fun onValidate(scope: CoroutineScope)

    fun onScreenLoaded()

    fun onSavePreferences(scope: CoroutineScope)
}
