/*
 * Wraps an empty slot-grid cell with no bind step, inflating its layout against the parent for
 * layout params but not attaching it.
 */
package app.bookslot.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PickSlotLoadingItemBinding
import product.attributes2.BaseViewHolder

class BlankViewHolder private constructor(binding: PickSlotLoadingItemBinding) : BaseViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(PickSlotLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
