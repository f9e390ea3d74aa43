/*
 * Each invocation passes the view model's current session-expired result to the callback.
 */
package caldetia.trolley.ui

import kotlinx.coroutines.CoroutineScope

class ValueCallbackLambda(
  private val callback: (Boolean) -> Unit,
  private val state: TrolleyViewModel,
) {
  suspend operator fun invoke(collector: CoroutineScope) {
    callback(state.hasShopExpired.isSessionExpired())
  }
}
