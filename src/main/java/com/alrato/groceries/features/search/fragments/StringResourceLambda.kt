/*
 * Resolves a string resource id through the fragment's context and throws if the fragment is
 * detached.
 */
package com.alrato.groceries.features.search.fragments

internal class StringResourceLambda(
  private val fragment: ProductsListFragment,
) : (Int) -> String {
  override fun invoke(p1: Int): String =
    fragment.requireContext().getString(p1)
}
