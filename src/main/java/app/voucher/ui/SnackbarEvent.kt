/*
 * Marks events that display themselves through the snackbar controller passed to show.
 */
package app.voucher.ui

import app.snackbar.SnackbarController

sealed interface SnackbarEvent : Event {
    fun show(snackbarManager: SnackbarController)
}
