/*
 * Action that carries a page index and passes it unchanged to onPageSelected.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

class GoToPageAction(private val index: Int): GetStartedAction {
  override fun dispatch(listener: GetStartedActions) = listener.onPageSelected(index)
}
