/*
 * Converts GraphQL order query results into the SDK's order models: list responses become Orders
 * holding OrderSummary values plus pagination state, and a single-order response becomes either
 * OrderDetails or an OrderEntity. Each public entry point reads its query's Data, maps each order,
 * and throws IllegalArgumentException when a required section is absent. The slot helpers share
 * one selection rule: take the first confirmed slot, else the first slot. That slot supplies the
 * order type, date, times and address. Each order's links are scanned by rel value to set the
 * next-page, cancel and amend flags.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.fragment.OrderPriceQuery
import com.alrato.sdk.graphql.fragment.OrderSlot
import com.alrato.sdk.graphql.type.SlotState
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderSummary
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.orders.model.entities.OrderEntity
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.requests.Pagination
import app.core.common.utils.kotlin.extensions.orFalse
import app.data.remote.orders.model.mappers.toOrderLine
import app.data.remote.orders.model.mappers.toOrderPayment
import app.data.remote.orders.model.mappers.toOrderTotals
import app.data.remote.orders.model.mappers.toOrderType
import app.data.remote.orders.model.mappers.toSlotDetails

/**
 * Holds no mutable state, only the rel constants, so its functions do not depend on each other or
 * on call order.
 */
internal object OrdersTransformer {

    /**
     * Compared by exact, case-sensitive string equality against each link's rel().
     */
    private const val NEXT_PAGE_REL = "next"
    private const val CANCEL_ORDER_REL = "cancel"
    private const val INITIATE_AMEND_ORDER_REL = "init-amend"

    /**
     * Builds the combined first-page result. The pending and previous sections are required and
     * throw when null, while a null others section becomes an empty list. Summaries are
     * concatenated as pending, then previous, then others.
     */
    @Throws(IllegalArgumentException::class)
    fun transform(data: GetOrdersQuery.Data): Orders {
        val pendingSummaries = data.pending()?.items()?.map { content ->
            getOrderSummary(content.fragments().order())
        } ?: throw IllegalArgumentException("GetOrders: Could not find pending orders")

        // A next link yields Available with the count just loaded as the next offset, so 10
        // pending items give Available(10). Unlike the paged overloads, no starting offset is
        // added. A missing links list or a missing next link gives NotAvailable.
        val pendingPagination = data.pending()?.links()
            ?.firstOrNull { it.rel() == NEXT_PAGE_REL }
            ?.let { Pagination.Available(pendingSummaries.size) }
            ?: Pagination.NotAvailable

        val previousSummaries = data.previous()?.items()?.map { content ->
            getOrderSummary(content.fragments().order())
        } ?: throw IllegalArgumentException("GetOrders: Could not find previous orders")

        val previousPagination = data.previous()?.links()
            ?.firstOrNull { it.rel() == NEXT_PAGE_REL }
            ?.let { Pagination.Available(previousSummaries.size) }
            ?: Pagination.NotAvailable

        val otherSummaries = data.others()?.items()?.map { content ->
            getOrderSummary(content.fragments().order())
        } ?: emptyList()

        // The others orders carry no pagination of their own, so only pending and previous
        // pagination are returned.
        val summaries = pendingSummaries + previousSummaries + otherSummaries
        return Orders(summaries, pendingPagination, previousPagination)
    }

    /**
     * Only the order itself is required. Missing lines give an empty item list, missing slots give
     * a null slot, and missing totals or payment stay null.
     */
    @Throws(IllegalArgumentException::class)
    fun transformOrderDetails(data: GetOrderQuery.Data): OrderDetails {
        val order = data.order() ?: throw IllegalArgumentException("GetOrder: Could not find order")

        val items = order.lines()?.map { orderLine -> orderLine.toOrderLine() } ?: emptyList()
        val validSlot = getOrderDetailsValidSlot(order.slots())

        // OrderStatus.valueOf throws IllegalArgumentException when the status string matches no
        // constant, so an unrecognised status fails the whole call. Null timestamps become empty
        // strings.
        return OrderDetails(
            orderId = order.customerOrderId(),
            status = OrderStatus.valueOf(order.status()),
            orderPlacedOn = OrdersTransformerUtils.getTimestamp(order.createdTimestamp()) ?: "",
            lastUpdatedOn = OrdersTransformerUtils.getTimestamp(order.updatedTimestamp()) ?: "",
            items = items,
            isChangeable = order.isChangeable(),
            isAmendable = order.isAmendable(),
            isRefundable = order.isRefundable(),
            slot = validSlot?.toSlotDetails(),
            totals = order.totals()?.toOrderTotals(),
            payment = order.payment()?.toOrderPayment(),
            canInitiateMelbeLio = order.links()?.any {
                // A null links list makes the safe call produce null rather than false, and
                // orFalse turns that into false.
                it.rel() == INITIATE_AMEND_ORDER_REL
            }.orFalse(),
            canCancelOrder = order.links()?.any {
                it.rel() == CANCEL_ORDER_REL
            }.orFalse()
        )
    }

    /**
     * Stricter than transformOrderDetails: a slot is required and, for non-collection orders, a
     * delivery address too. Either being absent throws.
     */
    @Throws(IllegalArgumentException::class)
    fun transformOrderEntity(data: GetOrderQuery.Data): OrderEntity {

        val order = data.order() ?: throw IllegalArgumentException("GetOrder: Could not find order")

        val slot = getOrderEntityValidSlot(order.slots())

        // The slot's type string must name a SlotType constant, or valueOf throws
        // IllegalArgumentException.
        val orderType = SlotType.valueOf(slot.type).toOrderType()

        // Collection orders take the branch address, which is read without null checks. Every
        // other order type needs the delivery address.
        val address = when (orderType) {
            OrderType.COLLECTION -> slot.branchAddress().fragments().orderAddress().slotAddress()
            else -> slot.deliveryAddress()?.fragments()?.addressFields()?.slotAddress() ?: throw IllegalArgumentException("OrdersTransformer: Could not find deliveryAddress")
        }

        // Shipping and minimum charge come from prices, while the grand total comes from amounts.
        // Each ends up null if any step in its chain is null, and amounts are rendered with
        // toString.
        val prices = order.totals()?.prices()

        // itemCount counts order lines and is 0 when the lines list is null.
        return OrderEntity(
            orderId = order.customerOrderId(),
            orderType = orderType,
            number = slot.number(),
            date = OrdersTransformerUtils.getSlotDate(slot.slotStart()),
            startTime = OrdersTransformerUtils.getSlotTime(slot.slotStart()),
            endTime = OrdersTransformerUtils.getSlotTime(slot.slotEnd()),
            canInitiateMelbeLio = order.links()?.any {
                it.rel() == INITIATE_AMEND_ORDER_REL
            }.orFalse(),
            shippingCost = prices?.shipping()?.fragments()?.priceFields()?.amount()?.toString(),
            minimumCharge = prices?.deposit()?.fragments()?.priceFields()?.amount()?.toString(),
            grandTotal = order.totals()?.amounts()?.grand()?.fragments()?.priceFields()?.amount()?.toString(),
            itemCount = order.lines()?.size ?: 0,
            orderPlacedOn = OrdersTransformerUtils.getTimestamp(order.createdTimestamp()) ?: "",
            lastUpdatedOn = OrdersTransformerUtils.getTimestamp(order.updatedTimestamp()) ?: "",
            statedSlotAt = OrdersTransformerUtils.getTimestamp(slot.createdTimestamp()),
            status = OrderStatus.valueOf(order.status()),
            canCancelOrder = order.links()?.any {
                it.rel() == CANCEL_ORDER_REL
            }.orFalse(),
            deliveryAddress = address,
            branchName = slot.branchName
        )
    }

    /**
     * Maps one further page of pending orders. currentStart is the offset this page began at, so
     * the next offset is currentStart plus the items returned. For example, starting at 20 with 10
     * items and a next link gives Available(30). Previous pagination is always NotAvailable here.
     */
    @Throws(IllegalArgumentException::class)
    fun transform(data: GetPendingOrdersQuery.Data, currentStart: Int): Orders {
        val summaries = data.pending()?.items()?.map { content ->
            getOrderSummary(content.fragments().order())
        } ?: throw IllegalArgumentException("GetOrders: Could not find pending orders")

        val hasNextPage = data.pending()?.links()?.firstOrNull { it.rel() == NEXT_PAGE_REL } != null

        val pendingPagination = when (hasNextPage) {
            true -> Pagination.Available(currentStart + summaries.size)
            else -> Pagination.NotAvailable
        }

        return Orders(summaries, pendingPagination, Pagination.NotAvailable)
    }

    /**
     * Mirror of the pending overload for previous orders. Pending pagination is always
     * NotAvailable in its result, and a null previous section throws.
     */
    @Throws(IllegalArgumentException::class)
    fun transform(data: GetPreviousOrdersQuery.Data, currentStart: Int): Orders {
        val summaries = data.previous()?.items()?.map { content ->
            getOrderSummary(content.fragments().order())
        } ?: throw IllegalArgumentException("GetOrders: Could not find previous orders")

        val hasNextPage = data.previous()?.links()?.firstOrNull { it.rel() == NEXT_PAGE_REL } != null

        val previousPagination = when (hasNextPage) {
            true -> Pagination.Available(currentStart + summaries.size)
            else -> Pagination.NotAvailable
        }

        return Orders(summaries, Pagination.NotAvailable, previousPagination)
    }

    /**
     * Shared by every list transform. It throws when the order has no slots. Unlike
     * transformOrderEntity, a missing delivery address becomes an empty SlotAddress instead of an
     * error. Here itemCount counts items rather than lines.
     */
    private fun getOrderSummary(order: OrderPriceQuery): OrderSummary {
        val slot = getOrderSummaryValidSlot(order.slots())
        val orderType = SlotType.valueOf(slot.type).toOrderType()

        val address = when (orderType) {
            OrderType.COLLECTION -> slot.branchAddress().fragments().orderAddress().slotAddress()
            else -> slot.deliveryAddress()?.fragments()?.addressFields()?.slotAddress() ?: SlotAddress()
        }

        return OrderSummary(
            orderId = order.customerOrderId(),
            orderType = orderType,
            number = slot.number(),
            date = OrdersTransformerUtils.getSlotDate(slot.slotStart()),
            startTime = OrdersTransformerUtils.getSlotTime(slot.slotStart()),
            endTime = OrdersTransformerUtils.getSlotTime(slot.slotEnd()),
            canInitiateMelbeLio = order.links()?.any { it.rel() == INITIATE_AMEND_ORDER_REL }
                .orFalse(),
            shippingCost = order.prices()?.breakdown()?.priceBreakdown()?.amount()?.toString(),
            minimumCharge =  order.prices()?.breakdown()?.itemPrice()?.amount()?.toString(),
            grandTotal = order.prices()?.total()?.orderTotal()?.amount()?.toString(),
            itemCount = order.items()?.size ?: 0,
            orderPlacedOn = OrdersTransformerUtils.getTimestamp(order.createdTimestamp()) ?: "",
            lastUpdatedOn = OrdersTransformerUtils.getTimestamp(order.updatedTimestamp()) ?: "",
            statedSlotAt = OrdersTransformerUtils.getTimestamp(slot.createdTimestamp()),
            status = OrderStatus.valueOf(order.status()),
            canCancelOrder = order.links()?.any { it.rel() == CANCEL_ORDER_REL }.orFalse(),
            deliveryAddress = address,
            branchName = slot.branchName
        )
    }

    // Prefers a confirmed slot and falls back to the first one
    private fun getOrderDetailsValidSlot(slots: List<GetOrderQuery.Slot>?): GetOrderQuery.Slot? {

        // A null list and an empty list both mean no slot, and the details view then carries a
        // null slot.
        if (slots.isNullOrEmpty()) return null

        // first() is reached only with a non-empty list, so it cannot throw here. With several
        // confirmed slots, the earliest in list order wins.
        return slots.firstOrNull { isSlotConfirmed(it.fragments().orderSlot()) } ?: slots.first()
    }

    private fun getOrderEntityValidSlot(slots: List<GetOrderQuery.Slot>?): OrderSlot {

        // Unlike the details helper, an absent slot is an error here, because the entity needs
        // slot number, type, times and address.
        if (slots.isNullOrEmpty()) {
            throw IllegalArgumentException("OrdersTransformer: Could not find slot")
        }
        val validSlot = slots.firstOrNull { isSlotConfirmed(it.fragments().orderSlot()) } ?: slots.first()
        return validSlot.fragments().orderSlot()
    }

    /**
     * Same selection rule as the other slot helpers, applied to OrderPriceQuery slots and
     * returning the inner OrderSlot fragment.
     */
    private fun getOrderSummaryValidSlot(slots: List<OrderPriceQuery.Slot>?): OrderSlot {
        if (slots.isNullOrEmpty()) {
            throw IllegalArgumentException("OrdersTransformer: Could not find slot")
        }
        val validSlot = slots.firstOrNull { isSlotConfirmed(it.fragments().orderSlot()) } ?: slots.first()
        return validSlot.fragments().orderSlot()
    }

    /**
     * Only the CONFIRMED state counts, and every other state is treated as unconfirmed.
     */
    private fun isSlotConfirmed(slot: OrderSlot): Boolean {
        return slot.state() == SlotState.CONFIRMED
    }

}
