/*
 * Shows a default snackbar with the no-longer-available title and description resources, unlike
 * NoMoreSelections, which sets only a title. Dark styling follows isDarkMode.
 */
package app.voucher.ui

import app.resources3.StringIds
import app.snackbar.SnackbarController
import app.snackbar.messages.SnackbarContent
import com.alrato.ui.utils.StringContent

data class VoucherNoLongerAvailable(val isDarkMode: Boolean) : SnackbarEvent {
    override fun show(snackbarManager: SnackbarController) =
        snackbarManager.show(
            SnackbarContent.SnackbarContentDefault(
                title = StringContent.Resources(StringIds.ipick_voucher_no_longer_available_title),
                description = StringContent.Resources(StringIds.ipick_voucher_no_longer_available_description),
                isDarkMode = isDarkMode
            )
        )
}
