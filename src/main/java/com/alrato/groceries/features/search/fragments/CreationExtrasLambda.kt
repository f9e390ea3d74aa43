/*
 * Supplies CreationExtras lazily for view model creation, preferring the given producer's result
 * over the owner's defaults.
 */
package com.alrato.groceries.features.search.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // A null producer, or one that returns null, falls through, and only then is the owner Lazy
    // resolved.
    extrasProducer?.invoke()?.let { return it }
    val viewModelOwner = owner.value
    // Falls back to the owner's default extras, or to empty extras.
    return (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
