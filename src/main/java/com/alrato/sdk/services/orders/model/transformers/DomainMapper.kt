/*
 * Converts order data from GraphQL query results, cached rows and OrderDetails into OrderSummary,
 * Orders and OrderDetails models, and converts OrderSummary into CachedOrder for local storage.
 * Each query mapper picks an order's slot the same way, preferring a CONFIRMED slot and otherwise
 * taking the first one, and reads the cancel, amend and next-page permissions from link rel
 * values. Every summary path computes its warnings through getOrderWarnings, so the
 * cancelled-incident rule lives in one place. Query mapping throws when an order has no slots or
 * carries an unknown status or slot type, and a throw on any single order aborts the whole list it
 * belongs to.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.fragment.OrderAddress
import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.alrato.sdk.services.orders.local.model.CachedOrder
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderLine
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.requests.Pagination
import ev0.LocalDate
import ev0.LocalDateTime
import mi0.OrderWarning
import sm0.OrderMappers
import tp0.DateProvider

// Orders GraphQL → Domain mappers.

private const val NEXT_PAGE_REL = "next"
/**
 * Link rel values are compared exactly against each link's rel, so a change in case or spelling on
 * the server side makes the related flag come out false.
 */
private const val CANCEL_ORDER_REL = "cancel"
private const val INITIATE_AMEND_ORDER_REL = "init-amend"

/**
 * These extensions give the Order fragment's three price wrappers one way to read their amount, so
 * the summary mapper can chain them with safe calls.
 */
private fun Order.TotalPrice.amount(): Double = price.amount

private fun Order.ToPay.amount(): Double = price.amount

private fun Order.Paid.amount(): Double = price.amount

/**
 * Throws IllegalArgumentException from OrderStatus.valueOf when status is not a known OrderStatus
 * name, which fails whichever mapper called it.
 */
private fun getOrderWarnings(
    status: String,
    slotDate: LocalDate,
    melbeLioCutoffDateTime: LocalDateTime?,
    lastUpdated: LocalDateTime,
): List<OrderWarning> {
    val orderStatus = OrderStatus.valueOf(status)
    // Only cancelled orders can carry a warning; every other status returns an empty list.
    if (!orderStatus.isCancelled) return emptyList()
    // A slot dated before today never warns, while a slot dated today is still checked, because
    // the comparison is strict.
    if (slotDate < DateProvider.today()) return emptyList()
    // Without an amend cut-off, fall back to 22:00 on the day after the slot date
    val warningCutoff = melbeLioCutoffDateTime
        ?: LocalDateTime.of(
            slotDate.year,
            slotDate.monthValue,
            slotDate.dayOfMonth,
            22,
            0,
        ).plusDays(1)
    // Example: a slot on day D with no amend cut-off gives a cut-off of 22:00 on D+1, so a last
    // update at 21:59 on D+1 yields no warning and one at 22:00 or later yields
    // CANCELLED_INCIDENT.
    return if (lastUpdated >= warningCutoff) listOf(OrderWarning.CANCELLED_INCIDENT) else emptyList()
}

/**
 * Copies each address field one to one, with no defaults or trimming.
 */
private fun slotAddress(orderAddress: OrderAddress): SlotAddress =
    SlotAddress(
        id = orderAddress.id,
        line1 = orderAddress.line1,
        line2 = orderAddress.line2,
        line3 = orderAddress.line3,
        postalCode = orderAddress.postalCode,
        town = orderAddress.town,
        region = orderAddress.region,
        country = orderAddress.country,
    )

/**
 * Arguments are positional, so their order must match CachedOrder's constructor exactly;
 * reordering either side would silently shift values of the same type into the wrong fields.
 */
fun OrderSummary.toCached(): CachedOrder =
    CachedOrder(
        id,
        orderType,
        slotId,
        slotDate,
        slotStartTime,
        slotEndTime,
        totalAmount,
        paidAmount,
        itemCount,
        createdTimestamp,
        lastUpdatedTimestamp,
        null,
        null,
        null,
        amendCutoffTime,
        isMelbeLioAvailable,
        cancelOrderAvailable,
        orderStatus,
        amountToPay,
        address,
        branchName,
        turkeyInOrder,
        orderWarnings,
        hasEntertainingItems,
    )

/**
 * Maps the combined query's three order groups into one Orders value; turkeyLineNumbers is passed
 * to every order so each can set turkeyInOrder.
 */
fun GetOrdersQuery.Data.toDomain(turkeyLineNumbers: List<String>): Orders {
    // Null entries and entries without an order are dropped, but an order that fails to map throws
    // and aborts the whole result.
    val activeOrders = pendingOrders?.content?.map { it?.order?.toDomain(turkeyLineNumbers) }?.filterNotNull() ?: emptyList()
    // Paging is offered only when a "next" link exists, and it carries the number of mapped orders
    // on this page, which can be smaller than the server's page once nulls have been dropped.
    val activePagination = if (pendingOrders?.links?.any { it?.rel == NEXT_PAGE_REL } == true) {
        Pagination.Available(activeOrders.size)
    } else {
        Pagination.NotAvailable
    }
    val pastOrders = previousOrders?.content?.map { it?.order?.toDomain(turkeyLineNumbers) }?.filterNotNull() ?: emptyList()
    val pastOrdersPagination = if (previousOrders?.links?.any { it?.rel == NEXT_PAGE_REL } == true) {
        Pagination.Available(pastOrders.size)
    } else {
        Pagination.NotAvailable
    }
    // Amending orders get no pagination of their own.
    val amendingOrders = amendingOrder?.content?.map { it?.order?.toDomain(turkeyLineNumbers) }?.filterNotNull() ?: emptyList()

    // The list order is active, then past, then amending, so callers that split the list rely on
    // this concatenation order.
    return Orders(
        orders = activeOrders + pastOrders + amendingOrders,
        activeOrdersPagination = activePagination,
        pastOrdersPagination = pastOrdersPagination,
    )
}

/**
 * With the default empty turkeyLineNumbers, turkeyInOrder always comes out false.
 */
fun Order.toDomain(turkeyLineNumbers: List<String> = emptyList()): OrderSummary {
    val slots = this.slots
    if (slots.isNullOrEmpty()) throw IllegalArgumentException("OrdersTransformer: Could not find slot")
    // Takes the first CONFIRMED slot, otherwise the first slot; the !! throws a
    // NullPointerException if that fallback entry is null.
    val slot = (slots.firstOrNull { it?.orderSlot?.status == OrderSlotStatus.CONFIRMED } ?: slots.first())!!

    val orderType = OrderMappers.toOrderType(SlotType.valueOf(slot.orderSlot.type))
    // Collection orders use the branch address, and every other type uses the delivery address or,
    // when it is missing, an empty SlotAddress instead of failing.
    val address = when (orderType) {
        OrderType.COLLECTION -> slotAddress(slot.orderSlot.branchAddress.orderAddress)
        else -> slot.orderSlot.deliveryAddress?.orderAddress?.let { slotAddress(it) }
            ?: SlotAddress()
    }

    return OrderSummary(
        id = customerOrderId,
        orderType = orderType,
        slotType = SlotType.valueOf(slot.orderSlot.type),
        slotId = slot.orderSlot.branchId,
        slotDate = OrdersTransformerUtils.getSlotDate(slot.orderSlot.startDateTime),
        slotStartTime = OrdersTransformerUtils.getSlotTime(slot.orderSlot.startDateTime),
        slotEndTime = OrdersTransformerUtils.getSlotTime(slot.orderSlot.endDateTime),
        isMelbeLioAvailable = links?.any { it?.rel == INITIATE_AMEND_ORDER_REL } ?: false,
        totalAmount = totals?.estimated?.totalPrice?.amount()?.toString(),
        paidAmount = totals?.actual?.paid?.amount()?.toString(),
        itemCount = orderLines?.size ?: 0,
        createdTimestamp = OrdersTransformerUtils.getTimestamp(created) ?: "",
        lastUpdatedTimestamp = OrdersTransformerUtils.getTimestamp(lastUpdated) ?: "",
        amendCutoffTime = OrdersTransformerUtils.getTimestamp(slot.orderSlot.melbeLioCutoffDateTime),
        orderStatus = OrderStatus.valueOf(status),
        amountToPay = totals?.estimated?.toPay?.amount()?.toString(),
        cancelOrderAvailable = links?.any { it?.rel == CANCEL_ORDER_REL } ?: false,
        address = address,
        branchName = slot.orderSlot.branchName,
        turkeyInOrder = orderLines?.map { it?.lineNumber }?.intersect(turkeyLineNumbers.toSet())?.isNotEmpty() == true,
        orderWarnings = getOrderWarnings(
            status = status,
            slotDate = OrdersTransformerUtils.parseLocalDate(slot.orderSlot.startDateTime),
            melbeLioCutoffDateTime = slot.orderSlot.melbeLioCutoffDateTime?.let {
                OrdersTransformerUtils.parseLocalDateTime(it)
            },
            lastUpdated = OrdersTransformerUtils.parseLocalDateTime(lastUpdated),
        ),
        hasEntertainingItems = containsEntertainingLines ?: false,
    )
}

fun GetOrderQuery.Data.toDomain(turkeyLineNumbers: List<String>): OrderSummary {
    val order = getOrder ?: throw IllegalArgumentException("GetOrder: Could not find order")
    val slots = order.slots
    if (slots.isNullOrEmpty()) throw IllegalArgumentException("OrdersTransformer: Could not find slot")
    val slot = (slots.firstOrNull { it?.orderSlot?.status == OrderSlotStatus.CONFIRMED } ?: slots.first())!!

    val orderType = OrderMappers.toOrderType(SlotType.valueOf(slot.orderSlot.type))
    val address = when (orderType) {
        OrderType.COLLECTION -> slotAddress(slot.orderSlot.branchAddress.orderAddress)
        else -> slotAddress(
            slot.orderSlot.deliveryAddress?.orderAddress
                ?: throw IllegalArgumentException("OrdersTransformer: Could not find deliveryAddress"),
        )
    }

    val orderTotals = order.totals
    return OrderSummary(
        id = order.customerOrderId,
        orderType = orderType,
        slotType = SlotType.valueOf(slot.orderSlot.type),
        slotId = slot.orderSlot.branchId,
        slotDate = OrdersTransformerUtils.getSlotDate(slot.orderSlot.startDateTime),
        slotStartTime = OrdersTransformerUtils.getSlotTime(slot.orderSlot.startDateTime),
        slotEndTime = OrdersTransformerUtils.getSlotTime(slot.orderSlot.endDateTime),
        isMelbeLioAvailable = order.links?.any { it?.rel == INITIATE_AMEND_ORDER_REL } ?: false,
        totalAmount = orderTotals?.estimated?.totalPrice?.price?.amount?.toString(),
        paidAmount = orderTotals?.actual?.paid?.price?.amount?.toString(),
        itemCount = order.orderLines?.size ?: 0,
        createdTimestamp = OrdersTransformerUtils.getTimestamp(order.created) ?: "",
        lastUpdatedTimestamp = OrdersTransformerUtils.getTimestamp(order.lastUpdated) ?: "",
        amendCutoffTime = OrdersTransformerUtils.getTimestamp(slot.orderSlot.melbeLioCutoffDateTime),
        orderStatus = OrderStatus.valueOf(order.status),
        amountToPay = orderTotals?.estimated?.toPay?.price?.amount?.toString(),
        cancelOrderAvailable = order.links?.any { it?.rel == CANCEL_ORDER_REL } ?: false,
        address = address,
        branchName = slot.orderSlot.branchName,
        turkeyInOrder = OrderMappers.toOrderLines(order).map { it.lineNumber }.intersect(turkeyLineNumbers.toSet()).isNotEmpty(),
        orderWarnings = getOrderWarnings(
            status = order.status,
            slotDate = OrdersTransformerUtils.parseLocalDate(slot.orderSlot.startDateTime),
            melbeLioCutoffDateTime = slot.orderSlot.melbeLioCutoffDateTime?.let {
                OrdersTransformerUtils.parseLocalDateTime(it)
            },
            lastUpdated = OrdersTransformerUtils.parseLocalDateTime(order.lastUpdated),
        ),
        hasEntertainingItems = order.containsEntertainingLines ?: false,
    )
}

/**
 * No turkeyLineNumbers are passed here, so every past order gets turkeyInOrder false.
 */
fun GetPreviousOrdersQuery.Data.toDomain(currentStart: Int): Orders {
    val pastOrders =
        previousOrders?.content?.mapNotNull { it?.order }?.mapNotNull { it.toDomain() } ?: emptyList()
    val pagination = if (previousOrders?.links?.any { it?.rel == NEXT_PAGE_REL } == true) {
        // The pagination value adds this page to the caller's start, for example currentStart 20
        // with 10 mapped orders gives Available(30).
        Pagination.Available(currentStart + pastOrders.size)
    } else {
        Pagination.NotAvailable
    }
    // Only past-order pagination is set; active pagination is always NotAvailable in this result.
    return Orders(orders = pastOrders, activeOrdersPagination = Pagination.NotAvailable, pastOrdersPagination = pagination)
}

/**
 * The pending counterpart of the previous-orders mapper, with turkeyLineNumbers forwarded and only
 * the active pagination set.
 */
fun GetPendingOrdersQuery.Data.toDomain(currentStart: Int, turkeyLineNumbers: List<String>): Orders {
    val activeOrders =
        pendingOrders?.content?.mapNotNull { it?.order }?.mapNotNull { it.toDomain(turkeyLineNumbers) } ?: emptyList()
    val pagination = if (pendingOrders?.links?.any { it?.rel == NEXT_PAGE_REL } == true) {
        Pagination.Available(currentStart + activeOrders.size)
    } else {
        Pagination.NotAvailable
    }
    return Orders(orders = activeOrders, activeOrdersPagination = pagination, pastOrdersPagination = Pagination.NotAvailable)
}

/**
 * Throws IllegalArgumentException from requireNotNull when slot is null, and a
 * NullPointerException when the slot has no date.
 */
fun OrderDetails.toOrderSummary(): OrderSummary {
    val orderSlotDetails = requireNotNull(slot)
    val address = when (orderType) {
        OrderType.COLLECTION -> orderSlotDetails.branchAddress
        else -> orderSlotDetails.deliveryAddress
    }
    // Missing addresses become an empty SlotAddress and a missing branch name becomes an empty
    // string, so OrderSummary never receives null for either.
    return OrderSummary(
        id = orderId,
        orderType = orderType,
        slotType = orderSlotDetails.type,
        slotId = orderSlotDetails.branchId,
        slotDate = orderSlotDetails.date!!,
        slotStartTime = orderSlotDetails.startDateTime,
        slotEndTime = orderSlotDetails.endDateTime,
        isMelbeLioAvailable = orderAmendable,
        totalAmount = totals?.estimated?.totalPrice?.amount?.toString(),
        paidAmount = totals?.actual?.paid?.amount?.toString(),
        itemCount = orderLines.size,
        createdTimestamp = creationTimestamp,
        lastUpdatedTimestamp = lastUpdateTimestamp,
        amendCutoffTime = orderSlotDetails.melbeLioCutoffDateTime,
        orderStatus = orderStatus,
        amountToPay = totals?.estimated?.toPay?.amount?.toString(),
        cancelOrderAvailable = isCancellable,
        address = address ?: SlotAddress(),
        branchName = orderSlotDetails.branchName ?: "",
        orderWarnings = getOrderWarnings(
            status = orderStatus.name,
            slotDate = OrdersTransformerUtils.parseIsoLocalDate(orderSlotDetails.date),
            melbeLioCutoffDateTime = orderSlotDetails.melbeLioCutoffDateTime?.let {
                OrdersTransformerUtils.parseTimestamp(it)
            },
            lastUpdated = OrdersTransformerUtils.parseTimestamp(lastUpdateTimestamp),
        ),
        hasEntertainingItems = hasEntertainingItems,
    )
}

/**
 * Warnings are recomputed on every read instead of being taken from the cached row, so a cached
 * cancelled order can gain or lose its warning as DateProvider.today() moves past the slot date.
 */
fun CachedOrder.toDomain(): OrderSummary =
    OrderSummary(
        id = id,
        orderType = orderType,
        slotType = slotType ?: SlotType.DELIVERY,
        slotId = slotId,
        slotDate = slotDate,
        slotStartTime = slotStartTime,
        slotEndTime = slotEndTime,
        isMelbeLioAvailable = melbeLioAvailable,
        totalAmount = totalAmount,
        paidAmount = paidAmount,
        itemCount = itemCount,
        createdTimestamp = createdTimestamp,
        lastUpdatedTimestamp = lastUpdatedTimestamp,
        amendCutoffTime = amendCutoffTime,
        orderStatus = orderStatus,
        amountToPay = amountToPay,
        cancelOrderAvailable = cancelOrderAvailable,
        address = address,
        branchName = branchName,
        turkeyInOrder = turkeyInOrder,
        orderWarnings =
            getOrderWarnings(
                status = orderStatus.name,
                slotDate = OrdersTransformerUtils.parseIsoLocalDate(slotDate),
                melbeLioCutoffDateTime = amendCutoffTime?.let {
                    OrdersTransformerUtils.parseTimestamp(it)
                },
                lastUpdated = OrdersTransformerUtils.parseTimestamp(lastUpdatedTimestamp),
            ),
        hasEntertainingItems = hasEntertainingItems,
    )

/**
 * Maps each cached row in list order; one row that fails to parse throws for the whole list.
 */
fun List<CachedOrder>.toDomain(): List<OrderSummary> = map { it.toDomain() }

// region order
fun GetOrderQuery.Data.toOrderDetails(): OrderDetails {
    val order = this.getOrder
        ?: throw IllegalArgumentException("GetOrder: Could not find order")

    // Null order lines are skipped, and a missing lines list gives an empty list.
    val orderLines: List<OrderLine> = order.orderLines
        ?.mapNotNull { it?.let { line -> OrderMappers.toOrderLine(line) } }
        ?: emptyList()

    val slots = order.slots
    if (slots.isNullOrEmpty()) throw IllegalArgumentException("needs slots")
    // Here !! applies only to the fallback, because a CONFIRMED match is already non-null.
    val slot = slots.firstOrNull { it?.orderSlot?.status == OrderSlotStatus.CONFIRMED }
        ?: slots.first()!!

    val customerOrderId = order.customerOrderId
    val orderType = OrderMappers.toOrderType(SlotType.valueOf(slot.orderSlot.type))
    // Cancel and amend permissions come from link rels, exactly as in the summary mappers, so the
    // two views agree.
    val cancelOrderAvailable = order.links?.any { it?.rel == CANCEL_ORDER_REL } ?: false
    val initiateMelbeLioAvailable = order.links?.any { it?.rel == INITIATE_AMEND_ORDER_REL } ?: false
    val orderSlot = OrderMappers.toOrderSlotDetails(slot)

    val orderStatus = OrderStatus.valueOf(order.status)
    val isPaperStatement = order.paperStatement
    val isBagless = order.bagless
    val isSubstitutionsAllowed = order.substitutionsAllowed
    // Timestamps default to empty strings, matching the summary mappers, and toOrderSummary later
    // parses these strings for warnings.
    val creationTimestamp = OrdersTransformerUtils.getTimestamp(order.created) ?: ""
    val lastUpdatedTimestamp = OrdersTransformerUtils.getTimestamp(order.lastUpdated) ?: ""

    // Totals and payment info stay null when the order lacks them instead of being mapped to
    // defaults.
    val totals = order.totals?.let { OrderMappers.toOrderTotals(it) }
    val orderPayment = order.paymentInfo?.let { OrderMappers.toOrderPayment(it) }

    return OrderDetails(
        orderId = customerOrderId,
        orderType = orderType,
        orderStatus = orderStatus,
        creationTimestamp = creationTimestamp,
        lastUpdateTimestamp = lastUpdatedTimestamp,
        orderLines = orderLines,
        paperStatement = isPaperStatement,
        isBagless = isBagless,
        isSubstitutionsAllowed = isSubstitutionsAllowed,
        slot = orderSlot,
        totals = totals,
        orderPayments = orderPayment,
        orderAmendable = initiateMelbeLioAvailable,
        isCancellable = cancelOrderAvailable,
        hasEntertainingItems = order.containsEntertainingLines ?: false,
    )
}
// endregion
