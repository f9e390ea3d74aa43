/*
 * Singleton action whose dispatch calls the listener's onOfferClicked callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object RegisterAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onOfferClicked() }
