/*
 * Singleton action whose dispatch calls the listener's onRalteZoClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object OpenHelpAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onRalteZoClicked() }
