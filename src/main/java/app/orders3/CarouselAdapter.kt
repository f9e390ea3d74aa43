/*
 * Shows order card items in a RecyclerView as header and action rows, diffing each submitted list
 * with OrderCardDiffCallback. Each item's viewType picks the view holder (1 for header, 2 for
 * action), and binding checks that the holder and item kinds match. Action rows get the click
 * callback passed to the constructor. createSnapHelper builds a DividerRuleSet that looks up view
 * types by position through viewTypeAt.
 */
package app.orders3

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.ActionViewHolder
import app.ui.listitems.HeaderViewHolder
import decoration.DividerRuleSet
import orders.card.OrderCardDiffCallback
import orders.card.OrderCardItem

class CarouselAdapter(private val onActionClick: (OrderCardItem.ActionItem) -> Unit) : ListAdapter<OrderCardItem, RecyclerView.ViewHolder>(OrderCardDiffCallback()) {
    fun setItems(items: List<OrderCardItem>) = submitList(items)

    fun createSnapHelper(): DividerRuleSet {
        // The lambda reads view types on each call, so the rule set uses whatever list is current;
        // it is registered for view types 2 and 1.
        return DividerRuleSet { position: Int -> this.viewTypeAt(position) }.addViewTypes(2, 1)
    }

    // Null for out-of-range positions and for the last item.
    private fun viewTypeAt(position: Int): Int? {
        return if (position >= 0 && position < getItemCount() - 1) getItemViewType(position) else null
    }

    public override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        requireNotNull(item) { "Could not get item for this position." }
        return item.viewType
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HeaderViewHolder && item is OrderCardItem.HeaderItem) {
            holder.bindHeader(item)
        } else {
            // Any pairing other than header holder with header item must be action holder with
            // action item, otherwise IllegalArgumentException is thrown.
            require(holder is ActionViewHolder && item is OrderCardItem.ActionItem) { "Could not recognise the combination of view holder and item." }
            holder.bind(item, onActionClick)
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These values must match the items' viewType values, 1 for headers and 2 for actions; any
        // other type throws.
        when (viewType) {
            1 -> return HeaderViewHolder(parent)
            2 -> return ActionViewHolder(parent)
            else -> throw IllegalArgumentException("Could not recognise this view holder.")
        }
    }
}
