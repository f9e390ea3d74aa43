/*
 * Builds summary-level card data for one order from an OrderSummary, and hands the slot info,
 * amending order id and slot-change flag to OrderCardBase. createCardData combines the summary's
 * id, status and type with the results of helpers such as canCancel, cutOffDate and
 * slotExpirationDays into one OrderCardData, and fixes several fields to constants such as isGroup
 * false and isAmendable true.
 */
package orders2

import app.orders.card.OrderCardBase
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.features.orders.shared.models.AmendType
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.orders.OrderSummary

/**
 * The base constructor gets null as its second argument and true as its last, so these values
 * apply to every summary card.
 */
class OrderSummaryCard(
    orderSummary: OrderSummary,
    slotInfo: CachedSlotInfo?, amendingOrderId: String?,
    canChangeSlot: Boolean) : OrderCardBase(orderSummary, null, slotInfo, canChangeSlot, amendingOrderId, true) {

    /**
     * isFulfilled is true only when numberOfItems is above zero, so an order with 0 items reports
     * false; showAmend3Days is always checked against AmendType.Fixed.
     */
    override fun createCardData(): OrderCardData =
        OrderCardData(
            orderId = orderSummary.orderId,
            orderStatus = orderSummary.orderStatus,
            orderType = orderSummary.orderType,
            detailLevel = OrderListItem.DetailLevel.SUMMARY,
            isGroup = false,
            isFulfilled = orderSummary.numberOfItems > 0,
            isCancellable = canCancel(),
            isAmendable = true,
            canChangeSlot = canChangeSlot,
            isMutable = isMutable,
            showCancelPanel = cancelCutOff(),
            showAmend24Hours = amendableCutOff(),
            showAmend3Days = isAmendableWithin3Days(AmendType.Fixed),
            amendType = amendType,
            cutOffDate = cutOffDate(),
            slotCutOffDate = slotCutOffDate(),
            isCutOffPassed = isCutOffPassed(),
            isAmendable24Hours = isAmendableWithin24Hours(),
            isSlotExpired = isSlotExpired(),
            day = false,
            time = null,
            slotTimeEnd = formattedSlotEndTime(),
            orderLocation = false,
            postcode = postalCode(),
            isSlotExpiring = true,
            slotExpiresIn = slotExpirationDays(),
            slotNativeFormat = null,
            slotAvailable = AmendType.Fixed,
            isDateSet = null,
            formattedSlotDate = null
        )
}
