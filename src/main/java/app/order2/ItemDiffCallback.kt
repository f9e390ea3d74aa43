package app.order2

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.orderdetails.MinutesSource
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailItem.OrderCategoryHeader as CategoryHeader
import app.orderdetails.OrderDetailItem.DeliveryTrack
import app.orderdetails.OrderDetailItem.Summary.Content as ProductCount
import app.orderdetails.OrderDetailItem.Products.Content as ProductItem

internal class ItemDiffCallback : DiffUtil.ItemCallback<OrderDetailItem>() {

    /**
     * Equality decides identity, so any item whose data changed counts as a removal plus an
     * insertion. DiffUtil only calls areContentsTheSame and getChangePayload for pairs that pass
     * this check.
     */
    override fun areItemsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem): Boolean =
        when {
            oldItem is CategoryHeader && newItem is CategoryHeader -> oldItem.name == newItem.name
            oldItem is DeliveryTrack && newItem is DeliveryTrack -> oldItem.deliveryStatus.name == newItem.deliveryStatus.name
            oldItem is ProductCount && newItem is ProductCount -> oldItem.orderProductsCount == newItem.orderProductsCount
            oldItem is ProductItem && newItem is ProductItem -> oldItem.product.productId == newItem.product.productId
            // Any other pair that shares a view type is treated as unchanged.
            oldItem.viewType == newItem.viewType -> true
            else -> false
        }

    /**
     * The payload only carries the new minutes, and only when both items are MinutesSource with
     * different values.
     */
    override fun getChangePayload(oldItem: OrderDetailItem, newItem: OrderDetailItem): Bundle? {
        val diffBundle = Bundle()

        if (oldItem is MinutesSource && newItem is MinutesSource && oldItem.minutes !=
            newItem.minutes
        ) {
            diffBundle.putInt("DIFF_MINUTES_UNTIL_CUTOFF", newItem.minutes)
        }

        // Returning null instead of an empty bundle means there is no partial payload, so the item
        // rebinds in full.
        return if (diffBundle.isEmpty) {
            null
        } else {
            diffBundle
        }
    }
}
