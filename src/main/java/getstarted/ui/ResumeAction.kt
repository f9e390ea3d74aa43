/*
 * Singleton action whose dispatch calls the listener's onCollapse callback.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

object ResumeAction : GetStartedAction { override fun dispatch(listener: GetStartedActions) = listener.onCollapse() }
