/*
 * Shows a message that no branches matched, with the user's search term placed inside it.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchAddressNoResultsItemBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.NoBranchesFound as NoBranchesFoundItem
import com.alrato.groceries.R

class NoBranchesViewHolder private constructor(
  private val binding: SearchAddressNoResultsItemBinding
) :
  AddressElementViewHolder<NoBranchesFoundItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(SearchAddressNoResultsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun bindElement(element: NoBranchesFoundItem) {
    // The element's searchTerm is the only format argument, so the message repeats whatever term
    // the element holds.
    binding.noResultsText.text =
      itemView.context.getString(
        R.string.search_branch_address_no_branches_found_label,
        element.searchTerm
      )
  }
}
