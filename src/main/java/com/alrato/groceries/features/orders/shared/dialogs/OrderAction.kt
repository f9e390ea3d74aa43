/*
 * Defines the buttons an order alert sheet can show as a closed set of clickable alert actions.
 * Each subclass fixes the button style and label and carries only the order id, plus the order
 * value for paying. A handler can switch over the sealed type to react to the chosen action.
 */
package com.alrato.groceries.features.orders.shared.dialogs

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * The private constructor keeps the subclasses below as the only ones. Each passes the same
 * large-font dark style and differs only in its label resource.
 */
sealed class OrderAction private constructor(
    open val orderId: String,
    @StyleRes override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * Parcelize writes only primary-constructor properties, so style and label are not parcelled.
     * A recreated instance gets them again from its subclass. Equality compares the order id
     * alone.
     */
    @Parcelize
    data class CancelOrder(
        override val orderId: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.dialog_cancel_order_button_positive))

    @Parcelize
    data class CancelMelbeLio(
        override val orderId: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.dialog_cancel_amend_order_button_positive))

    @Parcelize
    data class MelbeLio(
        override val orderId: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.dialog_amend_order_button_positive))

    @Parcelize
    data class ConfirmMelbeLioExpired(
        override val orderId: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.ok_button))

    @Parcelize
    data class ReOrderItems(
        override val orderId: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.order_card_cta_re_order_items))

    /**
     * The order value travels with the id, so it also takes part in equals and parcelling.
     */
    @Parcelize
    data class PayNow(
        override val orderId: String,
        val orderValue: String
    ) : OrderAction(orderId, R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.order_card_cta_pay_now))
}
