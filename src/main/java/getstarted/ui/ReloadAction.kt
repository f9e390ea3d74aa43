/*
 * Singleton action whose dispatch calls the listener's onEnableClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ReloadAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onEnableClicked() }
