/*
 * Reacts to the outcome of a change-email request. Both success and a locked account run the
 * suspending logout in the lifecycle scope. Then, only when OAuth is off, they close this activity
 * and open login with flags for that case. A taken email or a wrong password marks the matching
 * input, and a failed request shows a one-time alert.
 */
package changeemail

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.navigation.ActivityFinisher
import app.navigation3.LoginNavigator
import app.snackbar.helpers.FragmentDialogs
import com.alrato.core.fragments.ErrorHandler
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.AlertConfigFactory
import com.alrato.groceries.shared.views.EditTextFormInputView
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.coroutines.launch
import passwordchange.ChangeEmailOrPasswordCallbacks

class ChangeEmailPresenter(
    private val emailView: EditTextFormInputView,
    private val passwordView: EditTextFormInputView,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val errorHandler: ErrorHandler,
    private val isOAuthEnabled: Boolean,
    private val logout: suspend (LogoutReason) -> Unit,
    private val coroutineScope: LifecycleCoroutineScope,
) : ChangeEmailOrPasswordCallbacks {
    companion object {}

    override fun handleEmailOrPasswordChanged() {
        logoutAfterEmailChange()
    }

    override fun handleChangeFailure(cause: ChangeEmailOrPasswordException) {
        // RequestFailed is matched by type, and the other three cases by equality.
        when (cause) {
            ChangeEmailOrPasswordException.AccountLocked -> logoutLockedAccount()
            ChangeEmailOrPasswordException.EmailAlreadyInUse -> showEmailInUseError()
            ChangeEmailOrPasswordException.IncorrectPassword -> showIncorrectPasswordError()
            is ChangeEmailOrPasswordException.RequestFailed -> showRequestFailedDialog()
        }
    }

    override fun showErrorDialog() {
        // A network failure uses the shared handler's no-network dialog instead of the inline
        // field errors.
        errorHandler.showNoNetworkErrorDialog(fragmentManager)
    }

    fun showRequestFailedDialog() {
        // The fixed tag identifies this alert to showAlertOnce.
        FragmentDialogs.showAlertOnce(
            fragmentManager,
            AlertConfigFactory.createDefaultAlert(),
            "ChangeEmailRequestFailedDialog",
        )
    }

    private fun showAccountDialog(
        showSoftLockedState: Boolean,
        updatedEmail: Boolean,
    ) {
        // The current activity is finished before login opens, so going back does not return to
        // the form.
        ActivityFinisher(activity).finishWithTransition()
        // showSoftLockedState and updatedEmail tell the login screen which case led there, either
        // a locked account or a changed email.
        LoginNavigator(
            activity = activity,
            showSoftLockedState = showSoftLockedState,
            updatedEmail = updatedEmail,
            isOAuthEnabled = isOAuthEnabled,
        ).navigate()
    }

    private fun logoutLockedAccount() {
        // Navigation waits because logout suspends. If the lifecycle is destroyed first, the scope
        // is cancelled and nothing is shown.
        coroutineScope.launch {
            logout(LogoutReason.LockedAccount)
            // With OAuth on, nothing is navigated here after logout.
            if (!isOAuthEnabled) {
                showAccountDialog(showSoftLockedState = true, updatedEmail = false)
            }
        }
    }

    private fun logoutAfterEmailChange() {
        coroutineScope.launch {
            logout(LogoutReason.EmailOrPasswordChanged)
            if (!isOAuthEnabled) {
                showAccountDialog(showSoftLockedState = false, updatedEmail = true)
            }
        }
    }

    private fun showEmailInUseError() {
        // The message goes on the email input, so the user can edit it and retry.
        emailView.enableErrorState(R.string.edit_details_email_already_in_use)
    }

    private fun showIncorrectPasswordError() {
        passwordView.enableErrorState(R.string.incorrect_details_error_message)
    }
}
