/*
 * Wraps another owner-producing function and calls it afresh on each invocation, caching nothing.
 */
package com.alrato.groceries.features.search.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val provider: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke() = provider()
}
