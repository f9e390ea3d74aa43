/*
 * Feeds the vertical order list, whose rows are summaries, cards, sections, loaders and one-row
 * carousels, each mapped to a holder through its LayoutType ordinal. OrderListDiffCallback decides
 * which rows match and changed. The payload bind turns a carousel Bundle back into a Carousel item
 * and rebinds the existing holder with it. The adapter remembers the attached carousel holder so
 * resetCarousel can reach it, and spanSizeLookup builds divider rules from the same view types.
 */
package app.orders.list

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.LoadingItemViewBinding
import app.order.OrderActionListener
import app.orders.list.OrderListDiffCallback.Companion.DIFF_ORDER_LIST_LOADER
import app.orders.list.OrderListDiffCallback.Companion.DIFF_TAG_SELECTED
import app.productlist.adapter.Resettable
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import decoration.DividerRuleSet
import orders.viewholder.BaseOrderViewHolder
import orders.viewholder.CarouselViewHolder
import orders.viewholder.OrderCardViewHolder
import orders.viewholder.OrderSummaryViewHolder
import orders.viewholder.SectionViewHolder

/**
 * [ListAdapter] for displaying the order list. Loads view type from [OrderListItem] - single row
 * item or a carousel.
 */
class OrderListAdapter(
        private val orderSummaryListener: OrderActionListener,
        private val orderCardListener: OrderCardView.OrderCardListener,
        private val horizontalLoadMoreListener: HorizontalLoadMoreListener,
        private val isWismoEnabled: Boolean,
        private val showCompactCompletedOrder: Boolean
) : ListAdapter<OrderListItem, BaseOrderViewHolder>(OrderListDiffCallback()) {

    /**
     * Set when a carousel holder attaches and cleared when any carousel holder detaches. It is
     * null while no carousel is attached.
     */
    private var carouselHolder: Resettable? = null

    /**
     * Get the view type assigned to an item at a given position, or null when the position is
     * out of range
     */
    private fun getItemViewTypeOrNull(position: Int): Int? {
        // Gives null for positions such as -1 or itemCount instead of letting getItem throw.
        return if (position in 0 until itemCount) getItem(position).layoutType.ordinal else null
    }

    /**
     * Rebuilds the carousel items from a change payload.
     */
    private fun selectedItemsFromDiff(diff: Bundle): List<OrderListItem> {
        // A missing key gives an empty list, and parcelables that are not Card items are dropped.
        val cards = diff.getParcelableArrayList<Parcelable>(DIFF_TAG_SELECTED)
            ?.filterIsInstance<OrderListItem.Order.Card>().orEmpty()
        val result = ArrayList<OrderListItem>()
        result.addAll(cards)
        // The loader always goes last, and a missing flag reads as false. Example: two cards with
        // the flag set give [card, card, HorizontalLoader].
        if (diff.getBoolean(DIFF_ORDER_LIST_LOADER, false)) {
            result.add(OrderListItem.HorizontalLoader())
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutType.ordinal
    }

    /**
     * [DividerRuleSet] for this list, keyed by view type, with summaries registered.
     */
    fun spanSizeLookup(): DividerRuleSet {
        // The rule set reads view types through the range-checked getter, so it can ask about any
        // position; only the SUMMARY type is registered.
        return DividerRuleSet(this::getItemViewTypeOrNull)
            .addViewTypes(
                OrderListItem.LayoutType.SUMMARY.ordinal
            )
    }

    override fun onBindViewHolder(holder: BaseOrderViewHolder, position: Int) {
        val item = getItem(position)
        // Holders are matched by class, and each cast relies on the view type matching the item's
        // class; loader holders match no branch and stay unbound.
        when (holder) {
            is OrderSummaryViewHolder -> {
                val order = item as OrderListItem.Order.Summary
                holder.bind(order.orderSummaryData, orderSummaryListener)
            }
            is OrderCardViewHolder -> {
                val order = item as OrderListItem.Order.Card
                // Cards in the vertical list always pass false for compact completed mode, always
                // take full spacing, and apply the item's own top spacing.
                holder.bind(order.orderCardData, isWismoEnabled, false)
                holder.applySpacing(true)
                holder.setTopSpacing(order.topSpacing)
            }
            is CarouselViewHolder -> {
                holder.bind(item as OrderListItem.Carousel, horizontalLoadMoreListener)
            }
            is SectionViewHolder -> {
                holder.bind(item as OrderListItem.Section)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseOrderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every payload is merged in order, and each must be the Bundle built by
        // OrderListDiffCallback.getChangePayload. A payload for a non-carousel holder leaves it
        // unchanged.
        if (payloads.isNotEmpty()) {
            // All payload Bundles are merged in order, so a key in a later Bundle overwrites the
            // same key from an earlier one.
            val payload = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
            if (holder is CarouselViewHolder) {
                payload.keySet().forEach { key ->
                    if (key == DIFF_TAG_SELECTED ||
                        key == DIFF_ORDER_LIST_LOADER
                    ) {
                        // The Carousel is rebuilt from the merged payload rather than read with
                        // getItem.
                        holder.bind(
                            OrderListItem.Carousel(selectedItemsFromDiff(payload)),
                            horizontalLoadMoreListener
                        )
                    }
                }
            }
        } else {
            // An empty payload list means a full bind, which super routes to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderViewHolder {
        val layoutType = OrderListItem.LayoutType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        // The when is exhaustive over LayoutType with no else, so adding an enum constant requires
        // a branch here.
        return when (layoutType) {
            OrderListItem.LayoutType.SUMMARY -> OrderSummaryViewHolder.create(inflater, parent)
            OrderListItem.LayoutType.CARD -> OrderCardViewHolder(inflater, parent, orderCardListener)
            OrderListItem.LayoutType.CAROUSEL -> CarouselViewHolder.create(
                inflater,
                parent,
                orderCardListener,
                isWismoEnabled,
                showCompactCompletedOrder
            )
            // Both loader types share one holder class that ignores spacing.
            OrderListItem.LayoutType.VERTICAL_LOADER,
            OrderListItem.LayoutType.HORIZONTAL_LOADER -> {
                val binding = LoadingItemViewBinding.inflate(inflater, parent, false)
                LoaderViewHolder(binding.root)
            }
            OrderListItem.LayoutType.SECTION -> SectionViewHolder.FACTORY.create(inflater, parent)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseOrderViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is CarouselViewHolder) {
            carouselHolder = holder
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseOrderViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CarouselViewHolder) {
            carouselHolder = null
        }
    }

    fun resetCarousel() {
        // Does nothing when no carousel holder is attached.
        carouselHolder?.reset()
    }

    class LoaderViewHolder(view: View) : BaseOrderViewHolder(view) {
        override fun applySpacing(shouldTakeFullSpacing: Boolean) {}
    }
}
