/*
 * Binds one SlotItem into a cell of the slot grid. A slot counts as bookable when it is free or
 * reserved, and that one flag decides between the "not available" label and the charge text,
 * whether the leaf icon shows, and whether a tap is passed on. The tap hands the cell's current
 * adapter position to onSelected.
 */
package app.bookslot.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PickSlotItemBinding
import product.attributes2.BaseViewHolder
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.pick.fragments.model.UiCampaign

/**
 * One cell of the slot grid: the slot's charge, or "not available" for a slot that can't be
 * booked. Only a free or reserved slot reports a tap.
 */
class SlotViewHolder private constructor(private val binding: PickSlotItemBinding) : BaseViewHolder(binding.root) {

    /**
     * The cell is inflated with attachToParent false because RecyclerView adds item views to
     * itself.
     */
    constructor(parent: ViewGroup) : this(
        PickSlotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(item: SlotItem, campaign: UiCampaign?, onSelected: (Int) -> Unit) {
        val bookable = item.isFree || item.isReserved2
        binding.pickSlotItemNotAvailable.isVisible = !bookable
        binding.variableChargeText.isVisible = bookable
        // A null charge or label gives empty text; the text only shows for a bookable slot.
        binding.variableChargeText.text = item.charge?.label.orEmpty()
        binding.greenLeafIcon.isVisible = bookable && item.isGreenLeaf
        // A reserved slot is also bookable, so it shows its charge together with the reserved icon
        // and the selected card state.
        binding.pickSlotItemIcon.isVisible = item.isReserved2
        binding.pickSlotItemCard.contentDescription = item.describe(binding.root.resources)
        binding.pickSlotItemCard.isSelected = item.isReserved2
        binding.pickSlotItemCard.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so a cell that has
            // moved since binding reports where it is now; NO_POSITION, for a cell being removed,
            // is dropped.
            val position = bindingAdapterPosition
            if (bookable && position != RecyclerView.NO_POSITION) onSelected(position)
        }
    }
}
