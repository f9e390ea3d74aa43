/*
 * Singleton action whose dispatch calls the listener's onPrevious callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object DismissAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onPrevious()  }
