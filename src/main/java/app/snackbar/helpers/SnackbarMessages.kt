/*
 * Shows failure snackbars that offer a retry button. Each public function picks a title string and
 * passes the controller, the dark-mode flag and the retry callback to showRetryable. showRetryable
 * builds one default snackbar content whose action runs onRetry, and hands it to the controller's
 * show.
 */
package app.snackbar.helpers

import app.resources3.StringIds
import app.snackbar.SnackbarController
import app.snackbar.messages.SnackbarAction
import app.snackbar.messages.SnackbarContent
import com.alrato.ui.utils.StringContent

/**
 * Failure snackbars with a retry action, shown through the given controller.
 */
object SnackbarMessages {
    fun showNoInternetSnackbar(snackbarManager: SnackbarController, isDarkMode: Boolean, onRetry: () -> Unit) =
        showRetryable(snackbarManager, StringIds.snackbar_no_internet_connection, isDarkMode, onRetry)

    fun showRequestFailedSnackbar(snackbarManager: SnackbarController, isDarkMode: Boolean, onRetry: () -> Unit) =
        showRetryable(snackbarManager, StringIds.snackbar_the_request_failed, isDarkMode, onRetry)

    /**
     * The action's label is always the retry string, whatever title is passed.
     */
    private fun showRetryable(snackbarManager: SnackbarController, titleRes: Int, isDarkMode: Boolean, onRetry: () -> Unit) =
        snackbarManager.show(
            SnackbarContent.SnackbarContentDefault(
                title = StringContent.Resources(titleRes),
                action = SnackbarAction(StringContent.Resources(StringIds.snackbar_retry), onRetry),
                isDarkMode = isDarkMode
            )
        )
}
