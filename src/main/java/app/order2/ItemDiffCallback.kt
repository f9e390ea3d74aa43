/*
 * Supplies DiffUtil with identity, content and payload rules for the order detail list.
 * areItemsTheSame pairs items by equality or, for MinutesSource items of the same class, by order
 * actions with the minutes set to zero. areContentsTheSame then compares one key field per item
 * kind. getChangePayload is reached only for pairs that pass identity but fail content, and it
 * carries just a changed minutes value. That lets a bound view update its countdown alone.
 */
package app.order2

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.orderdetails.MinutesSource
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailItem.OrderCategoryHeader as CategoryHeader
import app.orderdetails.OrderDetailItem.DeliveryTrack
import app.orderdetails.OrderDetailItem.OrderActionsAmending
import app.orderdetails.OrderDetailItem.OrderActionsPlaced
import app.orderdetails.OrderDetailItem.Summary.Content as ProductCount
import app.orderdetails.OrderDetailItem.Products.Content as ProductItem

internal class ItemDiffCallback : DiffUtil.ItemCallback<OrderDetailItem>() {

    /**
     * Equality decides identity, except that a cut-off item whose order actions differ only in
     * their minutes stays the same item, so it gets the minutes payload. DiffUtil only calls
     * areContentsTheSame and getChangePayload for pairs that pass this check.
     */
    override fun areItemsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem): Boolean =
        oldItem == newItem || oldItem is MinutesSource && oldItem.javaClass == newItem.javaClass &&
            oldItem.orderActions?.copy(minutesUntilCutOffDate = 0) == newItem.orderActions?.copy(minutesUntilCutOffDate = 0)

    /**
     * Branch order matters: the typed checks run first, and the viewType branch treats any other
     * pair with the same viewType as unchanged. MinutesSource items use full equality, so a change
     * only in minutes returns false here and leads DiffUtil on to getChangePayload.
     */
    override fun areContentsTheSame(oldItem: OrderDetailItem, newItem: OrderDetailItem): Boolean =
        when {
            oldItem is CategoryHeader && newItem is CategoryHeader -> oldItem.name == newItem.name
            oldItem is DeliveryTrack && newItem is DeliveryTrack -> oldItem.deliveryStatus.name == newItem.deliveryStatus.name
            oldItem is ProductCount && newItem is ProductCount -> oldItem.orderProductsCount == newItem.orderProductsCount
            oldItem is ProductItem && newItem is ProductItem -> oldItem.product.productId == newItem.product.productId
            oldItem is MinutesSource -> oldItem == newItem
            oldItem.viewType == newItem.viewType -> true
            else -> false
        }

    /**
     * Gives the actions of a placed or amending item, and null for any other item. Two other items
     * of the same MinutesSource class therefore compare equal on this in areItemsTheSame.
     */
    private val OrderDetailItem.orderActions
        get() = (this as? OrderActionsPlaced)?.orderActions ?: (this as? OrderActionsAmending)?.orderActions

    /**
     * Example: old minutes 15, new 14 gives a Bundle holding 14 under DIFF_MINUTES_UNTIL_CUTOFF.
     * Equal minutes, or a non-MinutesSource pair, leave the Bundle empty, so null is returned.
     */
    override fun getChangePayload(oldItem: OrderDetailItem, newItem: OrderDetailItem): Bundle? {
        val diffBundle = Bundle()

        if (oldItem is MinutesSource && newItem is MinutesSource && oldItem.minutes !=
            newItem.minutes
        ) {
            diffBundle.putInt("DIFF_MINUTES_UNTIL_CUTOFF", newItem.minutes)
        }

        return if (diffBundle.isEmpty) {
            null
        } else {
            diffBundle
        }
    }
}
