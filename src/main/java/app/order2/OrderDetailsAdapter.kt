/*
 * Shows an order's detail rows in a RecyclerView, diffed by ListAdapter with ItemDiffCallback.
 * Each OrderDetailsElement reports an integer viewType. onCreateViewHolder maps that number to a
 * holder class, and onBindViewHolder then matches on the holder class and casts the item to the
 * element subclass that holder expects. Most holders share the CutOffObserver passed in. Partial
 * rebinds carry Bundle payloads, and CutOffListener holders get only a minutes-until-cutoff update
 * instead of a full bind. The two DividerRuleSet factories let item decorations choose which view
 * types get dividers.
 */
package app.order2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.orderdetails.OrderDetailsElement
import app.orderdetails.holder.AlertViewHolder
import app.orderdetails.holder.CategoryViewHolder
import app.orderdetails.holder.DeliveryStatusViewHolder
import app.orderdetails.holder.OrderDetailLineViewHolder
import app.orderdetails.holder.ProductCountViewHolder
import app.orderdetails.holder.ProductViewHolder
import app.orderdetails.holder.ShimmerViewHolder
import app.orderdetails.holder.WismoDeliveryTrackViewHolder
import app.trolley.orderaction.CutoffViewHolder
import cutoff.CutOffListener
import cutoff.CutOffObserver
import decoration.DividerRuleSet
import favourites.prompt.FavouritesPromptViewHolder
import order.list.OrderViewHolder
import order.items.OrderCardViewHolder
import order.items.OrderItemViewHolder
import orderactions.placed.OrderActionsPlacedViewHolder

class OrderDetailsAdapter(
  private val orderActionsListener: CutOffObserver,
  private val productClickListener: ProductClickListener,
  private val isWismoEnabled: Boolean
) : ListAdapter<OrderDetailsElement, RecyclerView.ViewHolder>(ItemDiffCallback()) {

  /**
   * The rule set receives the bounds-checked lookup, so it can ask about neighbours of the first
   * or last row and get null instead of an exception.
   */
  fun createSpanLayout(): DividerRuleSet =
    DividerRuleSet(::getItemViewTypeOrNull).addViewTypes(8, 9, 12).addExcludedPairs(8 to 7, 9 to 9)

  fun createHeaderSpanLayout(): DividerRuleSet =
    DividerRuleSet(::getItemViewTypeOrNull).addViewTypes(6)

  /**
   * For example, positions -1 and itemCount both return null; positions from 0 to itemCount - 1
   * return that item's viewType.
   */
  private fun getItemViewTypeOrNull(position: Int) =
    if (position in 0 until itemCount) getItemViewType(position) else null

  override fun getItemViewType(position: Int): Int {
    return getItem(position).viewType
  }

  /**
   * Submitting null clears the current list. A later submitList call then rebuilds every row
   * rather than diffing against the old items.
   */
  fun refreshItems() {
    submitList(null)
  }

  @Suppress(
    "LongMethod"
  )
  /**
   * Branches are tried in order and the first holder type that matches wins. Each cast assumes the
   * element at this position is the subclass created for that view type; a mismatch throws
   * ClassCastException. Holders matching no branch are left unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    @Suppress("UNCHECKED_CAST")
    when {
      holder is OrderActionsPlacedViewHolder ->
        holder.bind((item as OrderDetailsElement.OrderActionsPlaced).orderActions)
      holder is CutoffViewHolder -> holder.bindOrderAction((item as OrderDetailsElement.OrderActionsImmutable))
      // This prompt binds only its click listeners and ignores the element's data.
      holder is FavouritesPromptViewHolder -> holder.bindClickListeners()
      holder is OrderItemViewHolder -> holder.bind((item as OrderDetailsElement.OrderActionsCallCustomerCare))
      holder is OrderCardViewHolder -> holder.bind((item as OrderDetailsElement.OrderActionsPayNow))
      holder is OrderViewHolder -> holder.bind((item as OrderDetailsElement.OrderActionsAmending).orderActions)
      holder is ProductCountViewHolder -> holder.bind(item as OrderDetailsElement.OrderProductsHeader)
      holder is CategoryViewHolder -> holder.bindCategory((item as OrderDetailsElement.OrderCategoryHeader).name)
      holder is ProductViewHolder -> holder.bind(item as OrderDetailsElement.OrderProduct)
      holder is OrderDetailLineViewHolder -> holder.bind(item as OrderDetailsElement.OrderDetailLine)
      holder is DeliveryStatusViewHolder -> holder.bind(item as OrderDetailsElement.DeliveryTrack)
      holder is WismoDeliveryTrackViewHolder -> holder.bind(item as OrderDetailsElement.DeliveryTrack)
      // The click listener is set again on every bind, so a recycled shimmer row always resets the
      // shared CutOffObserver.
      holder is ShimmerViewHolder -> {
        holder.bind(item as OrderDetailsElement.OrderExpandableDetails)
        holder.itemView.setOnClickListener { orderActionsListener.reset() }
      }
      holder is AlertViewHolder -> holder.bind(item as OrderDetailsElement.Alert)
    }
  }

  /**
   * Types 9 and 10 share one holder. Type 11 picks its holder from isWismoEnabled when the holder
   * is created, and both holders bind the same DeliveryTrack element. Any other number, including
   * 8, creates a ProductViewHolder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      0 ->
        OrderViewHolder(LayoutInflater.from(parent.context), parent, orderActionsListener)
      1 ->
        OrderActionsPlacedViewHolder(LayoutInflater.from(parent.context), parent, orderActionsListener)
      2 ->
        CutoffViewHolder(
          LayoutInflater.from(parent.context),
          parent,
          orderActionsListener
        )
      3 -> FavouritesPromptViewHolder(parent, orderActionsListener)
      4 -> OrderItemViewHolder(parent, orderActionsListener)
      5 -> OrderCardViewHolder(parent, orderActionsListener)
      6 ->
        ProductCountViewHolder(LayoutInflater.from(parent.context), parent)
      7 ->
        CategoryViewHolder(LayoutInflater.from(parent.context), parent)
      9, 10 ->
        OrderDetailLineViewHolder(parent)
      11 ->
        if (isWismoEnabled) WismoDeliveryTrackViewHolder(parent) else DeliveryStatusViewHolder(parent)
      12 ->
        ShimmerViewHolder(LayoutInflater.from(parent.context), parent)
      13 ->
        AlertViewHolder(parent, orderActionsListener)
      else ->
        ProductViewHolder(LayoutInflater.from(parent.context), parent, productClickListener)
    }

  /**
   * Product rows drop their image before reuse, so a recycled row does not keep showing the
   * previous product's picture.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    if (holder is ProductViewHolder) holder.clearImage()
  }

  /**
   * With no payload this falls back to a full bind. Otherwise every payload is merged in order, and
   * each must be a Bundle.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
    else {
      // putAll overwrites matching keys, so the last payload wins. For example, payloads carrying
      // 5 and then 3 minutes leave 3 in the bundle.
      val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
      when (holder) {
        is CutOffListener -> {
          // The key is checked first because getInt returns 0 for a missing key, which would look
          // like a real zero-minute update. If the key is absent, the holder is not rebound at
          // all.
          if (bundle.containsKey("DIFF_MINUTES_UNTIL_CUTOFF")) {
            val minutesUntilCutOff = bundle.getInt("DIFF_MINUTES_UNTIL_CUTOFF")
            holder.onMinutesUntilCutOff(minutesUntilCutOff)
          }
        }
        else -> super.onBindViewHolder(holder, position, payloads)
      }
    }
  }
}
