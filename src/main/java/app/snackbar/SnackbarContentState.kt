/*
 * Wraps a Material 3 snackbar host state to show snackbars and to keep an action for them. The
 * action is Compose state that starts as a no-op, so readers recompose when updateAction replaces
 * it.
 */
package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SnackbarContentState(
    val snackbarHostState: SnackbarHostState
) {
    var action: () -> Unit by mutableStateOf({})
        private set

    fun updateAction(newAction: () -> Unit) {
        action = newAction
    }

    /**
     * Suspends until the host dismisses the snackbar or its action is performed.
     */
    suspend fun showVisuals(visuals: CustomSnackbarVisuals) {
        snackbarHostState.showSnackbar(visuals)
    }

    suspend fun showSnackbar(message: String, actionLabel: String?) {
        snackbarHostState.showSnackbar(CustomSnackbarVisuals(message, actionLabel))
    }
}
