/*
 * Runs a password change and publishes its outcome to the screen through a shared flow.
 * changePassword launches a coroutine in viewModelScope that calls the update use case with the
 * current and new password and then emits the outcome it returns. A thrown error is only logged.
 * Tracking and logout are plain pass-throughs that the screen calls on its own.
 */
package changepassword

import account.update.UpdateAccountDetails
import account.update2.AccountUpdateOutcome
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.account.PasswordChangedEvent
import app.account4.LogoutService
import app.featuretoggle.FeatureToggleHelper
import auth.passwordforgotten.PasswordForgottenRoute
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class ChangePasswordViewModel(
    private val changePasswordUseCase: UpdateAccountDetails,
    private val passwordChangedEventTracker: PasswordChangedEvent,
    private val forgottenPasswordClickEventTracker: PasswordForgottenRoute,
    private val logout: LogoutService,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * No replay or buffer is set, so an outcome emitted while nothing collects is dropped, and
     * emit waits until active collectors have taken it.
     */
    val resultFlow = MutableSharedFlow<AccountUpdateOutcome>()

    /**
     * Read once when the view model is built.
     */
    val isPasswordFeatureEnabled = featureToggleHelper.isOauthFlagEnabled

    private fun createExceptionHandler() = CoroutineExceptionHandler { _, error ->
        logger.logError(
            tag = "ChangePasswordViewModel",
            throwable = error,
            message = "💥 Changing password failed 💥"
        )
    }

    suspend fun logout(reason: LogoutReason) {
        logout.logout(reason)
    }

    fun trackForgottenPasswordClick() {
        forgottenPasswordClickEventTracker.track()
    }

    fun trackPasswordChanged() {
        passwordChangedEventTracker.track()
    }

    fun changePassword(currentPassword: String, newPassword: String) {
            // If the use case throws, the handler logs the error and no outcome is emitted for
            // that attempt.
            viewModelScope.launch(createExceptionHandler()) {
                val result = changePasswordUseCase.updateAccountDetails(
                    currentPassword,
                    newPassword
                )
                resultFlow.emit(result)
            }
    }
}
