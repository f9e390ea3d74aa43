/*
 * Shows a snackbar by writing into state handed in by its creator: first the content and the
 * duration, then the visibility transition's target set to true. This class never sets that target
 * back to false.
 */
package app.snackbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import app.snackbar.messages.SnackbarContent

class SnackbarControllerImpl(
    private val snackbarData: MutableState<SnackbarContent?>,
    private val visibilityState: MutableTransitionState<Boolean>,
    private val durationMillis: MutableState<Long>
) : SnackbarController {
    override fun show(newSnackbarData: SnackbarContent, newDurationMillis: Long) {
        snackbarData.value = newSnackbarData
        durationMillis.value = newDurationMillis
        visibilityState.targetState = true
    }
}
