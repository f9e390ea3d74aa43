/*
 * Inflates a no-results row from a fixed layout. Binding does nothing, because the row needs no
 * data from the element.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressNoResultsBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.NoResultsYourLocationItem

class EmptyViewHolder private constructor(
  binding: SearchAddressNoResultsBinding
) :
  AddressElementViewHolder<NoResultsYourLocationItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(SearchAddressNoResultsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun bindElement(element: NoResultsYourLocationItem) {
    // no binding required
  }
}
