/*
 * Shows the car park collection instructions row with an underlined title. Any tap on the row asks
 * the listener to close. The row shows no data from the item.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CarParkCollectionItemBinding
import app.extensions2.underline
import app.ui.addresselements.AddressElementViewHolder
import branchsearch.BranchListener
import branchsearch.BranchSearchItem.CarParkCollection as CarParkCollectionItem
import com.alrato.groceries.R

class CarParkViewHolder private constructor(
  private val binding: CarParkCollectionItemBinding,
  private val listener: BranchListener
) :
  AddressElementViewHolder<CarParkCollectionItem>(binding.root) {

  constructor(parent: ViewGroup, listener: BranchListener) : this(
    binding = CarParkCollectionItemBinding.inflateWithParent(
      LayoutInflater.from(parent.context),
      parent,
      false
    ),
    listener
  )

  /**
   * Takes a View only so it fits as a click listener reference; the view itself is ignored.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun onRootClicked(view: View) = listener.onCloseRequested()

  override fun bindElement(element: CarParkCollectionItem) = binding.run {
    collectionInstructionsLabel.text =
      itemView.context.getString(R.string.car_park_collection_instructions_title).underline()
    // A plain click listener, not throttled like the other rows; each bind replaces the one before
    // it.
    root.setOnClickListener(::onRootClicked)
  }
}
