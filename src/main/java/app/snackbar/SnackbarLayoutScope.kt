package app.snackbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.snackbar.messages.SnackbarMessage

/**
 * The receiver of AppSnackbarLayout's content: shows a snackbar over that content.
 */
interface SnackbarLayoutScope {
    /**
     * Shows [message] for [delayTime] ms, replacing the one on screen.
     */
    fun showSnackbar(message: SnackbarMessage, delayTime: Long)
}

/**
 * Writes into the layout's remembered state: the message, the slide-in and its display time.
 */
internal class SnackbarLayoutScopeImpl(
    private val snackbarData: MutableState<SnackbarMessage?>,
    private val visibility: MutableTransitionState<Boolean>,
    private val delayTime: MutableLongState,
) : SnackbarLayoutScope {
    override fun showSnackbar(message: SnackbarMessage, delayTime: Long) {
        this.delayTime.longValue = delayTime
        snackbarData.value = message
        visibility.targetState = true
    }
}
