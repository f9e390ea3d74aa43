package app.selection

import androidx.recyclerview.widget.DiffUtil
import app.selectable.items.SelectableListItem

/**
 * Rows are the same item when they carry the same value; their contents match when label,
 * selection and kind (featured or normal) are unchanged.
 */
class SelectableItemDiffCallback : DiffUtil.ItemCallback<SelectableListItem>() {
    override fun areItemsTheSame(oldItem: SelectableListItem, newItem: SelectableListItem): Boolean =
        oldItem.data.value == newItem.data.value

    override fun areContentsTheSame(oldItem: SelectableListItem, newItem: SelectableListItem): Boolean =
        oldItem.viewType == newItem.viewType &&
            oldItem.data.label == newItem.data.label &&
            oldItem.data.isSelected == newItem.data.isSelected
}
