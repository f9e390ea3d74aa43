/*
 * Immutable bundle of cut-off timing and permission flags; the order-action list items wrap it and
 * take their minute count from it.
 */
package app.orderdetails

import com.alrato.ui.utils.StringContent

data class OrderActions(
    val cutOffText: StringContent,
    val orderCutOffHour: String,
    val minutesUntilCutOffDate: Int,
    val cutOffTimeWarningInterval: Int,
    val isChristmasVariant: Boolean,
    val isAmendable: Boolean,
    val canCheckout: Boolean,
    val canChangeSlot: Boolean
)
