package app.snackbar

import app.typography.ColorTokens

// Packed color values for the two snackbar color schemes.
sealed class SnackbarColors {
    abstract val iconColor: Long
    abstract val containerColor: Long
    abstract val contentColor: Long

    /**
     * The icon shares the content color here.
     */
    object Standard : SnackbarColors() {
        override val contentColor: Long = ColorTokens.foreground
        override val iconColor: Long = ColorTokens.foreground
        override val containerColor: Long = ColorTokens.background
    }

    /**
     * Swaps foreground and background, and takes the accent for the icon.
     */
    object Inverse : SnackbarColors() {
        override val contentColor: Long = ColorTokens.background
        override val iconColor: Long = ColorTokens.accent
        override val containerColor: Long = ColorTokens.foreground
    }
}
