/*
 * Shows two fragment-scoped prompts. One is a no-internet snackbar with a retry action; the other
 * is an alert that offers to open a URL on a website or to cancel.
 */
package app.snackbar.helpers

import android.view.View
import androidx.fragment.app.Fragment
import app.resources7.StringIds
import app.snackbar.messages.SnackbarUtils
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

/**
 * Both strings are resolved here with getString. view and listener are handed unchanged to
 * SnackbarUtils together with the retry label.
 */
fun Fragment.showNoInternetSnackbar(view: View, listener: View.OnClickListener) {
    val snackbarMessage = getString(StringIds.snackbar_no_internet_connection)
    val actionText = getString(StringIds.snackbar_retry)
    SnackbarUtils.showActionSnackbar(view, snackbarMessage, actionText, listener)
}

/**
 * Unlike the snackbar, the alert receives its text as string resource references rather than
 * resolved text. Its only actions are opening url or dismissing.
 */
fun Fragment.showOpenBrowserDialog(url: String) {
    val actionOpenUrl = AlertAction.Defaults.OpenUrl(
        actionText = StringContent.Resources(StringIds.action_continue),
        url = url
    )
    val cancelAction = AlertAction.Defaults.Dismiss(StringIds.action_cancel)
    val alertConfig = AlertConfig(
        title = StringContent.Resources(StringIds.dialog_content_only_available_on_website_title),
        message = StringContent.Resources(StringIds.dialog_content_only_available_on_website_message),
        actions = listOf(actionOpenUrl, cancelAction)
    )

    // Uses the child fragment manager, so the alert belongs to this fragment. The fixed tag is
    // what showAlertOnce receives to identify this dialog.
    childFragmentManager.showAlertOnce(alertConfig, "OPEN_BROWSER_DIALOG_TAG")
}
