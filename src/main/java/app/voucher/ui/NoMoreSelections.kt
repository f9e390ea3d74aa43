/*
 * Shows a default snackbar holding only the no-more-selections title resource, with dark styling
 * taken from isDarkMode.
 */
package app.voucher.ui

import app.resources3.StringIds
import app.snackbar.SnackbarController
import app.snackbar.messages.SnackbarContent
import com.alrato.ui.utils.StringContent

data class NoMoreSelections(val isDarkMode: Boolean) : SnackbarEvent {
    override fun show(snackbarManager: SnackbarController) =
        snackbarManager.show(SnackbarContent.SnackbarContentDefault(title = StringContent.Resources(StringIds.ipick_voucher_no_more_selections_title),
            isDarkMode = isDarkMode))
}
