/*
 * A suspending block that feeds the view model's trolley quantity updates into a
 * QuantityAnnouncer; the given scope goes unused.
 */
package com.alrato.groceries.features.search.fragments

import kotlinx.coroutines.CoroutineScope

internal class QuantityCollectorSuspend(
  private val fragment: ProductsListFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) = collectQuantities()

  /**
   * Suspends until the flow completes or the coroutine is cancelled.
   */
  suspend fun collectQuantities() =
    fragment.viewModel.trolleyQuantityUpdates().collect(QuantityAnnouncer(fragment))
}
