package app.snackbar

import androidx.compose.ui.graphics.Color

/**
 * The colours of a compose snackbar. Light is the standard scheme and Dark the inverse one
 * (CustomSnackbarVisuals.isDarkMode picks it); the action takes the scheme's icon colour.
 */
sealed class SnackbarStyle(
    val containerColor: Color,
    val contentColor: Color,
    val actionColor: Color,
) {
    object Light : SnackbarStyle(
        containerColor = SnackbarColors.Standard.containerColor,
        contentColor = SnackbarColors.Standard.contentColor,
        actionColor = SnackbarColors.Standard.iconColor,
    )

    object Dark : SnackbarStyle(
        containerColor = SnackbarColors.Inverse.containerColor,
        contentColor = SnackbarColors.Inverse.contentColor,
        actionColor = SnackbarColors.Inverse.iconColor,
    )
}
