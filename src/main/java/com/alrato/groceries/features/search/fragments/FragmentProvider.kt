/*
 * Returns the fragment held since construction on every call.
 */
package com.alrato.groceries.features.search.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke() = fragment
}
