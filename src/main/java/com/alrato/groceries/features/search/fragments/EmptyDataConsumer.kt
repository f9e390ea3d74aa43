/*
 * A product callback that ignores its argument, for places that need a (Product) -> Unit.
 */
package com.alrato.groceries.features.search.fragments

import com.alrato.groceries.shared.models.product.Product

internal object EmptyDataConsumer : (Product) -> Unit {
  fun consume(product: Product) = Unit
  override fun invoke(p: Product) = consume(p)
}
