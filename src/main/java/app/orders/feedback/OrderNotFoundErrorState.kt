/*
 * Supplies the icon, message and one button for the order-not-found error state; the action passed
 * in is what the button runs.
 */
package app.orders.feedback

import app.errorstate.ErrorState
import com.alrato.groceries.R

class OrderNotFoundErrorState(action: () -> Unit) : ErrorState() {

    override val iconResId: Int = R.drawable.ic_error_state
    override val messageResId: Int = R.string.error_order_not_found_message

    override val cta =
        ErrorState.ErrorButton.RetryErrorButton(
            R.string.error_button_label_return_to_orders,
            action,
            R.style.ButtonWithProgressBar_Light
        )
}
