/*
 * Pairs a dark-mode flag with a retry callback and hands each failure kind to a shared
 * SnackbarMessages helper: NoNetwork goes to the no-internet snackbar and RequestFailed to the
 * request-failed one.
 */
package app.voucher.ui

import app.snackbar.SnackbarController
import app.snackbar.helpers.SnackbarMessages

sealed class RetryableFailure(val isDarkMode: Boolean,
                              val onRetry: () -> Unit) : SnackbarEvent {
    /**
     * Constructor values are passed up to the base class, and show reads the base properties
     * isDarkMode and onRetry, which hold those same values.
     */
    data class NoNetwork(val isDarkModeOn: Boolean,
                         val onRetryClick: () -> Unit) : RetryableFailure(isDarkModeOn, onRetryClick) {
        override fun show(snackbarManager: SnackbarController) =
            SnackbarMessages.showNoInternetSnackbar(snackbarManager, isDarkMode, onRetry)
    }

    data class RequestFailed(val isDarkModeOn: Boolean,
                             val onRetryClick: () -> Unit) : RetryableFailure(isDarkModeOn, onRetryClick) {
        override fun show(snackbarManager: SnackbarController) =
            SnackbarMessages.showRequestFailedSnackbar(snackbarManager, isDarkMode, onRetry)
    }
}
