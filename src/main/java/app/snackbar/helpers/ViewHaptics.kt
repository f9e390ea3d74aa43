package app.snackbar.helpers

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Gives the short tick of a virtual key press on this view (the user's haptic settings apply).
 */
fun performVirtualKeyHaptic(view: View) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}
