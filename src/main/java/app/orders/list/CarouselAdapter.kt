/*
 * Drives a horizontal RecyclerView of order cards plus a loading item, with CarouselDiffCallback
 * deciding what changed. Each item's view type is its LayoutType ordinal, which onCreateViewHolder
 * turns back into a loader holder for HORIZONTAL_LOADER and a card holder for every other type.
 * Only card holders get bound, and they take full spacing only when the list holds exactly one
 * item. When a card holder attaches in compact-completed mode, a completed order is reported to
 * the listener.
 */
package app.orders.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemViewBinding
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import orders.viewholder.BaseOrderViewHolder
import orders.viewholder.OrderCardViewHolder

/**
 * Adapter for the horizontal order card carousel. Besides order cards it also shows a
 * horizontal loader item (see [onCreateViewHolder]).
 */
class CarouselAdapter(
        private val listener: OrderCardView.OrderCardListener,
        private val isWismoEnabled: Boolean,
        private val showCompactCompletedOrder: Boolean
) : ListAdapter<OrderListItem, RecyclerView.ViewHolder>(CarouselDiffCallback()) {

    /**
     * Get the view type assigned to an item at a given position
     */
    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder indexes LayoutType.values() with this number, so both methods depend
        // on the same enum order.
        return getItem(position).layoutType.ordinal
    }

    fun countSelectedCards(): Int {
        // Counts Card items whose isPlaced is true; loaders are skipped and an empty list gives 0.
        return currentList.filterIsInstance<OrderListItem.Order.Card>()
            .count { it.isPlaced }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is OrderCardViewHolder) return

        // The cast relies on card holders only ever being bound at positions that hold a Card.
        val order = getItem(position) as OrderListItem.Order.Card
        // itemCount counts the loader too: one card plus a loader gives 2, so that card gets
        // partial spacing.
        val singleItem = itemCount == 1

        holder.bind(order.orderCardData, isWismoEnabled, showCompactCompletedOrder, position)
        holder.applySpacing(shouldTakeFullSpacing = singleItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutType = OrderListItem.LayoutType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        return when (layoutType) {
            OrderListItem.LayoutType.HORIZONTAL_LOADER -> {
                val binding = LoadingItemViewBinding.inflate(inflater, parent, false)
                HorizontalLoaderViewHolder(binding.root)
            }

            else -> OrderCardViewHolder(inflater, parent, listener)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder !is OrderCardViewHolder) return
        val position = holder.bindingAdapterPosition
        // The position is NO_POSITION while the holder's item is being removed or an update is
        // pending, and getItem would throw on it.
        if (position == RecyclerView.NO_POSITION) return
        val order = getItem(position) as OrderListItem.Order.Card
        // Runs on every attach, so a completed card scrolled out and back in is reported again.
        if (showCompactCompletedOrder && order.isOrderCompleted) {
            listener.onCompletedOrderCardShown(order.orderCardData, position)
        }
    }

    class HorizontalLoaderViewHolder(view: View) : BaseOrderViewHolder(view) {
        override fun applySpacing(shouldTakeFullSpacing: Boolean) {
        }
    }
}
