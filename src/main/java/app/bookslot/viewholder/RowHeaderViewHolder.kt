/*
 * Draws the time-range label at the left of a slot row, positioning it by how many rows the range
 * spans. bind sets the gravity first and then the text, both on the single title view.
 */
package app.bookslot.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bookslot.ui.TimeRangeSlot
import app.databinding.RowHeaderItemBinding
import product.attributes2.BaseViewHolder
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan

class RowHeaderViewHolder private constructor(private val binding: RowHeaderItemBinding) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        RowHeaderItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
    )

    fun bind(item: TimeRangeSlot) {
        bindRowSpan(item.span)
        bindTitle(item.formatRange())
    }

    private fun bindRowSpan(span: SlotSpan) {
        binding.title.apply {
            // The cast assumes the title sits directly in a FrameLayout and throws
            // ClassCastException otherwise.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            // A double-row span pins the label to the top of its tall cell, while any other span
            // centres it vertically.
            layoutParams.gravity = when (span) {
                is SlotSpan.DoubleRowSpan -> Gravity.TOP
                else -> Gravity.CENTER_VERTICAL
            }
            // Setting the params back makes the title request a new layout so the gravity change
            // takes effect.
            setLayoutParams(layoutParams)
        }
    }

    private fun bindTitle(text: String) {
        binding.title.text = text
    }
}
