package app.snackbar.messages

import androidx.annotation.DrawableRes
import com.alrato.ui.utils.StringContent

/**
 * What a compose snackbar shows: a message, and optionally an icon, a second line, an action, a
 * bottom margin in dp and the dark style.
 */
sealed class SnackbarMessage {
    abstract val message: StringContent
    abstract val icon: Int?
    abstract val description: StringContent?
    abstract val action: SnackbarAction?
    abstract val marginBottom: Int
    abstract val isDarkMode: Boolean

    data class Standard(
        override val message: StringContent,
        @DrawableRes override val icon: Int? = null,
        override val description: StringContent? = null,
        override val action: SnackbarAction? = null,
        override val marginBottom: Int = 0,
        override val isDarkMode: Boolean = false,
    ) : SnackbarMessage()
}
