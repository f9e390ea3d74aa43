/*
 * Shows selectable list items through a diffing ListAdapter and binds every row with one shared
 * selection listener. It also builds a divider rule set that reads row view types by position.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.melbelio.SelectionListener
import decoration.DividerRuleSet
import app.selectable.items.SelectableListItem

class SelectableItemAdapter(
    private val listener: SelectionListener
) : ListAdapter<SelectableListItem, SelectableItemViewHolder>(
    SelectableItemDiffCallback()
) {
    /**
     * Gives null for positions outside 0 until itemCount, such as -1 or itemCount itself, instead
     * of letting getItem throw.
     */
    private fun Int.getItemViewTypeOrNull(): Int? =
        if (this in 0.until(itemCount)) getItemViewType(this) else null

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * The rule set looks up neighbours through the bounds-checked helper and allows only the
     * view-type pair (0, 1).
     */
    fun buildSwipeHelper(): DividerRuleSet = DividerRuleSet { position -> position.getItemViewTypeOrNull() }
        .addAllowedPairs(Pair(0, 1))

    override fun onBindViewHolder(holder: SelectableItemViewHolder, position: Int) {
        holder.bind(getItem(position).data, listener)
    }

    /**
     * viewType is ignored, so every row type is inflated into the same holder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder =
        SelectableItemViewHolder(LayoutInflater.from(parent.context), parent)
}
