/*
 * Shows a success snackbar after a voucher is chosen or deselected, with title and description
 * resources fixed from the flags when the event is created.
 */
package app.voucher.ui

import app.resources3.StringIds
import app.snackbar.SnackbarController
import app.snackbar.messages.SnackbarContent
import com.alrato.ui.utils.StringContent

data class SelectionChangeSucceeded(val isSpgMode: Boolean,
                                    val chosen: Boolean) : SnackbarEvent {

    private val titleRes =
        if (chosen) StringIds.ipick_chosen_success_snackbar_title
        else StringIds.ipick_deselect_success_snackbar_title

    /**
     * Choosing in SPG mode gets its own description, and deselecting uses one description whatever
     * isSpgMode is.
     */
    private val descriptionRes =
        if (chosen && isSpgMode) StringIds.ipick_chosen_spg_snackbar_description
        else if (chosen) StringIds.ipick_chosen_snackbar_description
        else StringIds.ipick_deselected_snackbar_description

    /**
     * isSpgMode also drives the styling, so SPG mode always shows the dark variant.
     */
    override fun show(snackbarManager: SnackbarController) =
        snackbarManager.show(
            SnackbarContent.SnackbarContentSuccess(
                title = StringContent.Resources(titleRes),
                description = StringContent.Resources(descriptionRes),
                isDarkMode = isSpgMode))
}
