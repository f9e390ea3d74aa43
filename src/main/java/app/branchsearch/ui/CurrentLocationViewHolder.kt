/*
 * Shows the current-location row. A throttled touch on its text asks the listener to search by
 * current location. Nothing from the element is read.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CurrentLocationItemBinding
import app.ui.addresselements.AddressElementViewHolder
import app.view.clicks.bindThrottledTouch
import branchsearch.BranchCurrentLocationListener
import branchsearch.BranchSearchItem.CurrentLocationItem

class CurrentLocationViewHolder private constructor(
  private val binding: CurrentLocationItemBinding,
  private val listener: BranchCurrentLocationListener
) :
  AddressElementViewHolder<CurrentLocationItem>(binding.root) {

  constructor(parent: ViewGroup, listener: BranchCurrentLocationListener) : this(
    binding = CurrentLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    listener
  )

  override fun bindElement(element: CurrentLocationItem): Unit = binding.run {
    // Only the text view gets the touch binding, not the root view.
    text.bindThrottledTouch { listener.onCurrentLocationClicked() }
  }
}
