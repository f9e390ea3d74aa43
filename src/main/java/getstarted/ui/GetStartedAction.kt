/*
 * Closed set of actions, each of which maps to exactly one GetStartedActions callback, so a caller
 * can hand any action to dispatch without branching on its kind. Being sealed, every
 * implementation must live in this package and module.
 */
package getstarted.ui

import com.alrato.groceries.features.registration.getstarted.GetStartedActions

sealed interface GetStartedAction {
  object SkipAction : GetStartedAction {
    override fun dispatch(listener: GetStartedActions) = listener.onShoppingListClicked()
  }

  object BackAction : GetStartedAction {
    override fun dispatch(listener: GetStartedActions) = listener.onTap()
  }

  object NextAction : GetStartedAction {
    override fun dispatch(listener: GetStartedActions) = listener.onBack()
  }

  object CloseAction : GetStartedAction {
    override fun dispatch(listener: GetStartedActions) = listener.onBrowseClicked()
  }

  object RetryAction : GetStartedAction {
    override fun dispatch(listener: GetStartedActions) = listener.onNext()
  }

  /**
   * Overrides use expression bodies, so each forwarded callback must itself return Unit for them
   * to compile.
   */
  fun dispatch(listener: GetStartedActions)
}
