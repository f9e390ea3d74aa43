/*
 * Maps an order summary plus a given top spacing into display data for the orders list, with a
 * readable slot date and a currency-formatted order value.
 */
package order.summary

import app.datetime.AppLocales
import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import app.ui.format as formatCurrency
import app.ui.parseAmount
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.viewmodels.order.OrderSummaryData
import com.alrato.sdk.domain.core.orders.OrderSummary
import java.util.Currency

class OrderSummaryMapper(
    private val orderSummary: OrderSummary,
    private val topSpacing: OrderListItem.TopSpacing
) {
    fun toOrderSummaryData(): OrderSummaryData {
        val inDateFormat = DateFormatterUtils.parseLocalDateWithFormat(orderSummary.slotDate, "yyyy-MM-dd")
        // The year is only shown for slots outside the current year
        val isCurrentYear = inDateFormat.year == LocalDateProvider.today().year
        // The current year drops the year and shows the weekday, day and short month; any other
        // year shows day, short month and four-digit year.
        val outDateFormat = if (isCurrentYear) {
            "E d MMM"
        } else {
            "d MMM yyyy"
        }

        val displayDate = DateFormatterUtils.reformatDate(orderSummary.slotDate, "yyyy-MM-dd", outDateFormat)
        // A null order value yields an empty string; otherwise the amount is parsed and formatted
        // with the default locale's currency code.
        val totals = orderSummary.orderValue?.let {
            val currencySymbol = Currency.getInstance(AppLocales.defaultLocale).currencyCode
            formatCurrency(currencySymbol, parseAmount(it))
        } ?: ""

        return OrderSummaryData(
            id = orderSummary.orderId,
            status = orderSummary.orderStatus,
            date = displayDate,
            value = totals,
            topSpacing = topSpacing
        )
    }
}
