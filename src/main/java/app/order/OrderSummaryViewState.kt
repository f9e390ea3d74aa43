package app.order

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.groceries.R
import com.alrato.groceries.shared.viewmodels.order.OrderSummaryData

/**
 * Order summary view state.
 */
sealed class OrderSummaryViewState(val orderSummaryData: OrderSummaryData) {
    /** Order id. */
    private val orderId = orderSummaryData.id

    /** Order value. */
    val orderValue = orderSummaryData.value

    /** Whether the badge is shown. */
    val showBadge: Boolean

    /** Order label resource id. */
    @get:StringRes
    abstract val labelResId: Int

    /** Order icon resource id. */
    @get:DrawableRes
    abstract val iconResId: Int

    /** Badge type. */
    val badgeType = orderSummaryData.topSpacing

    /**
     * Runs inside the base constructor, before the subclass overrides of labelResId and iconResId
     * are assigned, so it must not read them. showBadge is true for any badge type except none.
     */
    init {
        showBadge = badgeType.isNone.not()
    }

    /**
     * Builds the summary text from the status label and the order date.
     */
    fun buildSummaryText(context: Context): String {
        val orderStatus = context.getString(labelResId)
        // The format string takes the status label first and the order date second.
        return context.getString(R.string.order_item_text, orderStatus, orderSummaryData.date)
    }

    class CompletedViewState(orderSummaryData: OrderSummaryData) :
            OrderSummaryViewState(orderSummaryData) {
        override val labelResId = R.string.orders_completed
        override val iconResId = R.drawable.ic_order_completed
    }

    class CancelledViewState(orderSummaryData: OrderSummaryData) :
            OrderSummaryViewState(orderSummaryData) {
        override val labelResId = R.string.orders_cancelled
        override val iconResId = R.drawable.ic_order_cancelled
    }
}
