/*
 * Fills the ErrorState contract with a fixed empty-slot icon, a message and a retry button whose
 * tap runs the action given to the constructor.
 */
package app.bookslot.selection

import app.errorstate.ErrorState
import com.alrato.groceries.R

internal class EmptySlotState(action: () -> Unit) : ErrorState() {
    override val iconResId = R.drawable.ic_empty_slot

    override val messageResId = R.string.slot_type_not_supported_message

    /**
     * The constructor's action is stored in the button unchanged, so what a retry does is decided
     * entirely by the caller.
     */
    override val cta: ErrorState.ErrorButton = ErrorState.ErrorButton.RetryErrorButton(
        buttonTextResId = R.string.slot_type_not_supported_button_label,
        action = action,
        buttonStyle = R.style.ButtonWithProgressBar_Dark,
    )
}
