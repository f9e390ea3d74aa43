/*
 * Shows the loading row while the nearest stores are being found. The label comes from a fixed
 * string resource.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressLoadingItemBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.LoadingItem
import com.alrato.groceries.R

class LoadingViewHolder private constructor(
  private val binding: SearchAddressLoadingItemBinding
) :
  AddressElementViewHolder<LoadingItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(SearchAddressLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun bindElement(element: LoadingItem) = binding.run {
    // The text is set on every bind from a resource, not taken from the element, so recycled rows
    // always show the same message.
    label.text = itemView.context.getString(R.string.search_branch_address_finding_nearest_stores_label)
  }
}
