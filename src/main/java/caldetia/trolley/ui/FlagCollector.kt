/*
 * Each emitted flag is passed unchanged, in this order, to setOfflineOf,
 * setOnboardingShownFromShop and setNetworkAvailable.
 */
package caldetia.trolley.ui

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
  private val viewModel: TrolleyViewModel,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    viewModel.setOfflineOf(value)
    viewModel.setOnboardingShownFromShop(value)
    viewModel.setNetworkAvailable(value)
  }
}
