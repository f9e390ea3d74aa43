/*
 * Builds the AlertConfig values for order dialogs, each with a title, a message and a list of
 * actions, all backed by string resources. Functions that take an orderId put it inside an
 * OrderAction, so whoever handles the tapped action knows which order it refers to. Error and
 * notice alerts carry only the default Ok action and no order. Nothing is stored between calls, so
 * the functions can be called in any order. Only expiredAmendAlert reads a MelbeLioMessage, and it
 * picks its message text by whether that message has a date.
 */
package app.calnoza

import app.orders2.MelbeLioMessage
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

object OrderAlertFactory {
    /**
     * The orderId travels inside the MelbeLio action so whoever handles it knows which order to
     * amend.
     */
    fun melbeLioAlert(orderId: String) =
        AlertConfig(
            title = StringContent.Resources(R.string.dialog_amend_order_title),
            message = StringContent.Resources(R.string.dialog_amend_order_message),
            actions =
                listOf(
                    OrderAction.MelbeLio(orderId),
                    AlertAction.Defaults.Dismiss(R.string.dialog_amend_order_button_negative),
                ),
        )

    /**
     * Plain error notice with no order id, so the only thing a caller can get back from it is Ok.
     */
    fun amendErrorAlert() =
        AlertConfig(
            title = StringContent.Resources(R.string.error_dialog_amend_order_title),
            message = StringContent.Resources(R.string.error_dialog_amend_order_message),
            actions = listOf(AlertAction.Defaults.Ok),
        )

    /**
     * The confirm action carries the order whose amend is cancelled, and the dismiss button uses a
     * negative label specific to this dialog.
     */
    fun cancelAmendAlert(orderId: String) =
        AlertConfig(
            title = StringContent.Resources(R.string.dialog_cancel_amend_order_title),
            message = StringContent.Resources(R.string.dialog_cancel_amend_order_message),
            actions =
                listOf(
                    OrderAction.CancelMelbeLio(orderId),
                    AlertAction.Defaults.Dismiss(R.string.dialog_cancel_amend_order_button_negative),
                ),
        )

    /**
     * Unlike the amend dialogs, the dismiss button here uses the shared dismiss_dialog_action
     * label.
     */
    fun cancelOrderAlert(orderId: String) =
        AlertConfig(
            title = StringContent.Resources(R.string.dialog_cancel_order_title),
            message = StringContent.Resources(R.string.dialog_cancel_order_message),
            actions =
                listOf(
                    OrderAction.CancelOrder(orderId),
                    AlertAction.Defaults.Dismiss(R.string.dismiss_dialog_action),
                ),
        )

    /**
     * Notice-only alert with no order-specific action to handle.
     */
    fun cutoffExpiredAlert() =
        AlertConfig(
            title = StringContent.Resources(R.string.order_cutoff_expired_error_title),
            message = StringContent.Resources(R.string.order_cutoff_expired_error_description),
            actions =
                listOf(
                    AlertAction.Defaults.Ok,
                ),
        )

    fun simultaneousAmendAlert() =
        AlertConfig(
            title = StringContent.Resources(R.string.simultaneous_amend_order_alert_title),
            message = StringContent.Resources(R.string.simultaneous_amend_order_alert_message),
            actions =
                listOf(
                    AlertAction.Defaults.Ok,
                ),
        )

    fun cancelOrderErrorAlert() =
        AlertConfig(
            title = StringContent.Resources(R.string.cancel_order_error_title),
            message = StringContent.Resources(R.string.cancel_order_error_description),
            actions =
                listOf(
                    AlertAction.Defaults.Ok,
                ),
        )

    fun expiredAmendAlert(message: MelbeLioMessage): AlertConfig {
        // requireNotNull throws IllegalArgumentException when orderId is null, so callers must
        // pass a message that names an order or no alert is built.
        val orderId = requireNotNull(message.orderId)
        // A null date selects the text without a date; otherwise the date is passed to the other
        // string as its only format argument.
        val messageContent =
            if (message.date == null) {
                StringContent.Resources(R.string.warning_dialog_expired_amend_order_state_message_no_date)
            } else {
                StringContent.Resources(
                    R.string.warning_dialog_expired_amend_order_state_message,
                    listOf(message.date),
                )
            }

        // The only button is ConfirmMelbeLioExpired, so this alert offers no separate dismiss.
        return AlertConfig(
            title = StringContent.Resources(R.string.warning_dialog_expired_amend_order_state_title),
            message = messageContent,
            actions =
                listOf(
                    OrderAction.ConfirmMelbeLioExpired(orderId),
                ),
        )
    }
}
