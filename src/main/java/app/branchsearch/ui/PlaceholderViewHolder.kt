/*
 * Inflates a keep-typing hint row from a fixed layout. Binding does nothing, because the row needs
 * no data.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressKeepTypingItemBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.KeepTypingItem

class PlaceholderViewHolder private constructor(
  binding: SearchAddressKeepTypingItemBinding
) :
  AddressElementViewHolder<KeepTypingItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(SearchAddressKeepTypingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun bindElement(element: KeepTypingItem) {
    // no binding needed
  }
}
