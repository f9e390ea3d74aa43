/*
 * Reads the owner's view model store, so the owner Lazy is resolved only on the first call.
 */
package com.alrato.groceries.features.search.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore =
    owner.value.viewModelStore
}
