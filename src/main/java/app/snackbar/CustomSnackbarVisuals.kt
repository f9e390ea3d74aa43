/*
 * Snackbar content for a Material 3 snackbar host, adding an optional icon resource and a
 * dark-mode flag; by default it is short and has no dismiss action.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class CustomSnackbarVisuals(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    val icon: Int? = null,
    val isDarkMode: Boolean = false
) : SnackbarVisuals
