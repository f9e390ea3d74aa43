/*
 * Collects trolley quantities and, for each one, has the fragment's container view announce a
 * localised now-in-trolley message to accessibility services.
 */
package com.alrato.groceries.features.search.fragments

import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Quantity
import com.alrato.groceries.shared.models.product.QuantityFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class QuantityAnnouncer(
  private val fragment: ProductsListFragment,
) : FlowCollector<Quantity> {
  /**
   * The fragment must be attached, since requireContext throws otherwise, and its binding must be
   * available.
   */
  override suspend fun emit(value: Quantity) = fragment.binding.container.announceForAccessibility(
    fragment.getString(
      R.string.now_in_trolley_announcement,
      QuantityFormatter.format(value, fragment.requireContext())
    )
  )
}
