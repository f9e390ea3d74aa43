package dialogs

import androidx.fragment.app.Fragment
import app.snackbar.helpers.showAlertOnce
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

/**
 * Dismissing closes the screen. Shown through childFragmentManager under the same tag the error
 * handler uses, so a second call while one is showing adds nothing.
 */
fun Fragment.showNoNetworkErrorDialog() {
    val alertConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_no_network_title),
        message = StringContent.Resources(R.string.error_dialog_no_network_message),
        actions = listOf(AlertAction.Defaults.DismissAndCloseScreen)
    )
    childFragmentManager.showAlertOnce(alertConfig, "no_network_dialog")
}

/**
 * Dismissing closes the screen, as in showNoNetworkErrorDialog.
 */
fun Fragment.showRequestFailedDialog() {
    val alertConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_request_failed_title),
        message = StringContent.Resources(R.string.error_dialog_request_failed_message),
        actions = listOf(AlertAction.Defaults.DismissAndCloseScreen)
    )
    childFragmentManager.showAlertOnce(alertConfig, "request_failed_dialog")
}
