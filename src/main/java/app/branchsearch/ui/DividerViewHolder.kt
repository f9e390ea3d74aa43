/*
 * Inflates a row that needs no data, so binding does nothing. The layout alone fills the row.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ClosestYourLocationItemBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.ClosestYourLocationItem

class DividerViewHolder private constructor(
  binding: ClosestYourLocationItemBinding
) :
  AddressElementViewHolder<ClosestYourLocationItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(ClosestYourLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun bindElement(element: ClosestYourLocationItem) {
    // no binding needed
  }
}
