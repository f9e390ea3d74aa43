/*
 * Singleton action whose dispatch calls the listener's onCaldeTiaClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object StartAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onCaldeTiaClicked() }
