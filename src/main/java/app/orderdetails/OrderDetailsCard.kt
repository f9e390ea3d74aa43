/*
 * Holds the display values for one order card: identity, status with its drawable, slot date and
 * hours, address and price as strings, calendar and amending flags, and delivery tracking and
 * warning that may be null.
 */
package app.orderdetails

import androidx.annotation.DrawableRes
import com.alrato.groceries.features.orders.shared.models.UiDeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.services.orders.model.OrderType

data class OrderDetailsCard(
    val orderId: String,
    val status: Int,
    @DrawableRes val statusDrawable: Int,
    val orderType: OrderType,
    val isOrderAmending: Boolean,
    val showCalendarOption: Boolean,
    val inCalendar: Boolean,
    val date: String,
    val startHour: String,
    val endHour: String,
    val fulfilmentType: Int,
    val address: String,
    val orderPrice: String,
    val isEstimatedPrice: Boolean,
    val deliveryTracking: UiDeliveryTracking?,
    val warning: OrderWarning?
)
