package orders.card

import androidx.recyclerview.widget.DiffUtil

// Items are never reported as equal, so every list update rebinds all rows.
class OrderCardDiffCallback : DiffUtil.ItemCallback<OrderCardItem>() {
    /**
     * False here means DiffUtil handles each update as removals plus insertions.
     */
    override fun areItemsTheSame(oldItem: OrderCardItem, newItem: OrderCardItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: OrderCardItem, newItem: OrderCardItem): Boolean {
        return false
    }
}
