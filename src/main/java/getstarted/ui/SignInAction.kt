/*
 * Singleton action whose dispatch calls the listener's onRefresh callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object SignInAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onRefresh() }
