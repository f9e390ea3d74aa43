/*
 * Singleton action whose dispatch calls the listener's onView callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ViewTermsAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onView() }
