/*
 * Compares rows for the vertical order list and builds change payloads for carousels. Cards are
 * matched by orderCardData, summaries by orderSummaryData and everything else by equality. For
 * contents, two carousels or two vertical loaders always count as unchanged, orders compare
 * titleText, sections compare titleResId, and mixed pairs count as changed.
 */
package app.orders.list

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

class OrderListDiffCallback : DiffUtil.ItemCallback<OrderListItem>() {

    override fun areItemsTheSame(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        return when {
            oldItem is OrderListItem.Order.Card && newItem is OrderListItem.Order.Card ->
                oldItem.orderCardData == newItem.orderCardData
            oldItem is OrderListItem.Order.Summary && newItem is OrderListItem.Order.Summary ->
                oldItem.orderSummaryData == newItem.orderSummaryData
            else -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        return when {
            oldItem is OrderListItem.Carousel && newItem is OrderListItem.Carousel -> true
            oldItem is OrderListItem.VerticalLoader && newItem is OrderListItem.VerticalLoader ->
                true
            // Here both items are Orders but not both Cards, since that case matches identity only
            // by plain equality.
            oldItem is OrderListItem.Order && newItem is OrderListItem.Order ->
                oldItem.titleText == newItem.titleText
            oldItem is OrderListItem.Section && newItem is OrderListItem.Section ->
                oldItem.titleResId == newItem.titleResId
            else -> false
        }
    }

    /**
     * For two carousels, the payload holds the new item's cards and a loader flag. Any other pair
     * leaves the Bundle empty and returns null.
     */
    override fun getChangePayload(oldItem: OrderListItem, newItem: OrderListItem): Any? {
        val payload = Bundle()
        if (oldItem is OrderListItem.Carousel && newItem is OrderListItem.Carousel) {
            val newList = newItem
            payload.putParcelableArrayList(
                DIFF_TAG_SELECTED,
                ArrayList(newList.items.filterIsInstance<OrderListItem.Order.Card>())
            )
            val loader = newList.items.filterIsInstance<OrderListItem.HorizontalLoader>()
            // True when the new carousel holds at least one HorizontalLoader.
            payload.putBoolean(DIFF_ORDER_LIST_LOADER, loader.firstOrNull() != null)
        }
        return if (payload.isEmpty) null else payload
    }

    companion object {
        /**
         * OrderListAdapter reads the payload through these same keys.
         */
        const val DIFF_TAG_SELECTED = "DIFF_TAG_SELECTED"
        const val DIFF_ORDER_LIST_LOADER = "DIFF_ORDER_LIST_LOADER"
    }
}
