/*
 * Singleton action whose dispatch calls the listener's onExpand callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object CancelAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onExpand() }
