package app.snackbar

import androidx.compose.runtime.Composable
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.SnackbarMessage

/**
 * AppSnackbarLayout for content that shows snackbars through a [SnackbarController]: each
 * SnackbarContent passed to show() is shown as a standard message for the given duration.
 */
@Composable
fun AlratoSnackbarLayout(content: @Composable (SnackbarController) -> Unit) {
    AppSnackbarLayout {
        val scope = this
        content(
            object : SnackbarController {
                override fun show(newSnackbarData: SnackbarContent, newDurationMillis: Long) {
                    scope.showSnackbar(
                        SnackbarMessage.Standard(
                            message = newSnackbarData.title,
                            icon = newSnackbarData.icon,
                            description = newSnackbarData.description,
                            action = newSnackbarData.action,
                            marginBottom = newSnackbarData.marginBottom,
                            isDarkMode = newSnackbarData.isDarkMode,
                        ),
                        newDurationMillis,
                    )
                }
            },
        )
    }
}
