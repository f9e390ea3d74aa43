/*
 * Turns an Orders result into list items and card data for the order screens. The private Orders
 * extensions split and order the summaries, and the public builders wrap them as cards, summaries,
 * section headers and loaders. buildOrderListItems builds the pending carousel first, because
 * whether it is empty decides the layout and spacing of the previous-orders rows. Cards are
 * flagged isSyriTec when the order ID comes back from the injected filter's filterPlacedOrders.
 * The cancelled-order message is passed to each card state as a function reference, not as a value
 * already fetched.
 */
package app.orders.mapping

import app.christmas.OrderSlotFilter
import app.extensions.filterDueToday
import app.extensions.filterDueTodayOrFuture
import app.extensions.filterNotDueToday
import app.extensions.filterPastOrders
import app.extensions.findOrderById
import app.extensions2.moveToFront
import app.order.model.SlotData
import app.orders.card.OrderCardState
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem.LayoutType
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem.TopSpacing
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.shared.requests.Pagination
import config.remote.RemoteConfigReader
import landingscreen.OrderCardItem
import order.summary.OrderSummaryMapper

class OrderListMapper(
    private val christmasOrdersHelper: OrderSlotFilter,
    private val cancelledIncidentOrderMessage: RemoteConfigReader,
) {

    /**
     * Returns the first tracking entry whose orderId matches, or null when none does; later
     * duplicates for the same order are ignored.
     */
    private fun List<DeliveryTracking>.findTrackingByOrderId(
        orderId: String,
    ): DeliveryTracking? = firstOrNull { it.orderId == orderId }

    /**
     * An order with a warning is left out here even when completed or cancelled, because
     * getPlacedOrders takes it instead, so it lands in the pending carousel and not in the
     * previous rows.
     */
    private fun Orders.getCompletedOrCancelledOrders(): List<OrderSummary> =
        orderSummaries.filter { order -> (order.orderStatus.isCompleted || order.orderStatus.isCancelled) && !order.hasWarning() }

    private fun Orders.getPlacedOrders(): List<OrderSummary> =
        orderSummaries.filter { order ->
            order.orderStatus.shouldMapAsPlaced() ||
                order.orderStatus.isRefundPending ||
                order.hasWarning()
        }

    /**
     * Joins the three filtered groups, then sorts newest slot first. Because of the descending
     * sort, the order of the addAll calls only matters for entries with equal slotDate.
     */
    private fun Orders.getSortedCurrentOrders() =
        buildList {
            addAll(placed.filterPastOrders())
            addAll(refundPending.filterNotDueToday())
            addAll(completed.filterNotDueToday())
        }.sortedByDescending { it.slotDate }

    /**
     * Sorted by slotDate ascending, so the earliest slot comes first. The sort is stable, so
     * entries with equal dates keep the order in which they were added.
     */
    private fun Orders.getSortedPreviousOrders(): List<OrderSummary> =
        buildList {
            addAll(placed.filterDueTodayOrFuture())
            addAll(refundPending.filterDueToday())
            // Cancelled-incident summaries are added in full, and set subtraction removes any
            // equal entries from the due-today completed group. This stops an order from appearing
            // twice.
            val cancelledIncidentOrdersSummary = cancelledIncident
            val completedOrdersMinusCancelled = completedAndCancelled
                .filterDueToday()
                .minus(cancelledIncidentOrdersSummary.toSet())
            addAll(cancelledIncidentOrdersSummary)
            addAll(completedOrdersMinusCancelled)
        }.sortedBy { it.slotDate }

    /**
     * Layout and spacing depend only on the row index and hasPriorityOrders. With no pending cards
     * and three orders, the rows are CARD/SHORT, SUMMARY/FULL, SUMMARY/NONE. With pending cards,
     * they are SUMMARY/SHORT, SUMMARY/NONE, SUMMARY/NONE.
     */
    private fun Orders.buildPreviousOrderItems(hasPriorityOrders: Boolean): List<OrderListItem> =
        this.getCompletedOrCancelledOrders()
            .mapIndexed { index, signature ->
                val layoutType = if (index == 0 && !hasPriorityOrders) {
                    LayoutType.CARD
                } else {
                    LayoutType.SUMMARY
                }

                val topSpacing =
                    when {
                        index == 0 ->
                            TopSpacing.SHORT

                        index == 1 && !hasPriorityOrders ->
                            TopSpacing.FULL

                        else ->
                            TopSpacing.NONE
                    }

                when (layoutType) {
                    // This only happens for the first row when there is no carousel. It is a
                    // full-width card with no tracking, slot info, slot change or checkout, shown
                    // at summary detail level.
                    LayoutType.CARD ->
                        OrderListItem.Order.Card(
                            orderCardData =
                                OrderCardState(
                                    orderSummary = signature,
                                    deliveryTracking = null,
                                    slotInfo = null,
                                    canChangeSlot = false,
                                    amendingOrderId = null,
                                    isFullWidth = true,
                                    canCheckout = false,
                                    deliveryLayoutType = OrderListItem.DetailLevel.SUMMARY,
                                ).toCardData(),
                            topSpacing = topSpacing,
                        )

                    else ->
                        OrderListItem.Order.Summary(
                            orderSummaryData =
                                OrderSummaryMapper(
                                    orderSummary = signature,
                                    topSpacing = topSpacing,
                                ).toOrderSummaryData(),
                            topSpacing = topSpacing,
                        )
                }
            }

    /**
     * Builds the carousel contents: one card per placed order, with any live card moved to the
     * front and a horizontal loader appended when more pending pages are available. The loader
     * sits inside the returned list, so the list can be non-empty even with no placed orders.
     */
    private fun buildPendingOrderCards(
        orders: Orders,
        deliveryTrackingList: List<DeliveryTracking>,
        amendingOrderId: String?,
        slotInfo: CachedSlotInfo?,
        hasMinimumTrolleyValue: Boolean,
        canChangeSlot: Boolean,
        isWismoEnabled: Boolean,
    ): MutableList<OrderListItem> =
        mutableListOf<OrderListItem>()
            .apply {

                val notPendingPlacedOrders = orders.getPlacedOrders()

                // IDs returned by the filter are looked up per card to set isSyriTec.
                val syriTecIds =
                    christmasOrdersHelper.filterPlacedOrders(notPendingPlacedOrders).map { it.orderId }

                addAll(
                    notPendingPlacedOrders.map { order ->
                        OrderListItem.Order.Card(
                            orderCardData = OrderCardState(
                                orderSummary = order,
                                deliveryTracking = deliveryTrackingList.findTrackingByOrderId(order.orderId),
                                slotInfo = slotInfo,
                                canChangeSlot = canChangeSlot,
                                amendingOrderId = amendingOrderId,
                                isFullWidth = notPendingPlacedOrders.size == 1,
                                canCheckout = hasMinimumTrolleyValue,
                                deliveryLayoutType = if (isWismoEnabled) OrderListItem.DetailLevel.DETAILED else OrderListItem.DetailLevel.SUMMARY,
                                isSyriTec = syriTecIds.contains(order.orderId),
                                isWismoEnabled = isWismoEnabled,
                                cancelledOrderMessage = cancelledIncidentOrderMessage::fetchConfig,
                            ).toCardData(),
                            topSpacing = TopSpacing.SHORT,
                        )
                    },
                )

                // Only Order.Card items are checked. This runs before the loader is added, so it
                // cannot match the loader.
                val liveOrder = find { it is OrderListItem.Order.Card && it.isLive }

                // If a live order exists, move it to the start
                moveToFront(indexOf(liveOrder))

                val hasAvailablePages = orders.pendingOrdersPagination is Pagination.Available
                if (hasAvailablePages) add(OrderListItem.HorizontalLoader())
            }

    /**
     * Builds a capped list of detailed cards. The order whose ID equals amendingOrderId is moved
     * to the front before the cap is applied, so it survives the cap.
     */
    fun buildCurrentOrderCards(
        orders: Orders,
        deliveryTrackingList: List<DeliveryTracking>,
        slotInfo: CachedSlotInfo?,
        canCheckout: Boolean,
        amendingOrderId: String?,
        maxNumberOfOrders: Int,
        isTrolleyRefreshing: Boolean,
        isWismoEnabled: Boolean,
    ): List<OrderListItem.Order.Card> {
        // Previous-group summaries come before current-group ones. Each group keeps its own sort,
        // and the two are not re-sorted together.
        val allSignatures =
            mutableListOf<OrderSummary>().apply {
                addAll(orders.getSortedPreviousOrders())
                addAll(orders.getSortedCurrentOrders())
            }

        // The index is taken from the same list that is then reordered, so the item that moves is
        // the one found by ID.
        val index = allSignatures.indexOf(allSignatures.findOrderById(amendingOrderId))

        // Move the orderItem to the top of the list
        allSignatures.moveToFront(index)

        val syriTecIds =
            christmasOrdersHelper.filterPlacedOrders(allSignatures).map { it.orderId }

        return allSignatures
            .take(maxNumberOfOrders)
            .map { order ->
                OrderListItem.Order.Card(
                    orderCardData =
                        OrderCardState(
                            orderSummary = order,
                            deliveryTracking = deliveryTrackingList.findTrackingByOrderId(order.orderId),
                            slotInfo = slotInfo,
                            canChangeSlot = true,
                            amendingOrderId = amendingOrderId,
                            isFullWidth = allSignatures.size == 1,
                            canCheckout = canCheckout,
                            deliveryLayoutType = OrderListItem.DetailLevel.DETAILED,
                            isTrolleyRefreshing = isTrolleyRefreshing,
                            isSyriTec = syriTecIds.contains(order.orderId),
                            isWismoEnabled = isWismoEnabled,
                            cancelledOrderMessage = cancelledIncidentOrderMessage::fetchConfig,
                        ).toCardData(),
                    topSpacing = TopSpacing.SHORT,
                )
            }
    }

    /**
     * Builds the items in a fixed order: pending header and carousel, then the previous header and
     * rows, then a vertical loader when more previous pages are available. Each header is added
     * only when its section has content.
     */
    fun buildOrderListItems(
        orders: Orders,
        deliveryTrackingList: List<DeliveryTracking>,
        slotInfo: CachedSlotInfo?,
        hasMinimumTrolleyValue: Boolean,
        amendingOrderId: String?,
        canChangeSlot: Boolean,
        isWismoEnabled: Boolean,
    ): List<OrderListItem> =
        buildList {
            val pendingCards =
                buildPendingOrderCards(
                    orders = orders,
                    deliveryTrackingList = deliveryTrackingList,
                    amendingOrderId = amendingOrderId,
                    slotInfo = slotInfo,
                    hasMinimumTrolleyValue = hasMinimumTrolleyValue,
                    canChangeSlot = canChangeSlot,
                    isWismoEnabled = isWismoEnabled,
                )

            // Because the flag uses pendingCards.isNotEmpty(), a carousel that holds only a
            // horizontal loader also switches the first previous row to summary layout.
            val previousItems =
                orders.buildPreviousOrderItems(
                    hasPriorityOrders = pendingCards.isNotEmpty(),
                )

            if (pendingCards.isNotEmpty()) {
                add(OrderListItem.Section(titleResId = R.string.pending_orders_title))
                add(OrderListItem.Carousel(pendingCards))
            }

            if (previousItems.isNotEmpty()) {
                add(OrderListItem.Section(titleResId = R.string.previous_orders_title))
                addAll(previousItems)
            }

            val hasAvailablePages = orders.previousOrdersPagination is Pagination.Available
            if (hasAvailablePages) add(OrderListItem.VerticalLoader())
        }

    /**
     * Amending orders are dropped before wrapping the rest in a new Orders, and the result uses
     * the same previous-then-current ordering as buildCurrentOrderCards. isFullWidth is based on
     * the unfiltered input size, and the single isSyriTec value is applied to every card.
     */
    fun buildSyriTecCards(
        orders: List<OrderSummary>,
        slotData: SlotData,
        isSyriTec: Boolean,
    ): List<OrderCardData> = Orders(orders.filterNot { it.orderStatus.isAmending() })
        .let { summary ->
            buildList {
                addAll(summary.getSortedPreviousOrders())
                addAll(summary.getSortedCurrentOrders())
            }
        }.map {
            OrderCardItem(
                orderSummary = it,
                slotInfo = slotData.slotInfoEntity,
                isFullWidth = orders.size == 1,
                canCheckout = slotData.checkoutState.canCheckout(),
                deliveryLayoutType = OrderListItem.DetailLevel.DETAILED,
                isTrolleyRefreshing = slotData.checkoutState.isTrolleyRefreshing,
                isSyriTec = isSyriTec,
            ).toOrderCardData()
        }
}
