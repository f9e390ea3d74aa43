/*
 * Reacts to the outcome of an email or password change on behalf of a fragment. Success and a
 * locked account both run the supplied suspend logout in the given scope. Only when OAuth is
 * disabled do they then finish the activity and open login, with a flag saying which case
 * occurred. An incorrect password puts the password field into its error state, and a failed
 * request shows a retry/cancel alert. Any other exception subtype throws.
 */
package passwordchange

import androidx.lifecycle.LifecycleCoroutineScope
import app.navigation.ActivityFinisher
import app.navigation3.LoginNavigator
import app.snackbar.helpers.FragmentDialogs
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

open class ChangePasswordErrorHandler(
    private val fragment: BaseFragment<out ViewBinding>,
    private val passwordField: BaseFormInputView,
    private val isOAuthEnabled: Boolean,
    private val logout: suspend (LogoutReason) -> Unit,
    private val coroutineScope: LifecycleCoroutineScope,
) : ChangeEmailOrPasswordCallbacks {

    companion object {
        private const val REQUEST_FAILED_DIALOG_TAG = "REQUEST_FAILED_DIALOG_TAG"
    }

    override fun handleEmailOrPasswordChanged() {
        // Navigation waits for logout to finish. If the scope is cancelled during logout, the
        // screen is not closed.
        coroutineScope.launch {
            logout(LogoutReason.EmailOrPasswordChanged)
            if (!isOAuthEnabled) {
                closeScreenAndOpenLogin(changedPassword = true)
            }
        }
    }

    override fun handleChangeFailure(cause: ChangeEmailOrPasswordException) {
        // AccountLocked and IncorrectPassword match by equality, while RequestFailed matches by
        // type, so any instance with its own data is accepted. Anything else raises
        // IllegalArgumentException.
        when (cause) {
            ChangeEmailOrPasswordException.AccountLocked -> handleAccountLocked()
            ChangeEmailOrPasswordException.IncorrectPassword -> showIncorrectPasswordError()
            is ChangeEmailOrPasswordException.RequestFailed -> showRequestFailedDialog()
            else ->
                throw IllegalArgumentException("💥 $cause is an invalid ChangeEmailOrPasswordException for this handler! 💥")
        }
    }

    private fun handleAccountLocked() {
        coroutineScope.launch {
            logout(LogoutReason.LockedAccount)
            if (!isOAuthEnabled) {
                closeScreenAndOpenLogin(showSoftLockedState = true)
            }
        }
    }

    private fun closeScreenAndOpenLogin(showSoftLockedState: Boolean = false, changedPassword: Boolean = false) {
        // Each caller sets exactly one flag. Both calls use requireActivity, which throws if the
        // fragment is detached.
        ActivityFinisher(fragment.requireActivity()).finishWithTransition()
        LoginNavigator(fragment.requireActivity(), showSoftLockedState = showSoftLockedState, changedPassword = changedPassword, isOAuthEnabled = isOAuthEnabled).navigate()
    }

    private fun showIncorrectPasswordError() {
        passwordField.enableErrorState(R.string.incorrect_details_error_message)
    }

    /**
     * Always shows the no-network dialog in the child fragment manager.
     */
    override fun showErrorDialog() {
        fragment.errorHandler.showNoNetworkErrorDialog(fragment.childFragmentManager)
    }

    open fun showRequestFailedDialog() {
        val alertConfig = AlertConfig(
            title = StringContent.Resources(R.string.bad_request_title),
            message = StringContent.Resources(R.string.error_dialog_request_failed_message),
            actions = listOf(
                AlertAction.Defaults.Retry,
                AlertAction.Defaults.Dismiss(R.string.cancel_button),
            ),
        )
        // The fixed tag identifies this alert in the child fragment manager.
        FragmentDialogs.showAlertOnce(fragment.childFragmentManager, alertConfig, REQUEST_FAILED_DIALOG_TAG)
    }
}
