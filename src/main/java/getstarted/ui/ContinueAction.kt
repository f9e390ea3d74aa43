/*
 * Singleton action whose dispatch calls the listener's onContinueClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ContinueAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onContinueClicked() }
