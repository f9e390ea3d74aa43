/*
 * Describes the order-related buttons an alert bottom sheet can show. Each subtype sets a button
 * style and a label resource, and carries the id of the order it acts on.
 */
package com.alrato.groceries.features.orders.dialogs

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * The private constructor limits subtypes to the ones nested here. Each subtype passes its own
 * orderId up.
 */
sealed class OrderAction private constructor(
    private val orderId: String,
    override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * All four subtypes share the same dark large-font style, so they differ only by label and
     * type.
     */
    @Parcelize
    data class CancelOrder(val orderId: String) : OrderAction(
        orderId = orderId,
        styleRes = R.style.AlratoButton_Dark_LargeFont,
        actionText = StringContent.Resources(R.string.dialog_cancel_order_button_positive)
    )

    @Parcelize
    data class MelbeLio(val orderId: String) : OrderAction(
        orderId = orderId,
        styleRes = R.style.AlratoButton_Dark_LargeFont,
        actionText = StringContent.Resources(R.string.dialog_amend_order_button_positive)
    )

    @Parcelize
    data class CancelMelbeLio(val orderId: String) : OrderAction(
        orderId = orderId,
        styleRes = R.style.AlratoButton_Dark_LargeFont,
        actionText = StringContent.Resources(R.string.dialog_cancel_amend_order_button_positive)
    )

    /**
     * Uses the shared OK text as its label rather than an order-specific one.
     */
    @Parcelize
    data class ConfirmMelbeLioExpired(val orderId: String) : OrderAction(
        orderId = orderId,
        styleRes = R.style.AlratoButton_Dark_LargeFont,
        actionText = StringContent.Resources(R.string.ok_button)
    )
}
