/*
 * Holds a snackbar message, an optional action label and a Material (not Material 3) duration.
 */
package app.snackbar

import androidx.compose.material.SnackbarDuration

data class SnackbarData(
    val message: String,
    val actionLabel: String?,
    val duration: SnackbarDuration
)
