package app.snackbar.messages

import com.alrato.ui.utils.StringContent

/**
 * The button of a snackbar: its label and what a tap on it runs.
 */
data class SnackbarAction(
    val label: StringContent,
    val action: () -> Unit,
)
