package com.alrato.sdk.services.orders.model.transformers

import com.alrato.database.feature.order.model.CachedOrderStatus
import com.alrato.database.feature.order.model.CachedOrderType
import com.alrato.database.feature.slot.CachedSlotAddress
import com.alrato.database.feature.slot.CachedSlotGridType
import com.alrato.database.feature.slot.CachedSlotType
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.christmas3.ChristmasPrefs
import com.alrato.database.feature.order.model.CachedOrder
import com.alrato.database.feature.order.model.CachedOrderWarning
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.domain.core.orders.OrderWarningResolutionAction
import com.alrato.sdk.domain.core.orders.OrderWarningType
import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.alrato.sdk.services.customer.model.transformers.toCached
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.shared.requests.Pagination
import app.datetime.LocalDateProvider
import app.extensions.isBeforeNow
import app.flags2.FlagProvider
import app.flags2.FlagSource
import conflict.extensions.toBranchSlotAddress
import conflict.extensions.toDeliverySlotAddress
import conflict.extensions.toOrderLine
import conflict.extensions.toOrderPayment
import conflict.extensions.toOrderSlotDetails
import conflict.extensions.toOrderTotals
import conflict.extensions.toOrderType
import app.orders.api.PaymentStatusService

private const val NEXT_PAGE_REL = "next"
private const val CANCEL_ORDER_REL = "cancel"
private const val INITIATE_AMEND_ORDER_REL = "init-amend"

internal fun SlotAddress.toCached(): CachedSlotAddress = CachedSlotAddress(
    id = id,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    postalCode = postalCode,
    town = town,
    region = region,
    country = country,
)

internal fun CachedSlotAddress.toDomain(): SlotAddress = SlotAddress(
    id = id,
    line1 = line1,
    line2 = line2,
    line3 = line3,
    postalCode = postalCode,
    town = town,
    region = region,
    country = country,
)

/**
 * Enum conversions here match constants by name. The !! throws NullPointerException when the other
 * enum has no constant with that name, so both enums must keep matching names.
 */
internal fun CachedOrderStatus.toDomain(): OrderStatus = OrderStatus.safeValueOf(name)!!
internal fun CachedSlotType.toDomain(): SlotType = SlotType.safeValueOf(name)
internal fun CachedSlotGridType.toDomain(): SlotGridType = SlotGridType.safeValueOf(name)
internal fun OrderStatus.toCached(): CachedOrderStatus = CachedOrderStatus.findByName(name)!!
/**
 * Returns null for a type with no cached constant; toCached(OrderSummary) then turns that null
 * into an exception with its own !!.
 */
internal fun OrderType.toCached(): CachedOrderType? = CachedOrderType.findByName(name)

/**
 * Both flags are read through get() on every mapping call rather than once. A flag change
 * therefore applies to the next order mapped, and the Christmas preferences are likewise reread
 * for each order.
 */
@Suppress("TooManyFunctions")
class Mapper(
    private val paymentFailedStatusFetcher: PaymentStatusService,
    private val christmasConfigStore: ChristmasPrefs,
    private val isSelfServePaymentResolutionEnabled: FlagSource,
    private val isCancelledOrdersIncidentExperienceEnabled: FlagProvider,
) {

    // Maps the combined first-page query. A section that is null, or has no content, gives an
    // empty list, and null entries or entries without an order are dropped. Because this is the
    // first page, the next start index is simply the number of orders mapped: 10 pending orders
    // with a "next" link give Pagination.Available(startIndex = 10).
    suspend fun toDomain(data: GetOrdersQuery.Data): Orders {
        val pendingOrdersResult = data.pendingOrders
        val pendingOrdersList = pendingOrdersResult?.content
            ?.mapNotNull { it?.order }
            ?.map { toDomain(it, getXmasTurkeyLineNumbers()) }
            ?: emptyList()
        // Only a link whose rel is "next" signals another page; a missing links list counts as no
        // further page.
        val hasMorePendingOrders = pendingOrdersResult?.links?.any { it?.rel == "next" } ?: false
        val pendingPagination = if (hasMorePendingOrders) {
            Pagination.Available(startIndex = pendingOrdersList.size)
        } else {
            Pagination.NotAvailable
        }

        val previousOrdersResult = data.previousOrders
        val previousOrdersList = previousOrdersResult?.content
            ?.mapNotNull { it?.order }
            ?.map { toDomain(it, getXmasTurkeyLineNumbers()) }
            ?: emptyList()
        val hasMorePreviousOrders = previousOrdersResult?.links?.any { it?.rel == "next" } ?: false
        val previousPagination = if (hasMorePreviousOrders) {
            Pagination.Available(startIndex = previousOrdersList.size)
        } else {
            Pagination.NotAvailable
        }

        val amendingOrderList = data.amendingOrder?.content
            ?.mapNotNull { it?.order }
            ?.map { toDomain(it, getXmasTurkeyLineNumbers()) }
            ?: emptyList()

        // Amending orders have no pagination of their own and are appended to the combined list.
        val orderList = pendingOrdersList + previousOrdersList + amendingOrderList
        return Orders(
            orderSummaries = orderList,
            pendingOrdersPagination = pendingPagination,
            previousOrdersPagination = previousPagination,
        )
    }

    // Maps a further page of previous orders only. No turkey line numbers are passed, so every
    // order mapped here gets hasTurkey false, and pending pagination is always NotAvailable.
    suspend fun toDomain(data: GetPreviousOrdersQuery.Data, currentStart: Int): Orders {
        val previousOrdersResult = data.previousOrders
        val previousOrdersList = previousOrdersResult?.content
            ?.mapNotNull { it?.order }
            ?.map { toDomain(it) }
            ?: emptyList()
        val hasMorePreviousOrders = previousOrdersResult
            ?.links
            ?.any { it?.rel == "next" } ?: false
        val previousPagination = if (hasMorePreviousOrders) {
            // The start index accumulates across pages: currentStart 20 plus 10 orders on this
            // page gives 30 for the next request.
            Pagination.Available(startIndex = currentStart + previousOrdersList.size)
        } else {
            Pagination.NotAvailable
        }
        return Orders(
            orderSummaries = previousOrdersList,
            pendingOrdersPagination = Pagination.NotAvailable,
            previousOrdersPagination = previousPagination,
        )
    }

    // Mirrors the previous-orders page for pending orders, but applies turkey detection and always
    // returns previous pagination as NotAvailable.
    suspend fun toDomain(data: GetPendingOrdersQuery.Data, currentStart: Int): Orders {
        val pendingOrdersResult = data.pendingOrders
        val pendingOrdersList = pendingOrdersResult?.content
            ?.mapNotNull { it?.order }
            ?.map { toDomain(it, getXmasTurkeyLineNumbers()) }
            ?: emptyList()
        val hasMorePendingOrders = pendingOrdersResult?.links?.any { it?.rel == "next" } ?: false
        val pendingPagination = if (hasMorePendingOrders) {
            Pagination.Available(startIndex = currentStart + pendingOrdersList.size)
        } else {
            Pagination.NotAvailable
        }
        return Orders(
            orderSummaries = pendingOrdersList,
            pendingOrdersPagination = pendingPagination,
            previousOrdersPagination = Pagination.NotAvailable,
        )
    }

    fun toCached(orders: List<OrderSummary>): List<CachedOrder> {
        return orders.map { toCached(it) }
    }

    // An order type without a cached constant yields null from toCached(), and the !! then throws
    // NullPointerException. The warning is stored as enum names through the private
    // OrderWarning.toCached.
    fun toCached(order: OrderSummary) = CachedOrder(
        orderId = order.orderId,
        orderType = order.orderType.toCached()!!,
        slotType = order.slotType.toCached(),
        slotBranch = order.slotBranch,
        slotDate = order.slotDate,
        slotStartTime = order.slotStartTime,
        slotEndTime = order.slotEndTime,
        orderAmendable = order.orderAmendable,
        orderEstimatedTotalPrice = order.orderEstimatedTotalPrice,
        orderActualTotalPrice = order.orderActualTotalPrice,
        orderEstimatedPriceToPay = order.orderEstimatedPriceToPay,
        numberOfItems = order.numberOfItems,
        orderCreationTimestamp = order.orderCreationTimestamp,
        orderLastUpdatedTimestamp = order.orderLastUpdatedTimestamp,
        orderCutOffTimestamp = order.orderCutOffTimestamp,
        orderStatus = order.orderStatus.toCached()!!,
        isCancellable = order.isCancellable,
        slotAddress = order.slotAddress.toCached(),
        branchName = order.branchName,
        hasTurkey = order.hasTurkey,
        hasEntertainingItems = order.hasEntertainingItems,
        orderLines = order.orderLines,
        warning = order.warning?.toCached(),
    )

    private fun OrderWarning.toCached(): CachedOrderWarning {
        return CachedOrderWarning(
            type = this.type.name,
            resolutionAction = this.resolutionAction?.name,
        )
    }

    suspend fun toOrderDetails(data: GetOrderQuery.Data): OrderDetails {
        val getOrder = requireNotNull(data.getOrder) { "GetOrderQuery.Data: Could not find order" }
        val slots = requireNotNull(getOrder.slots?.mapNotNull { it?.orderSlot }?.takeIf { it.isNotEmpty() }) {
            "GetOrderQuery.Data: Could not find any slot"
        }
        val orderStatus = OrderStatus.valueOf(getOrder.status)
        val orderLines = getOrder.orderLines?.mapNotNull { it?.let { orderLine -> orderLine.toOrderLine() } }.orEmpty()
        val lineNumbers = orderLines.map { it.lineNumber }
        // A confirmed slot wins over list order, and with no confirmed slot the first one is used;
        // a non-confirmed slot followed by a confirmed one yields the second.
        val slot = slots.firstOrNull { it.status == OrderSlotStatus.CONFIRMED } ?: slots.first()
        // Read once so that getWarning and the status correction below see the same flag value.
        val isSsprEnabled = isSelfServePaymentResolutionEnabled.get()
        val warning = getWarning(
            orderId = getOrder.customerOrderId,
            status = orderStatus,
            slotDate = parseLocalDate(slot.startDateTime),
            melbeLioCutoffDateTime = slot.melbeLioCutoffDateTime?.let { parseLocalDateTime(it) },
            lastUpdated = parseLocalDateTime(getOrder.lastUpdated),
            isSsprEnabled = isSsprEnabled,
            isCancelledOrdersIncidentExperienceEnabled = isCancelledOrdersIncidentExperienceEnabled.get(),
        )
        // With the flag on, a payment-failed status that produced no warning is reported as
        // PLACED. Tracing getPaymentFailedWarning, that happens only when the slot date is before
        // now and the payment status service answers resolved.
        val correctedStatus = when {
            isSsprEnabled && orderStatus.isPaymentFailed() && warning == null -> OrderStatus.PLACED
            else -> orderStatus
        }

        return OrderDetails(
            orderId = getOrder.customerOrderId,
            orderType = SlotType.valueOf(slot.type).toOrderType(),
            orderStatus = correctedStatus,
            creationTimestamp = getTimestamp(getOrder.created).orEmpty(),
            lastUpdateTimestamp = getTimestamp(getOrder.lastUpdated).orEmpty(),
            orderLines = orderLines,
            hasPaperReceipt = getOrder.paperStatement,
            bagless = getOrder.bagless,
            isSubstitutionAllowed = getOrder.substitutionsAllowed,
            slot = slot.toOrderSlotDetails(),
            totals = getOrder.totals?.toOrderTotals(),
            paymentInfo = getOrder.paymentInfo?.toOrderPayment(),
            orderAmendable = getOrder.links?.any { it?.rel == "init-amend" } ?: false,
            isCancellable = getOrder.links?.any { it?.rel == "cancel" } ?: false,
            hasEntertainingItems = getOrder.containsEntertainingLines ?: false,
            hasTurkey = lineNumbers.intersect(getXmasTurkeyLineNumbers()).isNotEmpty(),
            warning = warning,
        )
    }

    // Reduces full details to a summary. Each price becomes the string of its amount, or null when
    // any step of the totals path is null.
    fun toOrderSummary(details: OrderDetails): OrderSummary {
        val slot = details.slot
        val totals = details.totals
        val estimatedTotalPrice = totals?.estimated?.totalPrice?.amount?.toString()
        val estimatedPriceToPay = totals?.estimated?.toPay?.amount?.toString()
        val actualTotalPrice = totals?.actual?.paid?.amount?.toString()
        val deliverySlotAddress = when (details.orderType) {
            OrderType.COLLECTION -> {
                slot.branchAddress
            }

            else -> {
                requireNotNull(slot.deliveryAddress) { "OrderDetails: Could not find deliveryAddress" }
            }
        }
        // numberOfItems counts order lines, not quantities, and the summary keeps only the lines'
        // numbers.
        val lineNumbers = details.orderLines.map { it.lineNumber }
        return OrderSummary(
            orderId = details.orderId,
            orderType = details.orderType,
            slotType = slot.type,
            slotBranch = slot.branchId,
            slotDate = slot.date,
            slotStartTime = slot.starTime,
            slotEndTime = slot.endTime,
            orderAmendable = details.orderAmendable,
            orderEstimatedTotalPrice = estimatedTotalPrice,
            orderActualTotalPrice = actualTotalPrice,
            orderEstimatedPriceToPay = estimatedPriceToPay,
            numberOfItems = lineNumbers.size,
            orderCreationTimestamp = details.creationTimestamp,
            orderLastUpdatedTimestamp = details.lastUpdateTimestamp,
            orderCutOffTimestamp = slot.melbeLioCutoffDateTime,
            orderStatus = details.orderStatus,
            isCancellable = details.isCancellable,
            slotAddress = deliverySlotAddress,
            branchName = slot.branchName,
            hasTurkey = details.hasTurkey,
            warning = details.warning,
            hasEntertainingItems = details.hasEntertainingItems,
            orderLines = lineNumbers,
        )
    }

    // Maps one order fragment to a summary. The default empty turkey set makes hasTurkey false.
    // Slot selection and status correction match toOrderDetails.
    private suspend fun toDomain(order: Order, turkeyLineNumbers: Set<String> = emptySet()): OrderSummary {
        val slots = requireNotNull(
            order.slots
                ?.mapNotNull { it?.orderSlot }
                ?.takeIf { it.isNotEmpty() },
        ) { "Order: Could not find any slot" }

        val slot = slots.firstOrNull { it.status == OrderSlotStatus.CONFIRMED } ?: slots.first()
        val orderType = SlotType.valueOf(slot.type).toOrderType()
        val orderStatus = OrderStatus.valueOf(order.status)
        // Null lines and null line numbers are dropped, so numberOfItems counts only lines that
        // carry a number.
        val lineNumbers = order.orderLines?.mapNotNull { it?.lineNumber }.orEmpty()
        val isSsprEnabled = isSelfServePaymentResolutionEnabled.get()

        val slotAddress: SlotAddress = when (orderType) {
            OrderType.COLLECTION -> {
                slot.branchAddress.toBranchSlotAddress()
            }

            else -> {
                // A non-collection order without a delivery address gets an empty SlotAddress
                // instead of failing.
                slot.deliveryAddress?.toDeliverySlotAddress() ?: SlotAddress()
            }
        }
        val warning = getWarning(
            orderId = order.customerOrderId,
            status = orderStatus,
            slotDate = parseLocalDate(slot.startDateTime),
            melbeLioCutoffDateTime = slot.melbeLioCutoffDateTime?.let { parseLocalDateTime(it) },
            lastUpdated = parseLocalDateTime(order.lastUpdated),
            isSsprEnabled = isSsprEnabled,
            isCancelledOrdersIncidentExperienceEnabled = isCancelledOrdersIncidentExperienceEnabled.get(),
        )
        val correctedStatus = when {
            isSsprEnabled && orderStatus.isPaymentFailed() && warning == null -> OrderStatus.PLACED
            else -> orderStatus
        }
        return OrderSummary(
            orderId = order.customerOrderId,
            orderType = orderType,
            slotType = SlotType.valueOf(slot.type),
            slotBranch = slot.branchId,
            slotDate = getSlotDate(slot.startDateTime),
            slotStartTime = getSlotTime(slot.startDateTime),
            slotEndTime = getSlotTime(slot.endDateTime),
            orderAmendable = order.links?.any { it?.rel == "init-amend" } ?: false,
            orderEstimatedTotalPrice = order.totals?.estimated?.totalPrice?.amount()?.toString(),
            orderEstimatedPriceToPay = order.totals?.estimated?.toPay?.amount()?.toString(),
            orderActualTotalPrice = order.totals?.actual?.paid?.amount()?.toString(),
            numberOfItems = lineNumbers.size,
            orderCreationTimestamp = getTimestamp(order.created).orEmpty(),
            orderLastUpdatedTimestamp = getTimestamp(order.lastUpdated).orEmpty(),
            orderCutOffTimestamp = getTimestamp(slot.melbeLioCutoffDateTime),
            orderStatus = correctedStatus,
            isCancellable = order.links?.any { it?.rel == "cancel" } ?: false,
            branchName = slot.branchName,
            hasTurkey = lineNumbers.intersect(turkeyLineNumbers).isNotEmpty(),
            warning = warning,
            hasEntertainingItems = order.containsEntertainingLines ?: false,
            slotAddress = slotAddress,
            orderLines = lineNumbers,
        )
    }

    // Reads the preferences on each call and turns them into a set for the intersection checks, so
    // duplicate line numbers collapse.
    private fun getXmasTurkeyLineNumbers() = christmasConfigStore.lineNumbers.toSet()

    fun toDomain(orders: List<CachedOrder>): List<OrderSummary> {
        return orders.map { order ->
            toDomain(order)
        }
    }

    // Rebuilds a summary from a cached row. An unrecognised order type falls back to DELIVERY, and
    // a missing slot type falls back to SlotType.DELIVERY. For cancelled orders the stored warning
    // is ignored and the cancelled-incident warning is recomputed from today's date and the
    // current flag, so it can appear or vanish between reads. All other orders keep their stored
    // warning.
    fun toDomain(order: CachedOrder): OrderSummary = OrderSummary(
        orderId = order.orderId,
        orderType = order.orderType.toOrderType() ?: OrderType.DELIVERY,
        slotType = order.slotType?.toDomain() ?: SlotType.DELIVERY,
        slotBranch = order.slotBranch,
        slotDate = order.slotDate,
        slotStartTime = order.slotStartTime,
        slotEndTime = order.slotEndTime,
        orderAmendable = order.orderAmendable,
        orderEstimatedTotalPrice = order.orderEstimatedTotalPrice,
        orderActualTotalPrice = order.orderActualTotalPrice,
        orderEstimatedPriceToPay = order.orderEstimatedPriceToPay,
        numberOfItems = order.numberOfItems,
        orderCreationTimestamp = order.orderCreationTimestamp,
        orderLastUpdatedTimestamp = order.orderLastUpdatedTimestamp,
        orderCutOffTimestamp = order.orderCutOffTimestamp,
        orderStatus = order.orderStatus.toDomain()!!,
        isCancellable = order.isCancellable,
        slotAddress = order.slotAddress.toDomain(),
        branchName = order.branchName,
        warning = if (order.orderStatus.isCancelled) {
            // parseIsoLocalDate and parseTimestamp must accept the formats of the stored slotDate
            // and timestamp strings, and parseTimestamp expects its one fixed pattern.
            getCancelledIncidentWarning(
                slotDate = parseIsoLocalDate(order.slotDate),
                melbeLioCutoffDateTime = order.orderCutOffTimestamp?.let { parseTimestamp(it) },
                lastUpdated = parseTimestamp(order.orderLastUpdatedTimestamp),
                isCancelledOrdersIncidentExperienceEnabled = isCancelledOrdersIncidentExperienceEnabled.get(),
            )
        } else {
            order.warning?.toDomain()
        },
        hasEntertainingItems = order.hasEntertainingItems,
        orderLines = order.orderLines,
    )

    // Chooses at most one warning. A payment-failed status is checked before cancellation, and any
    // other status gets none.
    private suspend fun getWarning(
        orderId: String,
        status: OrderStatus,
        slotDate: LocalDate,
        melbeLioCutoffDateTime: LocalDateTime?,
        lastUpdated: LocalDateTime,
        isSsprEnabled: Boolean,
        isCancelledOrdersIncidentExperienceEnabled: Boolean,
    ): OrderWarning? = when {
        status.isPaymentFailed() -> getPaymentFailedWarning(
            orderId = orderId,
            slotDate = slotDate,
            isSsprEnabled = isSsprEnabled,
        )

        status.isCancelled -> getCancelledIncidentWarning(
            slotDate = slotDate,
            melbeLioCutoffDateTime = melbeLioCutoffDateTime,
            lastUpdated = lastUpdated,
            isCancelledOrdersIncidentExperienceEnabled = isCancelledOrdersIncidentExperienceEnabled,
        )

        else -> null
    }

    // With the flag off, CALL_CUSTOMER_CARE is returned only for a slot date before now, and null
    // otherwise. With the flag on, a slot date not before now gives CALL_CUSTOMER_CARE without any
    // lookup, while a past slot date asks the payment status service.
    private suspend fun getPaymentFailedWarning(
        orderId: String,
        slotDate: LocalDate,
        isSsprEnabled: Boolean,
    ): OrderWarning? {
        return when {
            !isSsprEnabled -> {
                if (slotDate.isBeforeNow()) {
                    callCustomerCareWarning()
                } else {
                    null
                }
            }

            !slotDate.isBeforeNow() -> {
                callCustomerCareWarning()
            }

            else -> {
                // A failed status lookup is treated like an unknown status.
                val response = runCatching { paymentFailedStatusFetcher.getPaymentFailedStatus(orderId) }.getOrNull()
                // resolved takes precedence over paymentAttemptAllowed. Resolved true with allowed
                // true gives null, resolved false with allowed true gives PAY_NOW, and resolved
                // false with allowed false, or no response, gives CALL_CUSTOMER_CARE.
                when {
                    response?.resolved == true -> null
                    response?.paymentAttemptAllowed == true -> payNowWarning()
                    else -> callCustomerCareWarning()
                }
            }
        }
    }

    // Returns CANCELLED_INCIDENT only when the flag is on, the slot is today or later, and the
    // order was last updated at or after the cutoff; otherwise it returns null.
    private fun getCancelledIncidentWarning(
        slotDate: LocalDate,
        melbeLioCutoffDateTime: LocalDateTime?,
        lastUpdated: LocalDateTime,
        isCancelledOrdersIncidentExperienceEnabled: Boolean,
    ): OrderWarning? {
        if (!isCancelledOrdersIncidentExperienceEnabled) {
            return null
        }

        // A slot dated today passes this check; only slot dates before today are excluded.
        if (slotDate < LocalDateProvider.today()) {
            return null
        }

        // Without a slot cutoff, the fallback is 22:00 on the day after the slot date. For a slot
        // on day D, an update at 21:59 on D+1 gives no warning, while one at 22:00 does.
        val cutoff = melbeLioCutoffDateTime
            ?: LocalDateTime.of(slotDate.year, slotDate.month, slotDate.dayOfMonth, 22, 0)
                .plusDays(1L)

        return OrderWarning(
            type = OrderWarningType.CANCELLED_INCIDENT,
            resolutionAction = null,
        ).takeIf { lastUpdated >= cutoff }
    }

    // Both payment warnings share the PAYMENT_FAILED type and differ only in their resolution
    // action.
    private fun payNowWarning() = OrderWarning(
        type = OrderWarningType.PAYMENT_FAILED,
        resolutionAction = OrderWarningResolutionAction.PAY_NOW,
    )

    private fun callCustomerCareWarning() = OrderWarning(
        type = OrderWarningType.PAYMENT_FAILED,
        resolutionAction = OrderWarningResolutionAction.CALL_CUSTOMER_CARE,
    )

    // valueOf throws IllegalArgumentException when a stored name matches no constant, and a null
    // resolution action stays null.
    private fun CachedOrderWarning.toDomain(): OrderWarning {
        return OrderWarning(
            type = OrderWarningType.valueOf(type),
            resolutionAction = resolutionAction?.let(OrderWarningResolutionAction::valueOf),
        )
    }

    private fun Order.TotalPrice.amount(): Double = price.amount
    private fun Order.ToPay.amount(): Double = price.amount
    private fun Order.Paid.amount(): Double = price.amount
}
