package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.orders.model.transformers.OrdersTransformerUtils.getSlotDate
import com.alrato.sdk.services.orders.model.transformers.OrdersTransformerUtils.getSlotTime
import com.alrato.sdk.services.orders.model.transformers.OrdersTransformerUtils.getTimestamp
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.requests.Pagination
import ic0.toOrderLine
import ic0.toOrderLines
import ic0.toOrderType
import ic0.toPayment
import ic0.toSlotDetails
import ic0.toTotals
import k80.AddressFragment
import k80.OrderFragment
import xi.orFalse

/**
 * A link whose b() equals cancel makes an order cancellable, init-amend makes it changeable, and
 * next on a list means another page exists.
 */
private const val CANCEL_ORDER_REL = "cancel"
private const val INITIATE_AMEND_ORDER_REL = "init-amend"
private const val NEXT_PAGE_REL = "next"

/**
 * Joins the lists into one Orders in the order current, upcoming, previous, with missing lists
 * treated as empty. Only the current and upcoming lists get pagination; previous orders are
 * included but never marked as pageable here.
 */
fun GetOrdersQuery.Data.toDomain(turkeyLineNumbers: List<String>): Orders {
    val currentOrders = c()?.a().orEmpty().map {
        it.b().b().toDomain(turkeyLineNumbers)
    }
    val currentOrdersPagination =
        if (c()?.b().orEmpty().any { it.b() == NEXT_PAGE_REL }) {
            Pagination.Available(resultsFetched = currentOrders.size)
        } else {
            Pagination.NotAvailable
        }

    val upcomingOrders = d()?.a().orEmpty().map {
        it.b().b().toDomain(turkeyLineNumbers)
    }
    val upcomingOrdersPagination =
        if (d()?.b().orEmpty().any { it.b() == NEXT_PAGE_REL }) {
            Pagination.Available(resultsFetched = upcomingOrders.size)
        } else {
            Pagination.NotAvailable
        }

    val previousOrders = b()?.a().orEmpty().map {
        it.b().b().toDomain(turkeyLineNumbers)
    }

    return Orders(
        orders = (currentOrders + upcomingOrders + previousOrders),
        currentOrdersPagination = currentOrdersPagination,
        upcomingOrdersPagination = upcomingOrdersPagination
    )
}

/**
 * Throws IllegalArgumentException when the order or a slot is missing, or when a non-collection
 * order has no delivery address.
 */
fun GetOrderQuery.Data.toDomain(turkeyLineNumbers: List<String>): OrderSummary {
    val order = b() ?: throw IllegalArgumentException("GetOrder: Could not find order")

    // Prefer the confirmed slot, otherwise fall back to the first one
    val slot = order.j()
        ?.takeIf { it.isNotEmpty() }
        ?.let { slots -> slots.firstOrNull { it.b().b().i() == OrderSlotStatus.CONFIRMED } ?: slots.first() }
        ?: throw IllegalArgumentException("OrdersTransformer: Could not find slot")

    val orderType = SlotType.valueOf(slot.b().b().j()).toOrderType()
    val deliveryAddress =
        when (orderType) {
            OrderType.COLLECTION -> {
                val orderSlot = slot.b().b()
                orderSlot.b().b().b().toSlotAddress()
            }
            else ->
                slot.b().b().e()
                    ?.b()?.b()?.toSlotAddress()
                    ?: throw IllegalArgumentException("OrdersTransformer: Could not find deliveryAddress")
        }

    val prices = order.m()
    // Each amount is passed through Double and printed back, so 3 becomes "3.0". A null anywhere
    // in the chain leaves the string null.
    val totalPriceString = prices?.b()?.l()?.b()?.b()?.a()?.let {
        java.lang.Double.valueOf(it).toString()
    }
    val totalSavingsString = prices?.b()?.k()?.b()?.b()?.a()?.let {
        java.lang.Double.valueOf(it).toString()
    }
    val deliveryFee = prices?.a()?.f()?.b()?.b()?.a()?.let {
        java.lang.Double.valueOf(it).toString()
    }
    val customerOrderId = order.c()
    val slotType = SlotType.valueOf(slot.b().b().j())
    val branchId = slot.b().b().c()
    val slotDate = getSlotDate(slot.b().b().h())
    val startTime = getSlotTime(slot.b().b().h())
    val endTime = getSlotTime(slot.b().b().f())
    // isChangeable and isCancellable scan the same link list for different rel values, so one
    // order can be both.
    val isChangeable = order.e()?.any { INITIATE_AMEND_ORDER_REL == it.b() }.orFalse()
    // A missing line list counts as zero items.
    val itemsCount = order.g()?.size ?: 0
    val estimatedEarliestDeliveryTimestamp = getTimestamp(order.b()).orEmpty()
    val estimatedDeliveryTimestamp = getTimestamp(order.d()).orEmpty()
    val slotBookingTimestamp = getTimestamp(slot.b().b().a())
    val orderStatus = OrderStatus.valueOf(order.k())
    val isCancellable = order.e()?.any { CANCEL_ORDER_REL == it.b() }.orFalse()
    val branchName = slot.b().b().d()

    val orderLineNumbers = order.toOrderLines().map {
        it.lineNumber
    }
    val hasFreshProducts = orderLineNumbers.intersect(turkeyLineNumbers.toSet()).isNotEmpty()

    return OrderSummary(
        customerOrderId = customerOrderId,
        type = orderType,
        legacySlotType = slotType,
        branchId = branchId,
        date = slotDate,
        startTime = startTime,
        endTime = endTime,
        isChangeable = isChangeable,
        totalPriceString = totalPriceString,
        deliveryFeeString = deliveryFee,
        itemsCount = itemsCount,
        estimatedEarliestDeliveryTimestamp = estimatedEarliestDeliveryTimestamp,
        estimatedDeliveryTimestamp = estimatedDeliveryTimestamp,
        slotBookingTimestamp = slotBookingTimestamp,
        orderStatus = orderStatus,
        totalSavingsString = totalSavingsString,
        isCancellable = isCancellable,
        deliveryAddress = deliveryAddress,
        branchName = branchName,
        hasFreshProducts = hasFreshProducts
    )
}

fun GetOrderQuery.Data.toOrderDetails() =
    with(b() ?: throw IllegalArgumentException("GetOrder: Could not find order")) {
        val lines = g().orEmpty().map { it.toOrderLine() }
        val slots = j()
        if (slots.isNullOrEmpty()) throw IllegalArgumentException("needs slots")
        // Prefer the confirmed slot, otherwise fall back to the first one
        val slot = slots.firstOrNull { it.b().b().i() == OrderSlotStatus.CONFIRMED } ?: slots.first()

        OrderDetails(
            c(),
            SlotType.valueOf(slot.b().b().j()).toOrderType(),
            OrderStatus.valueOf(k()),
            getTimestamp(b()).orEmpty(),
            getTimestamp(d()).orEmpty(),
            lines,
            h(),
            a(),
            l(),
            slot.toSlotDetails(),
            m()?.toTotals(),
            i()?.toPayment(),
            e()?.any { INITIATE_AMEND_ORDER_REL == it.b() }.orFalse(),
            e()?.any { CANCEL_ORDER_REL == it.b() }.orFalse()
        )
    }

fun GetPreviousOrdersQuery.Data.toDomain(currentStart: Int): Orders {
    val previousOrders = b()?.a().orEmpty().map { it.b().b().toDomain() }
    val previousOrdersPagination =
        if (b()?.b().orEmpty().any { it.b() == NEXT_PAGE_REL }) {
            Pagination.Available(
                resultsFetched = currentStart + previousOrders.size
            )
        } else {
            Pagination.NotAvailable
        }
    return Orders(
        orders = previousOrders,
        currentOrdersPagination = Pagination.NotAvailable,
        upcomingOrdersPagination = previousOrdersPagination
    )
}

/**
 * Same paging rule as previous orders: a start of 0 and 15 orders with a next link gives
 * Available(15). Here the paging state goes into currentOrdersPagination, and
 * upcomingOrdersPagination is NotAvailable.
 */
fun GetPendingOrdersQuery.Data.toDomain(
    currentStart: Int,
    turkeyLineNumbers: List<String>
): Orders {
    val upcomingOrders = b()?.a().orEmpty().map { it.b().b().toDomain(turkeyLineNumbers) }
    val upcomingOrdersPagination =
        if (b()?.b().orEmpty().any { it.b() == NEXT_PAGE_REL }) {
            Pagination.Available(
                resultsFetched = currentStart + upcomingOrders.size
            )
        } else {
            Pagination.NotAvailable
        }
    return Orders(
        orders = upcomingOrders,
        currentOrdersPagination = upcomingOrdersPagination,
        upcomingOrdersPagination = Pagination.NotAvailable
    )
}

/**
 * Shared by the list converters. When a non-collection order has no delivery address, this returns
 * an empty SlotAddress instead of throwing. Amounts come from the amount helpers via toString and
 * are not reparsed through Double. turkeyLineNumbers defaults to empty, which leaves
 * hasFreshProducts false.
 */
fun OrderFragment.toDomain(turkeyLineNumbers: List<String> = emptyList()): OrderSummary {
    // Prefer the confirmed slot, otherwise fall back to the first one
    val validSlot = g()
        ?.takeIf { it.isNotEmpty() }
        ?.let { slots -> slots.firstOrNull { it.b().b().i() == OrderSlotStatus.CONFIRMED } ?: slots.first() }
        ?: throw IllegalArgumentException("OrdersTransformer: Could not find slot")
    // All slot fields below are read from this one nested object, so the selection rule above
    // decides every slot-derived value.
    val slot = validSlot.b().b()

    val orderType = SlotType.valueOf(slot.j()).toOrderType()
    val deliveryAddress =
        when (orderType) {
            OrderType.COLLECTION -> slot.b().b().b().toSlotAddress()
            else -> slot.e()?.b()?.b()?.toSlotAddress() ?: SlotAddress()
        }

    val totalPriceString = i()?.b()?.c()?.amount()?.toString()
    val totalSavingsString = i()?.b()?.b()?.amount()?.toString()
    val deliveryFee = i()?.a()?.b()?.amount()?.toString()
    val itemsCount = f()?.size ?: 0
    val estimatedEarliestDeliveryTimestamp = getTimestamp(a()).orEmpty()
    val estimatedDeliveryTimestamp = getTimestamp(c()).orEmpty()
    val slotBookingTimestamp = getTimestamp(slot.a())
    val orderStatus = OrderStatus.valueOf(h())
    val isCancellable = d()?.any { CANCEL_ORDER_REL == it.b() }.orFalse()
    val branchName = slot.d()
    // A null line list gives no line numbers, so hasFreshProducts is false.
    val orderLineNumbers = f()?.map { it.a() } ?: emptyList()
    val hasFreshProducts = orderLineNumbers.intersect(turkeyLineNumbers.toSet()).isNotEmpty()
    // isChangeable is computed inline from the same link list that isCancellable scans.
    return OrderSummary(
        customerOrderId = b(),
        type = orderType,
        legacySlotType = SlotType.valueOf(slot.j()),
        branchId = slot.c(),
        date = getSlotDate(slot.h()),
        startTime = getSlotTime(slot.h()),
        endTime = getSlotTime(slot.f()),
        isChangeable = d()?.any { INITIATE_AMEND_ORDER_REL == it.b() }.orFalse(),
        totalPriceString = totalPriceString,
        deliveryFeeString = deliveryFee,
        itemsCount = itemsCount,
        estimatedEarliestDeliveryTimestamp = estimatedEarliestDeliveryTimestamp,
        estimatedDeliveryTimestamp = estimatedDeliveryTimestamp,
        slotBookingTimestamp = slotBookingTimestamp,
        orderStatus = orderStatus,
        totalSavingsString = totalSavingsString,
        isCancellable = isCancellable,
        deliveryAddress = deliveryAddress,
        branchName = branchName,
        hasFreshProducts = hasFreshProducts
    )
}

/**
 * Arguments are positional, so their order must match the SlotAddress constructor.
 */
private fun AddressFragment.toSlotAddress() = SlotAddress(
    b(),
    c(),
    d(),
    e(),
    g(),
    i(),
    h(),
    a()
)

private fun OrderFragment.Total.amount() = b().b().a()

private fun OrderFragment.Savings.amount() = b().b().a()

private fun OrderFragment.Fee.amount() = b().b().a()
