/*
 * Singleton action whose dispatch calls the listener's onRetryClicked callback, passing nothing.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ForgotPasswordAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onRetryClicked() }
