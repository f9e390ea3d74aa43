/*
 * Turns an order summary and its optional cached slot info into the flat OrderCardData that an
 * order card displays. The slot and amend values come from the OrderCardBase members, while the
 * extra constructor flags are passed through unchanged.
 */
package landingscreen

import app.orders.card.OrderCardBase
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.orders.OrderSummary

internal class OrderCardItem(
    orderSummary: OrderSummary,
    slotInfo: CachedSlotInfo?,
    isFullWidth: Boolean,
    private val canCheckout: Boolean,
    private val deliveryLayoutType: OrderListItem.DetailLevel,
    private val isTrolleyRefreshing: Boolean,
    private val isSyriTec: Boolean,
) : OrderCardBase(orderSummary, null, slotInfo, true, null, isFullWidth) {
    fun toOrderCardData(): OrderCardData {
        // Computed once and used both for the 24-hour amend check and as a field of the result, so
        // the two always agree.
        val amendType = amendTypeFor(isSyriTec = isSyriTec)
        // The arguments are positional, so their order must match the OrderCardData parameters;
        // the literal false and null values fill fixed slots.
        return OrderCardData(
            orderSummary.orderId,
            orderSummary.orderStatus,
            orderSummary.orderType,
            deliveryLayoutType,
            isAmendable,
            orderSummary.numberOfItems > 0,
            canChangeSlot,
            isAmendingOrder,
            isAmending,
            orderCutOff,
            slotCutOff,
            isOrderCutOffPassed(),
            isAmendableWithin24Hours(amendType = amendType),
            isSlotExpired(),
            slotDayValue,
            formattedSlotStartTime(),
            formattedSlotEndTime(),
            fulfilmentLocation,
            postalCode,
            hasNoActualTotal,
            orderSummary.orderValue,
            isSlotWithin30Days(),
            canCheckout,
            formatSlotDate(),
            false,
            isFullWidth,
            isTrolleyRefreshing,
            null,
            amendType,
            orderSummary.warning,
            null,
        )
    }
}
