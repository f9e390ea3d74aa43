/*
 * Singleton action whose dispatch calls the listener's onDismissClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ExitAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onDismissClicked()  }
