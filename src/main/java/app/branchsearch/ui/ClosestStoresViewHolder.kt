/*
 * Fills the header row that names where the closest stores are measured from. It uses the postcode
 * alone, or the branch name with the postcode when a name is present.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SearchBranchItemBinding
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchSearchItem.ClosestToBranch as ClosestToBranchItem
import com.alrato.groceries.R

class ClosestStoresViewHolder private constructor(
  private val binding: SearchBranchItemBinding
) : AddressElementViewHolder<ClosestToBranchItem>(binding.root) {
  constructor(parent: ViewGroup) :
    this(
      SearchBranchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

  override fun bindElement(element: ClosestToBranchItem) {
    binding.text.text =
      with(element) {
        // A null name selects the postcode-only string; otherwise the name and the postcode fill
        // the format arguments in that order.
        when (name) {
          null -> itemView.context.getString(R.string.closest_stores_to_postcode_label, postcode)
          else -> itemView.context.getString(R.string.closest_stores_to_branch_label, name, postcode)
        }
      }
  }
}
