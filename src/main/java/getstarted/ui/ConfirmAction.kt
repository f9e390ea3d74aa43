/*
 * Singleton action whose dispatch calls the listener's onSkipClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ConfirmAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onSkipClicked()  }
