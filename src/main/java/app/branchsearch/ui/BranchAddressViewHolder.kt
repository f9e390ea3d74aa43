/*
 * Binds one branch search result row: the name, postcode, formatted distance, a last-used label
 * and an optional car park collection label. Throttled taps on the row container go to the
 * listener with the row position and the branch address. Rows are recycled, and each bind may move
 * the car park label with a ConstraintSet. So the constructor saves the inflated constraints, and
 * every bind restores them before placing the label again. The label sits under the last-used
 * label for the last used branch, or else beside the distance label, or beside the postcode when
 * no distance is shown.
 */
package app.branchsearch.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BASELINE
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.updateLayoutParams
import app.databinding.SearchBranchAddressItemBinding2 as SearchBranchAddressItemBinding
import app.ui.addresselements.AddressElementViewHolder
import app.view.clicks.bindThrottledTouch
import branchsearch.BranchListener
import branchsearch.BranchSearchItem.Branch as BranchAddressItem
import com.alrato.groceries.R

/**
 * Gives the binding's `layout` view a readable name; all constraint changes and the click binding
 * act on this view.
 */
private val SearchBranchAddressItemBinding.branchAddressContainer get() = layout

class BranchAddressViewHolder private constructor(
  private val binding: SearchBranchAddressItemBinding,
  private val listener: BranchListener
) :
  AddressElementViewHolder<BranchAddressItem>(binding.root) {

  /**
   * Holds the container's constraints as inflated; it is filled once in the secondary constructor
   * and never changed afterwards.
   */
  private val constraintSet = ConstraintSet()

  /**
   * The only public way to build this holder; the row is inflated without attaching it to the
   * parent, because RecyclerView adds it itself.
   */
  constructor(parent: ViewGroup, listener: BranchListener) :
    this(
      SearchBranchAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener
    ) {
    // Save the original constraints, so that they can be reset before rebinding.
    constraintSet.clone(binding.branchAddressContainer)
  }

  private fun resetConstraints() {
    // Copies into a new set so the saved baseline is applied, not edited. Without this step, a
    // recycled row keeps the connections from its last bind, for example a TOP link to
    // lastUsedLabel left next to a later BASELINE link.
    val reset = ConstraintSet()
    reset.clone(constraintSet)
    reset.applyTo(binding.branchAddressContainer)
  }

  /**
   * Values are pixels; the start margin is used when the label sits beside another label, and the
   * top margin when it is stacked.
   */
  private fun setCarParkMargins(startMargin: Int, topMargin: Int) {
    binding.carParkCollectionLabel.updateLayoutParams<MarginLayoutParams> {
      marginStart = startMargin
      this.topMargin = topMargin
    }
  }

  private fun constrainCarParkBelowDistance(showDistance: Boolean) {
    // Clones the live container, so every other view keeps the constraints it has now.
    val cs = ConstraintSet()
    val carParkId = binding.carParkCollectionLabel.id
    // The distance label is GONE when there is no distance, so the postcode becomes the anchor,
    // e.g. hasDistance false puts the label after the postcode.
    val belowId = if (showDistance) binding.branchDistance.id else binding.branchAddressPostcode.id
    cs.clone(binding.branchAddressContainer)
    // A vertical position from BASELINE cannot also carry a TOP link, so the TOP link is removed
    // first.
    cs.clear(carParkId, TOP)
    // Follow the distance (or postcode) label on its baseline, chained end to start.
    cs.connect(carParkId, START, belowId, END)
    cs.connect(carParkId, BASELINE, belowId, BASELINE)
    cs.connect(belowId, END, carParkId, START)
    cs.applyTo(binding.branchAddressContainer)
  }

  private fun constrainCarParkBelowLastUsed() {
    // Links the label to both container edges and puts its top under the last-used label.
    val cs = ConstraintSet()
    val carParkId = binding.carParkCollectionLabel.id
    val lastUsedId = binding.lastUsedLabel.id
    val layoutId = binding.branchAddressContainer.id
    cs.clone(binding.branchAddressContainer)
    cs.connect(carParkId, START, layoutId, START)
    cs.connect(carParkId, END, layoutId, END)
    cs.connect(carParkId, TOP, lastUsedId, BOTTOM)
    cs.applyTo(binding.branchAddressContainer)
  }

  private fun bindCarParkCollection(
    carParkCollectionAvailable: Boolean,
    isLastUsedBranch: Boolean,
    showDistance: Boolean
  ) {
    if (!carParkCollectionAvailable) {
      // Only visibility changes here; resetConstraints has already restored the original
      // placement.
      binding.carParkCollectionLabel.visibility = View.GONE
    } else {
      // Place the car park collection label under the last used label, or otherwise after
      // the distance or postcode label, with the margin on the matching side.
      val margin = itemView.resources.getDimensionPixelSize(R.dimen.margin_xxx_small)
      if (isLastUsedBranch) {
        constrainCarParkBelowLastUsed()
        setCarParkMargins(startMargin = 0, topMargin = margin)
      } else {
        constrainCarParkBelowDistance(showDistance)
        setCarParkMargins(startMargin = margin, topMargin = 0)
      }
      binding.carParkCollectionLabel.visibility = View.VISIBLE
    }
  }

  override fun bindElement(element: BranchAddressItem) {
    // Must run first, so the constraint helpers below clone a clean layout and not the last row's
    // changes.
    resetConstraints()
    val branchAddress = element.branchAddress

    binding.branchAddressName.text = branchAddress.name
    binding.branchAddressPostcode.text = branchAddress.postcode
    // The distance is always formatted, even when the label is then hidden.
    binding.branchDistance.text =
      itemView.context.getString(R.string.branch_distance, branchAddress.distance)
    binding.branchDistance.visibility =
      when {
        element.hasDistance -> View.VISIBLE
        else -> View.GONE
      }
    binding.lastUsedLabel.visibility =
      when {
        element.isLastUsed -> View.VISIBLE
        else -> View.GONE
      }
    bindCarParkCollection(
      carParkCollectionAvailable = branchAddress.carParkCollectionAvailable,
      isLastUsedBranch = element.isLastUsed,
      showDistance = element.hasDistance
    )

    // bindingAdapterPosition is read inside the lambda, so the listener gets the position at tap
    // time, not at bind time.
    binding.branchAddressContainer.bindThrottledTouch { listener.onBranchClicked(bindingAdapterPosition, element.branchAddress) }
  }
}
