/*
 * Turns the shared order card rules into one OrderCardData for display, adding the checkout,
 * layout and feature flags passed in by the caller. toCardData computes the amend type once and
 * feeds it to both the cut-off warning and the output data. Alert messages are built only when
 * isWismoEnabled is set, taking the order warning first and delivery tracking second.
 */
package app.orders.card

import alerts.AlertType
import app.delivery5.toUiDeliveryTracking
import app.datetime.DateFormatterUtils
import remoteconfig.CancelledOrderMessage
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.features.orders.shared.models.UiOrderAlertMessage
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.sdk.domain.core.deliverytracking.DataInfo
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.property.SyncStatus
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.domain.core.orders.OrderWarningType
import com.alrato.ui.utils.StringContent
import app.datetime.toLowerCaseUk

/**
 * State holder for order card metadata such as dates, order type, delivery tracking. Can be used to
 * generate the data needed for an order card display.
 */
internal class OrderCardState(
    orderSummary: OrderSummary,
    deliveryTracking: DeliveryTracking?,
    slotInfo: CachedSlotInfo?,
    canChangeSlot: Boolean,
    amendingOrderId: String?,
    isFullWidth: Boolean,
    private val canCheckout: Boolean,
    private val deliveryLayoutType: OrderListItem.DetailLevel,
    private val isTrolleyRefreshing: Boolean = false,
    private val isSyriTec: Boolean = false,
    private val isWismoEnabled: Boolean = false,
    private val cancelledOrderMessage: () -> CancelledOrderMessage? = { null }
) : OrderCardBase(orderSummary, deliveryTracking, slotInfo, canChangeSlot, amendingOrderId, isFullWidth) {

    // A non-null warning decides the result on its own, so a warning of an unhandled type returns
    // null even when tracking would have produced an alert.
    private fun alertFor(warning: OrderWarning?, deliveryTracking: DeliveryTracking?): UiOrderAlertMessage? {
        return when {
            warning != null -> alertFor(warning)
            deliveryTracking != null -> deliveryTrackingAlert(deliveryTracking)
            else -> null
        }
    }

    // Only payment failures and incident cancellations produce an alert; every other warning type
    // maps to null.
    private fun alertFor(warning: OrderWarning): UiOrderAlertMessage? {
        val alertMessage: UiOrderAlertMessage? = when (warning.type) {
            OrderWarningType.PAYMENT_FAILED -> paymentFailedAlert(warning)
            OrderWarningType.CANCELLED_INCIDENT -> cancelledOrderAlert()
            else -> null
        }

        return alertMessage
    }

    // The message supplier is called on each use, and a null message means no cancellation alert;
    // the default supplier always returns null.
    private fun cancelledOrderAlert(): UiOrderAlertMessage? {
        return cancelledOrderMessage()?.let { cancelledMessage ->
            UiOrderAlertMessage(
                type = AlertType.ERROR,
                title = StringContent.Text(cancelledMessage.title),
                message = StringContent.Text(cancelledMessage.message),
                messageMaxLines = 2,
                cta = StringContent.Resources(R.string.order_card_cta_learn_more)
            )
        }
    }

    private fun deliveryTrackingAlert(tracking: DeliveryTracking): UiOrderAlertMessage? {
        return when {
            // Stale tracking data is checked before lateness, so a late order with OLD data shows
            // the outdated-data alert; the !! reads the dataInfo that the condition has just found
            // non-null.
            tracking.dataInfo?.status == SyncStatus.OLD -> outdatedDataAlert(tracking.dataInfo!!)
            tracking.isRunningLate -> runningLateAlert()
            else -> null
        }
    }

    private fun paymentFailedAlert(warning: OrderWarning): UiOrderAlertMessage {
        return UiOrderAlertMessage(
            type = AlertType.ERROR,
            title = StringContent.Resources(R.string.payment_failed_message_title),
            message = StringContent.Resources(
                when {
                    // Uses the pay-now body only when a resolution action exists and isPayNow
                    // returns true; a null action falls to the other body text.
                    warning.resolutionAction?.isPayNow() == true -> R.string.payment_failed_pay_now_message_body
                    else -> R.string.payment_failed_call_cc_message_body
                }
            )
        )
    }

    private fun runningLateAlert(): UiOrderAlertMessage {
        return UiOrderAlertMessage(
            type = AlertType.WARNING,
            title = StringContent.Resources(R.string.orders_running_late_title),
            message = StringContent.Resources(R.string.orders_running_late_message),
        )
    }

    private fun outdatedDataAlert(dataInfo: DataInfo): UiOrderAlertMessage {
        // The last update time uses the "h:mma" pattern and is then lowercased, so 14:05 becomes
        // "2:05pm" and fills the message placeholder.
        val formattedTime = DateFormatterUtils.formatZonedDateTimeWith(
            dateToFormat = dataInfo.lastUpdated,
            requestedFormat = "h:mma",
        )
        val formattedLastUpdated = formattedTime.toLowerCaseUk()
        return UiOrderAlertMessage(
            type = AlertType.INFORMATION,
            title = StringContent.Resources(R.string.orders_updates_unavailable_title),
            message = StringContent.Resources(
                resId = R.string.orders_updates_unavailable_message,
                listOf(formattedLastUpdated),
            ),
        )
    }

    // Builds fresh data on every call, and the cut-off and slot checks read the current clock each
    // time, so repeated calls can differ as time passes.
    fun toCardData(): OrderCardData {
            // Computed once so that showOrderCutOffWarning and the amendType field use the same
            // value, since the Christmas check depends on today's date.
            val amendType = amendTypeFor(isSyriTec)
            // isTrolleyCard is always false here, hasProducts needs at least one item, and
            // alertMessage is null whenever isWismoEnabled is off.
            return OrderCardData(
                id = orderSummary.orderId,
                status = orderSummary.orderStatus,
                type = orderSummary.orderType,
                deliveryLayoutType = deliveryLayoutType,
                isAmendable = isAmendable,
                hasProducts = orderSummary.numberOfItems > 0,
                canChangeSlot = canChangeSlot,
                isBeingAmended = isAmendingOrder,
                isTrolleyInAmendMode = isAmending,
                orderCutOffTimestamp = orderCutOff,
                slotCutOffTimestamp = slotCutOff,
                hasOrderCutOffPassed = isOrderCutOffPassed(),
                showOrderCutOffWarning = isAmendableWithin24Hours(amendType),
                hasDifferentCutOffs = isSlotExpired(),
                scheduleDate = slotDayValue,
                scheduleFromTime = formattedSlotStartTime(),
                scheduleToTime = formattedSlotEndTime(),
                address = fulfilmentLocation,
                postcode = postalCode,
                isEstimatedPrice = hasNoActualTotal,
                orderValue = orderSummary.orderValue,
                showSlotCutOffWarning = isSlotWithin30Days(),
                canCheckout = canCheckout,
                contextOptionsTitleDate = formatSlotDate(),
                isTrolleyCard = false,
                isFullWidth = isFullWidth,
                isTrolleyRefreshing = isTrolleyRefreshing,
                uiDeliveryTracking = deliveryTracking?.toUiDeliveryTracking(isWismoEnabled),
                amendType = amendType,
                warning = orderSummary.warning,
                alertMessage = if (isWismoEnabled) alertFor(
                    warning = orderSummary.warning,
                    deliveryTracking = deliveryTracking,
                ) else null
            )
        }
}
