/*
 * Builds the rows of an order details list as OrderDetailLine values. Each row pairs a styled
 * title with an optional styled value, an optional drawable, and top and bottom margins given as
 * dimension resource IDs, not pixels. The builders differ only in the styles and margin resources
 * they pick, so rows of one kind share spacing. Only paymentRow needs a Context, because it
 * resolves a pixel size itself.
 */
package app.orderdetails2

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import app.extensions2.appendColoredDot
import app.orderdetails.OrderDetailItem
import app.orderdetails.OrderDetailLineText
import com.alrato.groceries.R

object OrderDetailsRowFactory {
    /**
     * The value text is a leading space, then the value, then four appendColoredDot calls. For
     * value "1234" that gives " 1234" followed by the four dots.
     */
    fun paymentRow(
        context: Context,
        title: String,
        value: String,
        @DrawableRes drawable: Int?,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.SmallAndBold),
        valueText = OrderDetailLineText(
            SpannableStringBuilder(" $value")
                .apply {
                    // This is read once, outside the loop, so all four dots use the same pixel
                    // size. Unlike the margins, it is turned into pixels here.
                    val dimensionPixelSize =
                        context.resources.getDimensionPixelSize(R.dimen.order_details_payment_bullet_radius)
                    repeat(4) {
                        appendColoredDot(dimensionPixelSize)
                    }
                },
            OrderDetailLineText.TextStyle.SmallAndLight,
        ),
        drawable = drawable,
        topMargin = R.dimen.order_details_payment_line_top_margin,
        bottomMargin = R.dimen.order_details_payment_line_bottom_margin,
    )

    /**
     * Small, light title and value with the cost breakdown margins.
     */
    fun costBreakdownRow(
        title: String,
        value: String,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.SmallAndLight),
        valueText = OrderDetailLineText(value, OrderDetailLineText.TextStyle.SmallAndLight),
        topMargin = R.dimen.order_details_cost_breakdown_line_top_margin,
        bottomMargin = R.dimen.order_details_cost_breakdown_line_bottom_margin,
    )

    /**
     * This is a title-only row. Value text and drawable are not passed, so OrderDetailLine's
     * defaults apply.
     */
    fun headerRow(title: String): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.BigAndBold),
        topMargin = R.dimen.order_details_line_header_top_margin,
        bottomMargin = R.dimen.order_details_line_header_bottom_margin,
    )

    /**
     * Same top margin as costBreakdownRow, but with big bold text and its own bottom margin
     * resource.
     */
    fun bigCostBreakdownRow(
        title: String,
        value: String,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.BigAndBold),
        valueText = OrderDetailLineText(value, OrderDetailLineText.TextStyle.BigAndBold),
        topMargin = R.dimen.order_details_cost_breakdown_line_top_margin,
        bottomMargin = R.dimen.order_details_cost_breakdown_line_bottom_large_margin,
    )

    /**
     * Small bold title and value, with the cost breakdown title bottom margin.
     */
    fun costBreakdownTitleRow(
        title: String,
        value: String,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.SmallAndBold),
        valueText = OrderDetailLineText(value, OrderDetailLineText.TextStyle.SmallAndBold),
        topMargin = R.dimen.order_details_cost_breakdown_line_top_margin,
        bottomMargin = R.dimen.order_details_cost_breakdown_title_bottom_margin,
    )

    /**
     * Same styles and margins as paymentRow, but the value is shown as given, with no leading
     * space, no dots and no drawable.
     */
    fun paymentLine(
        title: String,
        value: String,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.SmallAndBold),
        valueText = OrderDetailLineText(value, OrderDetailLineText.TextStyle.SmallAndLight),
        topMargin = R.dimen.order_details_payment_line_top_margin,
        bottomMargin = R.dimen.order_details_payment_line_bottom_margin,
    )

    /**
     * This is paymentLine plus an optional drawable. A null drawable is passed through as is.
     */
    fun paymentLineWithDrawable(
        title: String,
        value: String,
        @DrawableRes drawable: Int?,
    ): OrderDetailItem.OrderDetailLine = OrderDetailItem.OrderDetailLine(
        titleText = OrderDetailLineText(title, OrderDetailLineText.TextStyle.SmallAndBold),
        valueText = OrderDetailLineText(value, OrderDetailLineText.TextStyle.SmallAndLight),
        drawable = drawable,
        topMargin = R.dimen.order_details_payment_line_top_margin,
        bottomMargin = R.dimen.order_details_payment_line_bottom_margin,
    )
}
