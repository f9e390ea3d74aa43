/*
 * Tells the carousel's ListAdapter which items match and which changed. Two cards are the same
 * item when their orderCardData is equal. Any other pair is matched by plain equality, and only
 * two loaders count as unchanged.
 */
package app.orders.list

import androidx.recyclerview.widget.DiffUtil
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

class CarouselDiffCallback : DiffUtil.ItemCallback<OrderListItem>() {

    override fun areItemsTheSame(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        return when {
            oldItem is OrderListItem.Order.Card && newItem is OrderListItem.Order.Card ->
                oldItem.orderCardData == newItem.orderCardData
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        return when {
            // Only the title is compared, so a change limited to other Card fields causes no
            // rebind.
            oldItem is OrderListItem.Order.Card && newItem is OrderListItem.Order.Card ->
                oldItem.titleText == newItem.titleText
            else -> oldItem is OrderListItem.HorizontalLoader &&
                newItem is OrderListItem.HorizontalLoader
        }
    }
}
