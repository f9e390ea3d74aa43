/*
 * Feeds new item lists to the trolley adapter and keeps the scroll position sensible across
 * updates. Scrolling is switched on whenever real items are submitted and switched off while
 * placeholders are shown. After an update the list is moved back to the top if it had been at the
 * top.
 */
package orders.cards

import app.trolley.item.CartListItem
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager

class ListUpdateScroller(
    private val layoutManager: ControlledScrollLayoutManager,
    private val adapter: TrolleyAdapter
) {
    fun submitItems(items: List<CartListItem>) {
        // Read before submitting, because the commit callback runs only after the new list has
        // been applied and positions have shifted.
        val scrollPosition = layoutManager.findFirstVisibleItemPosition()
        val currentList = adapter.currentList
        layoutManager.enableScrolling()
        adapter.submitList(items) {
            // Jump back to the top when the list was at the top and its first item changed kind.
            if (
                scrollPosition == 0 &&
                !areItemsTheSame(currentList.firstOrNull(), items.firstOrNull())
            ) {
                layoutManager.scrollToPosition(0)
            }
        }
    }

    fun reset() {
        layoutManager.disableScrolling()
        adapter.resetToPlaceholders()
    }

    /**
     * Treats two items as the same kind when both are order-or-slot types, even if their view
     * types differ, or when their view types are equal. A null on either side counts as different.
     */
    private fun areItemsTheSame(item: CartListItem?, otherItem: CartListItem?) = when {
        item == null || otherItem == null -> false
        else -> {
            val itemViewType = item.viewType
            val otherItemViewType = otherItem.viewType

            val itemIsOrderOrSlot = CartListItem.ViewTypeChecker.isOrderOrSlot(itemViewType)
            val otherItemIsOrderOrSlot =
                CartListItem.ViewTypeChecker.isOrderOrSlot(otherItemViewType)

            (itemIsOrderOrSlot && otherItemIsOrderOrSlot) || itemViewType == otherItemViewType
        }
    }
}
