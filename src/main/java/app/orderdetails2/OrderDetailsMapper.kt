/*
 * Turns order data (an order summary, delivery tracking, order lines, product search results and
 * cost totals) into the card model and the ordered list of rows shown on an order details screen.
 * The caller builds the pieces first, with buildSectionsLines for the options, payment and cost
 * rows and buildProductSection for the product rows, then passes both lists to buildOrderItems,
 * which adds the tracking row, a banner and a status line around them. createOrderDetailsItem
 * builds the header card on its own, choosing its status text and icon from either the order
 * status or the delivery status. The class keeps no state between calls beyond its constructor
 * collaborators, so each builder can be called again with fresh data.
 */
package app.orderdetails2

import android.content.Context
import app.calnetec.MelbeLioCutOffText
import app.banner2.BannerFactory
import config.remote.RemoteConfigReader
import app.core.booleans.isTrue
import app.datetime.AppLocales
import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import app.delivery5.SupportPhone
import app.delivery5.toUiDeliveryTracking
import app.extensions2.toUnitsOfMeasure
import app.orders.card.DayHeader
import app.orderdetails.OrderActionsSummary
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailsCard
import app.orderdetails.OrderDetailsItem
import app.product.mapping.ProductMapper
import app.ui.format2
import app.ui.parseAmount
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.creditcard.PaymentCardProvider
import com.alrato.sdk.domain.core.deliverytracking.DataInfo
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import com.alrato.sdk.domain.core.deliverytracking.property.SyncStatus
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.domain.core.orders.OrderWarningType
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.orders.model.OrderDetails
import com.alrato.sdk.services.orders.model.OrderLine
import com.alrato.sdk.services.orders.model.OrderPayment
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderTotals
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.sdk.services.search.client.model.BatchProductDetailsResponse
import com.alrato.ui.utils.StringContent
import java.util.Currency

/**
 * Strings and dimensions are resolved through the given context. cutOffTextHelper feeds only the
 * slot summary for placed or amending orders, the remote config reader feeds only the
 * cancelled-incident banner, and informationViewStateProvider builds the state of every banner
 * this class returns.
 */
internal class OrderDetailsMapper(
    private val context: Context,
    private val cutOffTextHelper: MelbeLioCutOffText,
    private val getCancelledIncidentOrderMessage: RemoteConfigReader,
    private val informationViewStateProvider: BannerFactory
) {

    /**
     * A fixed loading list: one empty summary followed by two empty product rows, shown before
     * real data arrives.
     */
    fun placeholderItems(): List<OrderDetailItem> {
        return listOf(
            OrderDetailItem.Summary.EmptySummary,
            OrderDetailItem.Products.EmptyProducts,
            OrderDetailItem.Products.EmptyProducts,
        )
    }

    /**
     * A single blank header, used as a skeleton for the header area alone.
     */
    fun skeletonItems(): List<OrderDetailItem.Header.BlankHeader> {
        return listOf(OrderDetailItem.Header.BlankHeader)
    }

    /**
     * Row order is fixed: sections (or a collapsed header), the delivery track, at most one
     * banner, at most one status line, then the products. Changing the order of these appends
     * changes the on-screen order.
     */
    fun buildOrderItems(
        orderInfo: OrderDetailsItem,
        showAllDetails: Boolean,
        showWismoAlertMessage: Boolean,
        sectionsLines: List<OrderDetailItem>,
        productLines: List<OrderDetailItem>
    ): List<OrderDetailItem> {

        val items = mutableListOf<OrderDetailItem>()

        // An empty sectionsLines list adds nothing, not even the collapsed header; otherwise the
        // full sections are shown only when expanded, and a single TextHeader stands in for them
        // when collapsed.
        if (sectionsLines.isNotEmpty()) {
            if (showAllDetails) {
                items.addAll(sectionsLines)
            } else {
                items.add(OrderDetailItem.Header.TextHeader())
            }
        }

        // The tracking row is added whenever tracking data exists, whether or not the tracking
        // feature flag is on; only the banner below depends on that flag.
        orderInfo.deliveryTracking?.let {
            items += OrderDetailItem.DeliveryTrack(it.status, it.driverName)
        }

        // Any banner is placed after the tracking row and before the status line.
        warningOrTrackingBanner(orderInfo, showWismoAlertMessage)?.let { items.add(it) }

        buildStatusLine(orderInfo)?.let { items += it }

        items += productLines

        return items
    }

    /**
     * Builds the header card. The status text and icon come from the order status unless there is
     * usable tracking with a status and no warning, in which case the delivery status decides
     * them.
     */
    fun createOrderDetailsItem(
        orderDetailsItem: OrderDetailsItem,
        isWismoEnabled: Boolean
    ): OrderDetailsCard {
        val orderSummary = orderDetailsItem.orderSummary
        // A missing order value gives an empty string; otherwise the amount is parsed and
        // formatted with the currency of the app's default locale, not a currency carried by the
        // order.
        val orderValueText = orderSummary.orderValue?.let { orderValue ->
            val currencyCode = Currency.getInstance(AppLocales.defaultLocale).currencyCode
            format2(currencyCode, parseAmount(orderValue))
        } ?: ""
        // Tracking is converted once here and reused for both the header choice and the card's
        // deliveryTracking field.
        val uiDeliveryTracking = orderDetailsItem.deliveryTracking?.let {
            toUiDeliveryTracking(it, isWismoEnabled)
        }
        val status = uiDeliveryTracking?.status
        val orderStatus = orderSummary.orderStatus
        val isOrderBeingAmended = orderDetailsItem.orderBeingAmended
        val orderType = orderSummary.orderType
        val orderWarning = orderSummary.warning
        val isPlaced = orderStatus.shouldMapAsPlaced()
        // Any order warning forces the order-status header even when tracking is present, so a
        // cancelled or payment-failed warning is never hidden behind a delivery status.
        val (statusStringRes, statusIconRes) = when {
            uiDeliveryTracking == null ||
                status == null ||
                orderWarning != null -> {
                orderStatusHeader(
                    orderStatus,
                    isOrderBeingAmended,
                    orderWarning
                )
            }

            else -> {
                deliveryStatusHeader(status, uiDeliveryTracking.isRunningLate, isWismoEnabled)
            }
        }
        // timeRemaining carries a string resource only for click-and-collect and -1 otherwise;
        // showAsEstimate is true while no actual total price exists. The slot start is formatted
        // with formatSlotTime, and the end time is lowercased here after formatSlotEndTime.
        return OrderDetailsCard(
            orderId = orderDetailsItem.orderId,
            statusTextRes = statusStringRes,
            imgRes = statusIconRes,
            orderType = orderType,
            isOrderBeingAmended = isOrderBeingAmended,
            isPlaced = isPlaced,
            isInCalendar = orderDetailsItem.inCalendar,
            dateString = DayHeader.fromDate(orderDetailsItem.displaySlotDate).toText(context),
            startTime = formatSlotTime(
                orderDetailsItem.displaySlotStartTime,
                orderDetailsItem.displaySlotEndTime
            ),
            endTime = formatSlotEndTime(orderDetailsItem.displaySlotEndTime).toLowerCaseUk(),
            timeRemaining = if (orderType.isClickAndCollect) R.string.orders_collection else -1,
            slotAddress = slotAddressText(orderType, orderDetailsItem.formattedAddress),
            orderValue = orderValueText,
            showAsEstimate = orderSummary.orderActualTotalPrice == null,
            deliveryTracking = uiDeliveryTracking,
            orderWarning = orderWarning
        )
    }

    /**
     * Picks at most one status row. The checks run in priority order and the first match returns,
     * so moving a check changes which row wins when several conditions hold.
     */
    private fun buildStatusLine(item: OrderDetailsItem): OrderDetailItem? {
        val orderStatus = item.orderStatus

        // Payment failure wins over everything else. A warning whose resolution action is pay-now
        // gives a summary row with the order value; any other case, including no warning, gives
        // the payment-failed support phone row.
        if (orderStatus.isPaymentFailed) {
            val isActionPayNow =
                item.warning != null && item.warning.resolutionAction != null && item.warning.resolutionAction.isPayNow

            return if (isActionPayNow) {
                OrderDetailItem.OrderSummary2(
                    orderId = item.orderId,
                    orderValue = item.orderValue
                )
            } else {
                OrderDetailItem.CustomerSupport(SupportPhone.PaymentFailedSupportPhone)
            }
        }

        // Missing tracking or a missing status counts as not missed.
        val isOrderMissed = item.deliveryTracking?.status?.isMissed ?: false
        if (isOrderMissed)
            return OrderDetailItem.Progress

        // Delivery-service orders stop here with a divider or spacer, so refund, placed and
        // amending rows are never shown for them.
        if (item.orderType.isDeliveryService)
            return deliveryTypeLine(item)

        if (orderStatus.isRefundPending) {
            return OrderDetailItem.Notice2.CustomerSupportNotice(SupportPhone.CustomerSupportPhone)
        }

        // A placed order shows actions while it is not being amended and cut-off has not passed.
        // An amending order shows amend actions even after cut-off. A placed order past cut-off
        // that is not being amended falls through to the checks below.
        if (orderStatus.shouldMapAsPlaced()) {
            if (!item.orderBeingAmended && !item.isCutOffPassed) {
                return OrderDetailItem.OrderActionsPlaced(buildSlotSummary(item))
            }
            if (item.orderBeingAmended) {
                return OrderDetailItem.OrderActionsAmending(buildSlotSummary(item))
            }
        }

        // An in-progress order past cut-off gets padding before the divider check is reached.
        if (orderStatus.shouldMapAsInProgress() && item.isCutOffPassed) {
            return OrderDetailItem.Notice2.Padding
        }

        if (item.hasItems)
            return OrderDetailItem.Notice2.Divider

        // No row at all when none of the conditions hold and the order has no items.
        return null
    }

    /**
     * When the search response has no product list the result is empty, with no count line either;
     * otherwise the count line comes first and category sections follow.
     */
    fun buildProductSection(
        orderLines: List<OrderLine>,
        batchProductDetailsResponse: BatchProductDetailsResponse
    ): List<OrderDetailItem> {
        return mutableListOf<OrderDetailItem>().apply {
            batchProductDetailsResponse.products?.let { products ->
                add(createItemCountLine(orderLines))
                addAll(buildProductSections(products, orderLines))
            }
        }
    }

    /**
     * Options, payment and cost rows in that order. Each builder returns an empty list when it has
     * nothing to show, so a missing section simply drops out of the flattened result.
     */
    fun buildSectionsLines(orderDetails: OrderDetails): List<OrderDetailItem> {
        return listOf(
            buildOptionLines(orderDetails),
            buildPaymentLines(orderDetails.paymentInfo),
            buildCostSection(orderDetails)
        ).flatten()
    }

    /**
     * Sums item counts over all order lines, not only the lines matched to products. Example: a
     * unit line with quantity 3, a weighed line and a unit line with no number give 3 + 1 + 0 = 4.
     */
    private fun createItemCountLine(orderLines: List<OrderLine>): OrderDetailItem {
        var totalItemCount = 0

        orderLines.forEach { orderLine ->
            val itemQuantity = orderLine.itemQuantity

            // Items sold by unit count their quantity, weighed items count once
            totalItemCount += if (itemQuantity.code?.name.orEmpty().toUnitsOfMeasure() ==
                UnitsOfMeasure.C62
            ) {
                // A missing number adds 0, and toInt drops any fractional part.
                itemQuantity.number?.toInt() ?: 0
            } else {
                // Any code that does not map to C62 adds exactly one.
                1
            }
        }
        return OrderDetailItem.Summary.ProductCount(totalItemCount)
    }

    /**
     * Each category produces its header row followed by that category's product rows, and the
     * categories follow the order in which they were first seen.
     */
    private fun buildProductSections(
        products: List<BatchProductDetail>,
        orderLines: List<OrderLine>
    ): List<OrderDetailItem> {
        val productItems = mutableListOf<OrderDetailItem>()

        val productsByCategory = groupByCategory(products)

        productsByCategory.forEach { (category, categoryProducts) ->
            val items: MutableList<OrderDetailItem> =
                buildProductLines(categoryProducts, orderLines).toMutableList()

            // The header is inserted at index 0 of that category's rows; products without a
            // category name get a header with an empty string.
            items.add(0, OrderDetailItem.OrderCategoryHeader(category.orEmpty()))

            productItems.addAll(items)
        }

        return productItems
    }

    /**
     * Groups by the name of the second entry in each product's categories list. Products with
     * fewer than two categories or a null name all share the null key. mutableMapOf keeps
     * insertion order, so groups come out in the order of their first product.
     */
    private fun groupByCategory(items: List<BatchProductDetail>): Map<String?, List<BatchProductDetail>> {
        val groupedMap = mutableMapOf<String?, MutableList<BatchProductDetail>>()

        items.forEach { item ->
            val categoryName = item.categories?.getOrNull(1)?.name
            groupedMap.getOrPut(categoryName) { mutableListOf() }.add(item)
        }
        return groupedMap
    }

    /**
     * Output follows the order of orderLines, keeping only lines whose lineNumber matches one of
     * the given products; when several products share a line number, the first one found is used.
     */
    private fun buildProductLines(
        products: List<BatchProductDetail>,
        orderLines: List<OrderLine>
    ): List<OrderDetailItem> {
        val productLineNumbers = products.map { it.lineNumber }

        return orderLines.filter { orderLine ->
            productLineNumbers.contains(orderLine.lineNumber)
        }.mapNotNull { orderLine ->
            val batchProductdetail: BatchProductDetail? =
                products.find { it.lineNumber == orderLine.lineNumber }

            // The order line supplies price, shopper notes, cake message, deposit charge and
            // quantity, while the product detail supplies the rest. Lines for which no trolley
            // item results are dropped by mapNotNull.
            val trolleyItem = batchProductdetail?.let {
                ProductMapper.toTrolleyItem(
                    it,
                    orderLine.price,
                    orderLine.notesToShopper,
                    orderLine.personalisedCakesMessage,
                    orderLine.depositCharge,
                    Quantity.of(
                        number = orderLine.itemQuantity.number,
                        code = orderLine.itemQuantity.code?.name
                    )
                )
            }

            trolleyItem?.let { OrderDetailItem.Products.ProductItem(it) }
        }
    }

    /**
     * Formats the end time with the "ha" pattern (hour plus AM/PM marker) and does not lowercase
     * it; callers that need lowercase do it themselves.
     */
    private fun formatSlotEndTime(endTime: String): String {
        return DateFormatterUtils.SlotDateUtils.formatSlotTimeWith(endTime, "ha")
    }

    /**
     * Drops the AM/PM marker from the start when both ends share it, so that the start and end can
     * be read as one range. Example: 9–11 AM gives a start of "9", while 11 AM–1 PM gives "11am";
     * the result is lowercased.
     */
    private fun formatSlotTime(slotStartTime: String, slotEndTime: String): String {
        val start = DateFormatterUtils.parseLocalTime(slotStartTime)
        val end = DateFormatterUtils.parseLocalTime(slotEndTime)

        val isSameRange = DateFormatterUtils.isSameAmPm(start, end)

        val format = if (isSameRange) "h" else "ha"
        return DateFormatterUtils.formatTime(start, format).toLowerCaseUk()
    }

    /**
     * Delivery-service orders with items get a divider, and those without items get a spacer.
     */
    private fun deliveryTypeLine(orderDetailsItem: OrderDetailsItem): OrderDetailItem {
        return when (orderDetailsItem.hasItems) {
            true -> OrderDetailItem.Notice2.Divider
            false -> OrderDetailItem.Notice2.Spacer
        }
    }

    /**
     * Rows are the cost breakdown, then the gift payment rows when there are any gift payments,
     * then the balance line. The header is inserted at index 0 only when at least one row exists,
     * so missing totals give an empty list.
     */
    private fun buildCostSection(orderDetails: OrderDetails): List<OrderDetailItem> {
        return buildList {
            orderDetails.totals?.let { totals ->
                addAll(buildCostBreakdown(totals))

                if (totals.hasGiftPayments()) {
                    addAll(buildGiftPaymentLines(totals))
                }

                buildBalanceLine(totals)?.let { add(it) }
            }

            if (isNotEmpty()) {
                add(0, OrderDetailLineFactory.headerRow(context.getString(R.string.cost_breakdown_header)))
            }
        }
    }

    /**
     * Only the item total is shown regardless of its amount. Savings, bag, delivery and deposit
     * rows appear only when their amount is above zero.
     */
    private fun buildCostBreakdown(totals: OrderTotals): List<OrderDetailItem> {
        return buildList {
            totals.orderItemTotal?.let { orderItemTotal ->
                add(
                    OrderDetailLineFactory.costBreakdownRow(
                        label = context.getString(R.string.cost_breakdown_item_total),
                        amount = format2(orderItemTotal.currencyCode.name, orderItemTotal.amount)
                    )
                )
            }

            // The savings amount is negated before formatting, so a saving of 2.50 is formatted
            // from -2.50.
            totals.savings?.let { savings ->
                if (savings.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_savings),
                            amount = format2(savings.currencyCode.name, -savings.amount)
                        )
                    )
                }
            }

            totals.carrierBagCharge?.let { carrierBag ->
                if (carrierBag.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_carrier_bag_charge),
                            amount = format2(carrierBag.currencyCode.name, carrierBag.amount)
                        )
                    )
                }
            }

            totals.deliveryCharge?.let { delivery ->
                if (delivery.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_delivery_charge),
                            amount = format2(delivery.currencyCode.name, delivery.amount)
                        )
                    )
                }
            }

            totals.depositCharge?.let { deposit ->
                if (deposit.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_deposit_charge),
                            amount = format2(deposit.currencyCode.name, deposit.amount)
                        )
                    )
                }
            }

            // The last breakdown row gets the small bottom margin. This relies on costBreakdownRow
            // producing an OrderDetailLine.
            if (isNotEmpty()) {
                (last() as OrderDetailItem.OrderDetailLine).apply {
                    setBottomMargin(R.dimen.order_details_cost_breakdown_last_line_small_bottom_margin)
                }
            }
        }
    }

    /**
     * Shows the total as a title row and then subtracts gift vouchers and gift cards. Unlike
     * savings, these amounts are formatted as positive numbers and the minus sign comes from the
     * prepend_minus string.
     */
    private fun buildGiftPaymentLines(totals: OrderTotals): List<OrderDetailItem> {
        return buildList {
            totals.total?.let {
                add(
                    OrderDetailLineFactory.costBreakdownTitleRow(
                        label = context.getString(totals.totalLabel),
                        amount = format2(it.currencyCode.name, it.amount)
                    )
                )
            }

            totals.paymentsByGiftVouchers?.let { giftVouchers ->
                if (giftVouchers.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_gift_vouchers),
                            amount = context.getString(
                                R.string.prepend_minus,
                                format2(giftVouchers.currencyCode.name, giftVouchers.amount)
                            )
                        )
                    )
                }
            }

            totals.paymentsByGiftCards?.let { giftCards ->
                if (giftCards.amount > 0) {
                    add(
                        OrderDetailLineFactory.costBreakdownRow(
                            label = context.getString(R.string.cost_breakdown_gift_cards),
                            amount = context.getString(
                                R.string.prepend_minus,
                                format2(giftCards.currencyCode.name, giftCards.amount)
                            )
                        )
                    )
                }
            }

            // The last gift row also gets the small bottom margin, which separates it from the
            // balance line.
            if (isNotEmpty()) {
                (last() as OrderDetailItem.OrderDetailLine).apply {
                    setBottomMargin(R.dimen.order_details_cost_breakdown_last_line_small_bottom_margin)
                }
            }
        }
    }

    /**
     * With gift payments the remaining balanceToPay is shown; without them priceToPay is shown
     * under the total label. Either way the big row is used, and it is left out when the chosen
     * amount is null.
     */
    private fun buildBalanceLine(totals: OrderTotals): OrderDetailItem? {
        val line = if (totals.hasGiftPayments()) {
            totals.balanceToPay?.let { balanceToPay ->
                OrderDetailLineFactory.bigCostBreakdownRow(
                    label = context.getString(totals.balanceToPayLabel),
                    amount = format2(balanceToPay.currencyCode.name, balanceToPay.amount)
                )
            }
        } else {
            totals.priceToPay?.let { priceToPay ->
                OrderDetailLineFactory.bigCostBreakdownRow(
                    label = context.getString(totals.totalLabel),
                    amount = format2(priceToPay.currencyCode.name, priceToPay.amount)
                )
            }
        }

        // The balance row gets the larger bottom margin, which closes the cost section.
        line?.apply {
            setBottomMargin(R.dimen.order_details_cost_breakdown_last_line_bottom_margin)
        }

        return line
    }

    /**
     * Each label switches to its estimated wording while the totals are estimated.
     */
    private val OrderTotals.balanceToPayLabel: Int
        get() = if (isEstimatedTotal) {
            R.string.cost_breakdown_estimated_balance_to_pay
        } else {
            R.string.cost_breakdown_balance_to_pay
        }

    private val OrderTotals.totalLabel: Int
        get() = if (isEstimatedTotal) {
            R.string.cost_breakdown_estimated_total
        } else {
            R.string.cost_breakdown_total
        }

    /**
     * The header is added first. Substitutions, carrier bags and paper receipt rows follow only
     * when their data is present.
     */
    private fun buildOptionLines(orderDetails: OrderDetails): List<OrderDetailItem.OrderDetailLine> {
        return buildList {
            add(OrderDetailLineFactory.headerRow(context.getString(R.string.options_header)))

            if (orderDetails.hasSubstitutionsInfo) {
                val switchText = when {
                    // Selected-products wording takes priority over the all-yes and all-no
                    // wording.
                    orderDetails.areSubstitutionsAllowedForSelectedProducts -> {
                        context.getString(R.string.substitutions_selected_products_value)
                    }

                    orderDetails.isSubstitutionAllowed.isTrue() -> {
                        context.getString(R.string.substitutions_yes_all_value)
                    }

                    else -> {
                        context.getString(R.string.substitutions_no_all_value)
                    }
                }

                add(
                    OrderDetailLineFactory.paymentLine(
                        label = context.getString(R.string.substitutions_line_title),
                        value = switchText
                    )
                )
            }

            // The value is inverted here: a bagless order answers "no" to carrier bags.
            orderDetails.bagless?.let { bagless ->
                add(
                    OrderDetailLineFactory.paymentLine(
                        label = context.getString(R.string.carrier_bags_line_title),
                        value = if (bagless) {
                            context.getString(R.string.no_option_line)
                        } else {
                            context.getString(R.string.yes_option_line)
                        }
                    )
                )
            }

            orderDetails.hasPaperReceipt?.let { hasPaperReceipt ->
                add(
                    OrderDetailLineFactory.paymentLine(
                        label = context.getString(R.string.paper_receipt_line_title),
                        value = if (hasPaperReceipt) {
                            context.getString(R.string.yes_option_line)
                        } else {
                            context.getString(R.string.no_option_line)
                        }
                    )
                )
            }

            // A count of 1 means only the header was added, so the list is cleared rather than
            // showing a header with nothing under it. Otherwise the last row gets the
            // payment-section bottom margin.
            if (count() > 1) {
                last().setBottomMargin(R.dimen.order_details_payment_last_line_bottom_margin)
            } else {
                clear()
            }
        }
    }

    /**
     * Returns an empty list for null payment data. The header follows the same rule as the options
     * section: it is dropped when no rows follow it.
     */
    private fun buildPaymentLines(paymentData: OrderPayment?): List<OrderDetailItem.OrderDetailLine> {
        if (paymentData == null) return emptyList()

        return buildList {
            add(OrderDetailLineFactory.headerRow(context.getString(R.string.payment_method_header)))

            // The card row needs a masked number of at least four characters and shows only its
            // last four, for example "1234" from a masked number ending in 1234. An unknown or
            // missing card type gives no icon.
            paymentData.paymentCard?.maskedNumber?.let { maskedNumber ->
                val iconRes = when (paymentData.paymentCard?.cardType) {
                    PaymentCardProvider.Visa -> R.drawable.ic_visa_no_padding
                    PaymentCardProvider.Mastercard -> R.drawable.ic_mastercard_no_padding
                    PaymentCardProvider.Maestro -> R.drawable.ic_maestro_no_padding
                    PaymentCardProvider.AmericanExpress -> R.drawable.ic_american_express_no_padding
                    PaymentCardProvider.Unknown, null -> null
                }
                if (maskedNumber.length >= 4) {
                    add(
                        OrderDetailLineFactory.paymentRow(
                            context = context,
                            label = context.getString(R.string.payment_card_line_title),
                            value = maskedNumber.takeLast(4),
                            iconRes = iconRes
                        )
                    )
                }
            }

            // One row per gift voucher, showing its serial number as is.
            paymentData.giftVouchers?.forEach { voucher ->
                add(
                    OrderDetailLineFactory.paymentLineWithDrawable(
                        label = context.getString(R.string.gift_voucher_line_title),
                        value = voucher.serialNumber,
                        iconRes = R.drawable.gift_voucher
                    )
                )
            }

            // Gift card serials are split into groups of four separated by spaces. Example:
            // "1234567890" becomes "1234 5678 90".
            paymentData.giftCards?.forEach { giftCard ->
                add(
                    OrderDetailLineFactory.paymentLineWithDrawable(
                        label = context.getString(R.string.gift_card_line_title),
                        value = giftCard.serialNumber.chunked(4).joinToString(" "),
                        iconRes = R.drawable.ic_gift_card
                    )
                )
            }

            if (count() > 1) {
                last().setBottomMargin(R.dimen.order_details_payment_last_line_bottom_margin)
            } else {
                clear()
            }
        }
    }

    /**
     * Builds the cut-off data for the placed and amending action rows, using the order summary's
     * slot date to check for the Christmas cut-off.
     */
    private fun buildSlotSummary(item: OrderDetailsItem): OrderActionsSummary {
        val orderSummary = item.orderSummary

        val isCutOffOnChristmasDay = cutOffTextHelper.isChristmasCutOff(
            cutOffDate = DateFormatterUtils.parseLocalDate(orderSummary.slotDate)
        )

        // -1 marks the case where the cut-off is not the Christmas one, and the day count is asked
        // for only when it is.
        val daysUntilChristmasCutOff = when {
            isCutOffOnChristmasDay -> cutOffTextHelper.daysUntilChristmasCutOff()
            else -> -1
        }

        val cutOffText = cutOffTextHelper.orderDetailsCutOffText(
            summary = orderSummary,
            formatCutOffTime = item.formatCutOffTime,
            formatCutOffDate = item.formatCutOffDate
        )

        // When the Christmas day count is above zero it goes into secondsUntilCutOff; otherwise
        // item.minutesUntilCutOff does. canContinueShopping is taken from canCheckout.
        return OrderActionsSummary(
            cutOffText = cutOffText,
            cutOffTime = item.formatCutOffTime,
            secondsUntilCutOff = when {
                daysUntilChristmasCutOff > 0 -> daysUntilChristmasCutOff
                else -> item.minutesUntilCutOff
            },
            minutesPerDay = item.minutesPerDay,
            isChristmastext = isCutOffOnChristmasDay,
            amendable = item.amendable,
            canContinueShopping = item.canCheckout,
            canAmendSlot = item.canChangeSlot,
        )
    }

    /**
     * The address is passed as the format argument of a collection or delivery string, chosen by
     * order type.
     */
    private fun slotAddressText(orderType: OrderType, address: String): String {
        val addressResource = if (orderType.isClickAndCollect) {
            R.string.slot_reserved_collection_from
        } else {
            R.string.slot_reserved_delivery_to
        }
        return context.getString(addressResource, address)
    }

    /**
     * A present warning decides the banner even when warningBanner returns null for an unhandled
     * warning type, so tracking banners never show alongside a warning. Tracking banners also need
     * the feature flag.
     */
    private fun warningOrTrackingBanner(
        orderDetailsItem: OrderDetailsItem,
        isWismoFeatureAvailable: Boolean
    ): OrderDetailItem.ViewStateItem? {
        val deliveryTracking = orderDetailsItem.deliveryTracking
        return when {
            orderDetailsItem.warning != null -> {
                warningBanner(orderDetailsItem)
            }

            deliveryTracking != null && isWismoFeatureAvailable -> {
                trackingBanner(deliveryTracking)
            }

            else -> null
        }
    }

    /**
     * Stale tracking data (SyncStatus.OLD) is reported before a running-late state. Tracking that
     * is fresh and on time gives no banner.
     */
    private fun trackingBanner(deliveryTracking: DeliveryTracking): OrderDetailItem.ViewStateItem? {
        val dataInfo = deliveryTracking.dataInfo
        return if (dataInfo != null && dataInfo.status == SyncStatus.OLD) {
            return updatesUnavailableBanner(dataInfo)
        } else if (deliveryTracking.isRunningLate) {
            return runningLateBanner()
        } else {
            null
        }
    }

    /**
     * Only cancelled-incident and payment-failed warnings produce a banner; any other type gives
     * null.
     */
    private fun warningBanner(orderDetailsItem: OrderDetailsItem): OrderDetailItem.ViewStateItem? {
        val warningType = orderDetailsItem.warning?.type
        return when {
            warningType == OrderWarningType.CANCELLED_INCIDENT -> {
                reorderBanner()
            }

            warningType == OrderWarningType.PAYMENT_FAILED -> {
                paymentFailedBanner(orderDetailsItem)
            }

            else -> null
        }
    }

    private fun runningLateBanner(): OrderDetailItem.ViewStateItem {
        return OrderDetailItem.ViewStateItem(
            state = informationViewStateProvider.warning(
                title = StringContent.Resources(R.string.orders_running_late_title),
                message = StringContent.Resources(R.string.orders_running_late_message)
            )
        )
    }

    /**
     * The last-update time is formatted with "h:mma" and lowercased, for example 3:05 PM becomes
     * "3:05pm", and then used as the message argument.
     */
    private fun updatesUnavailableBanner(dataInfo: DataInfo): OrderDetailItem.ViewStateItem {
        return OrderDetailItem.ViewStateItem(
            state = informationViewStateProvider.information(
                title = StringContent.Resources(R.string.orders_updates_unavailable_title),
                message = StringContent.Resources(
                    id = R.string.orders_updates_unavailable_message,
                    args = listOf(
                        DateFormatterUtils.formatZonedDateTimeWith(
                            dataInfo.lastUpdated,
                            "h:mma"
                        ).toLowerCaseUk()
                    )
                )
            )
        )
    }

    /**
     * The message body depends on whether the warning's resolution action is pay-now. The slot
     * start and end times are its format arguments.
     */
    private fun paymentFailedBanner(orderDetailsItem: OrderDetailsItem): OrderDetailItem.ViewStateItem {
        return OrderDetailItem.ViewStateItem(
            state = informationViewStateProvider.error(
                title = StringContent.Resources(R.string.payment_failed_message_title),
                message = StringContent.Resources(
                    id = if (
                        orderDetailsItem.warning != null &&
                        orderDetailsItem.warning.resolutionAction != null &&
                        orderDetailsItem.warning.resolutionAction.isPayNow
                    ) {
                        R.string.payment_failed_pay_now_message_body
                    } else {
                        R.string.payment_failed_call_cc_message_body
                    },
                    args = listOf(
                        formatSlotTime(
                            orderDetailsItem.displaySlotStartTime,
                            orderDetailsItem.displaySlotEndTime
                        ),
                        formatSlotEndTime(orderDetailsItem.displaySlotEndTime)
                    )
                )
            )
        )
    }

    /**
     * With the tracking feature flag on, the running-late flag can change the icon. The legacy
     * mapping ignores it.
     */
    private fun deliveryStatusHeader(
        status: DeliveryStatus,
        isRunningLate: Boolean,
        isWismoEnabled: Boolean
    ): Pair<Int, Int> {
        return if (isWismoEnabled) {
            wismoHeaderResources(status, isRunningLate)
        } else {
            legacyDeliveryStatusIcons(status)
        }
    }

    /**
     * Amending wins over a cancelled-incident warning, which wins over the plain status. The when
     * has no else branch, so a new OrderStatus value will not compile until it gets a branch here.
     */
    private fun orderStatusHeader(
        status: OrderStatus,
        isAmending: Boolean,
        warning: OrderWarning?
    ): Pair<Int, Int> {
        if (isAmending) {
            return R.string.orders_amending to R.drawable.ic_order_amending
        }
        if (warning?.type?.isCancelledIncident == true) {
            return R.string.orders_cancelled to R.drawable.ic_alert_red
        }
        return when (status) {
            OrderStatus.PLACED, OrderStatus.FULFIL,
            OrderStatus.PICKED, OrderStatus.PAID, OrderStatus.AMENDING -> {
                R.string.orders_placed to R.drawable.ic_order_placed
            }

            OrderStatus.PAYMENT_FAILED -> {
                R.string.order_card_delivery_status_payment_failed to R.drawable.ic_alert_red
            }

            OrderStatus.REFUND_PENDING -> {
                R.string.orders_refund_pending to R.drawable.ic_order_placed
            }

            OrderStatus.COMPLETED -> {
                R.string.orders_completed to R.drawable.ic_order_completed
            }

            OrderStatus.CANCELLED -> {
                R.string.orders_cancelled to R.drawable.ic_order_cancelled
            }

            OrderStatus.PENDING -> {
                R.string.orders_pending to R.drawable.ic_order_placed
            }
        }
    }

    /**
     * Before delivery (placed, picked, out for delivery, next) the icon switches to a warning icon
     * when running late. Delivered, missed and cancelled always use their own icons.
     */
    private fun wismoHeaderResources(
        status: DeliveryStatus,
        isRunningLate: Boolean
    ): Pair<Int, Int> {
        val defaultIconRes = if (isRunningLate) {
            R.drawable.ic_warning
        } else {
            R.drawable.ic_delivery_type_delivery
        }
        return when (status) {
            DeliveryStatus.PLACED,
            DeliveryStatus.PICKED -> {
                R.string.wismo_header_preparing to defaultIconRes
            }

            DeliveryStatus.OUT_FOR_DELIVERY -> {
                R.string.wismo_header_out_for_delivery to defaultIconRes
            }

            DeliveryStatus.NEXT -> {
                R.string.wismo_header_next to defaultIconRes
            }

            DeliveryStatus.DELIVERED -> {
                R.string.wismo_header_completed to R.drawable.delivery_tracking_success_borderless
            }

            DeliveryStatus.MISSED -> {
                R.string.wismo_header_missed to R.drawable.delivery_tracking_canceled_borderless
            }

            DeliveryStatus.CANCELLED -> {
                R.string.wismo_header_cancelled to R.drawable.delivery_tracking_canceled_borderless
            }
        }
    }

    /**
     * Every in-progress status shares the en-route icon, and missed and cancelled share the
     * cancelled icon.
     */
    private fun legacyDeliveryStatusIcons(status: DeliveryStatus): Pair<Int, Int> {
        val missedIconRes = R.drawable.delivery_tracking_canceled_borderless

        val defaultIconRes = R.drawable.delivery_tracking_en_route_borderless
        return when (status) {
            DeliveryStatus.PLACED -> {
                R.string.order_delivery_status_horizontal_placed to defaultIconRes
            }

            DeliveryStatus.PICKED -> {
                R.string.order_delivery_status_picked to defaultIconRes
            }

            DeliveryStatus.OUT_FOR_DELIVERY -> {
                R.string.order_delivery_status_out_for_delivery to defaultIconRes
            }

            DeliveryStatus.NEXT -> {
                R.string.order_delivery_status_next to defaultIconRes
            }

            DeliveryStatus.DELIVERED -> {
                R.string.order_delivery_status_delivered to R.drawable.delivery_tracking_success_borderless
            }

            DeliveryStatus.MISSED -> {
                R.string.order_delivery_status_generic_missed to missedIconRes
            }

            DeliveryStatus.CANCELLED -> {
                R.string.order_delivery_status_cancelled to missedIconRes
            }
        }
    }

    /**
     * Returns null when the remote config gives nothing, so the warning then shows no banner.
     * Title and message are plain text from config, and the re-order action text is shown with
     * NoAction as its call to action.
     */
    private fun reorderBanner(): OrderDetailItem.ViewStateItem? {
        return getCancelledIncidentOrderMessage.fetchConfig()?.let { remoteConfig ->
            OrderDetailItem.ViewStateItem(
                state = informationViewStateProvider.error(
                    title = StringContent.Text(remoteConfig.title()),
                    message = StringContent.Text(remoteConfig.message()),
                    actionText = StringContent.Resources(R.string.order_card_cta_re_order_items)
                ),
                callToAction = OrderDetailItem.ViewStateItem.CallToAction.NoAction
            )
        }
    }
}
