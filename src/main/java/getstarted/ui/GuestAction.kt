/*
 * Singleton action whose dispatch calls the listener's onCloseClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object GuestAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onCloseClicked() }
