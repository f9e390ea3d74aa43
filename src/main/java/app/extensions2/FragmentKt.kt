/*
 * Gives fragments a coroutine scope bound to the view lifecycle, plus shortcuts for a deposit
 * return alert sheet and three snackbar messages.
 */
package app.extensions2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.SnackbarUtils
import app.snackbar.messages.AppSnackbar
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

/**
 * Reading viewLifecycleOwner while the fragment has no view throws, so use this only between view
 * creation and destruction.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

fun Fragment.showDepositReturnSheet() {
    val title = StringContent.Resources(R.string.deposit_return_scheme_amount)
    val alertAction = AlertAction.Defaults.Ok
    val alertConfig = AlertConfig(title, null, listOf(alertAction))

    // Uses the child fragment manager and a fixed tag, so the sheet is owned by this fragment.
    FragmentDialogs.showAlertOnce(childFragmentManager, alertConfig, "deposit_return_scheme_bottom_sheet")
}

fun Fragment.showNoInternetSnackbar(view: View) = AppSnackbar
    .create(
        SnackbarContent.SnackbarContentDefault(
            view,
            StringContent.Resources(R.string.snackbar_no_internet_connection)
        )
    )
    .show()

fun Fragment.showRequestFailedSnackbar(view: View) = AppSnackbar.create(
    SnackbarContent.SnackbarContentDefault(
        view,
        StringContent.Resources(R.string.snackbar_the_request_failed)
    )
).show()

/**
 * Unlike the two snackbars above, this one resolves its strings here and adds a retry action that
 * calls the listener.
 */
fun Fragment.showRetrySnackbar(view: View, listener: View.OnClickListener) =
    SnackbarUtils.showActionSnackbar(
        view,
        getString(R.string.snackbar_the_request_failed),
        getString(R.string.snackbar_retry),
        listener
    )
