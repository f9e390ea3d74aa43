/*
 * Defines two fixed snackbar color sets from the shared color tokens. Standard draws foreground
 * content and icon on the background color, while Inverse swaps foreground and background and
 * colors the icon with the accent token. Callers pick one of the two objects and read its three
 * colors.
 */
package app.snackbar

import androidx.compose.ui.graphics.Color
import app.typography.ColorTokens

// Packed color values for the two snackbar color schemes.
sealed class SnackbarColors {
    abstract val iconColor: Color
    abstract val containerColor: Color
    abstract val contentColor: Color

    object Standard : SnackbarColors() {
        override val contentColor: Color = ColorTokens.foreground
        override val iconColor: Color = ColorTokens.foreground
        override val containerColor: Color = ColorTokens.background
    }

    object Inverse : SnackbarColors() {
        override val contentColor: Color = ColorTokens.background
        override val iconColor: Color = ColorTokens.accent
        override val containerColor: Color = ColorTokens.foreground
    }
}
