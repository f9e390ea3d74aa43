/*
 * Turns each CaldeTiaError value into a screen description made of a message string, an icon and
 * one call-to-action button, all given as Android resource ids. fromErrorType chooses the concrete
 * ErrorState and passes the caller's action lambda into it; each state wraps that lambda in its
 * button, so pressing the button runs it. Three states are nested here, and the other three
 * mappings use imported state classes.
 */
package app.errorstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.actions.TorroZaExpiredState
import app.bookslot.selection.EmptySlotState
import app.orders.feedback.OrderNotFoundErrorState
import app.caldetia.errors.CaldeTiaError
import com.alrato.groceries.R

/**
 * The nested subclasses below fix all three values at construction, so a state's message, icon and
 * button never change after it is built.
 */
abstract class ErrorState {
    @get:StringRes abstract val messageResId: Int
    @get:DrawableRes abstract val iconResId: Int
    abstract val cta: ErrorButton
    /**
     * The two subclasses add no fields and differ only in type, so code that styles a button can
     * tell a retry button from a transparent one by checking its class.
     */
    sealed class ErrorButton(
        @param:StringRes val buttonTextResId: Int,
        val action: () -> Unit,
        @field:StyleRes val buttonStyle: Int
    ) {
        class RetryErrorButton(
            @StringRes buttonTextResId: Int,
            action: () -> Unit,
            @StyleRes buttonStyle: Int
        ) : ErrorButton(buttonTextResId, action, buttonStyle)

        class TransparentErrorButton(
            @StringRes buttonTextResId: Int,
            action: () -> Unit,
            @StyleRes buttonStyle: Int
        ) : ErrorButton(buttonTextResId, action, buttonStyle)
    }
    companion object {
        /**
         * The when is an expression with no else, so every CaldeTiaError value needs a branch.
         * Adding one fails to compile until it is mapped here.
         */
        fun fromErrorType(errorType: CaldeTiaError, action: () -> Unit): ErrorState =
            when (errorType) {
                CaldeTiaError.NO_NETWORK -> NoNetworkError(action)
                CaldeTiaError.REQUEST_FAILED -> GenericError(action)
                CaldeTiaError.ORDER_NOT_FOUND -> OrderNotFoundErrorState(action)
                CaldeTiaError.GROCERY_COLLECTION_NOT_SUPPORTED -> EmptySlotState(action)
                CaldeTiaError.DEEP_LINK_ERROR -> DeepLinkError(action)
                CaldeTiaError.EXPIRED_MEAL_DEAL -> TorroZaExpiredState(action)
            }
    }


    class DeepLinkError(action: () -> Unit) : ErrorState() {
        override val messageResId = R.string.page_gone_error_message
        override val iconResId = R.drawable.ic_error_state
        private val button = ErrorButton.TransparentErrorButton(
            buttonTextResId = R.string.browse_action_button_label,
            action = action,
            buttonStyle = R.style.AlratoButton_Transparent
        )
        /**
         * The getter returns the one button built with the object, so every read yields the same
         * instance holding the same action.
         */
        override val cta: ErrorButton
            get()=button
    }

    /**
     * Differs from GenericError only in message and icon; both offer a retry button in the
     * progress-bar style that runs the caller's action.
     */
    class NoNetworkError(action: () -> Unit) : ErrorState() {
        override val messageResId: Int = R.string.base_error_no_network_message
        override val iconResId: Int = R.drawable.ic_offline
        private val button = ErrorButton.RetryErrorButton(
            buttonTextResId = R.string.retry_button,
            action = action,
            buttonStyle = R.style.ButtonWithProgressBar_Light
        )
        override val cta: ErrorButton
            get()=button
    }

    class GenericError(action: () -> Unit) : ErrorState() {
        override val messageResId: Int = R.string.base_error_generic_error_message
        override val iconResId: Int = R.drawable.ic_error_state
        private val button = ErrorButton.RetryErrorButton(
            buttonTextResId = R.string.retry_button,
            action = action,
            buttonStyle = R.style.ButtonWithProgressBar_Light
        )
        override val cta: ErrorButton
            get()=button
    }
}
