/*
 * Drives the reset-password screen. start logs the user out in the background. resetPassword
 * tracks an event, calls the password resetter and publishes a SignInResult through
 * resultLiveData. Failures are mapped to result codes by exception type and, for client errors, by
 * HTTP status and error body. Logout failures go only to a custom coroutine exception handler that
 * logs them, so they do not change the published result.
 */
package talrolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.LogoutService
import app.account4.PasswordResetter
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.result.Box
import app.result2.SignInResult
import com.alrato.sdk.shared.errors.ErrorDetails.LockState
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.shared.errors.ErrorBody
import com.alrato.sdk.shared.exceptions.ClientException
import com.alrato.sdk.shared.exceptions.NetworkException
import forgotten.password.ForgottenPasswordReset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlinx.coroutines.launch
import resetpassword.ResetPasswordActions
import kotlin.coroutines.AbstractCoroutineContextElement

internal class TalroLor(
    private val logout: LogoutService,
    private val setNewPassword: PasswordResetter,
    private val forgottenPasswordResetEventTracker: ForgottenPasswordReset,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(), ResetPasswordActions {

    /**
     * Holds the latest result and stays null until a reset attempt finishes.
     */
    private val state = MutableLiveData<SignInResult?>()

    /**
     * Read once at construction, so later flag changes are not reflected in isLoading.
     */
    private val featureEnabled = featureToggleHelper.isOauthFlagEnabled

    override val resultLiveData: MutableLiveData<SignInResult?>
            get() = state

    override fun start() {
        // The handler catches logout failures so they are logged instead of crashing, and the work
        // runs on the io dispatcher.
        viewModelScope.launch(LogoutExceptionHandler() + dispatcherProvider.io()) {
            logout.logout(LogoutReason.ResetPassword)
            logger.logDebug(TAG, message = "Log out success.")
        }
    }

    override val isLoading: Boolean get() = featureEnabled

    override fun resetPassword(
        password: String,
        token: String
    ) {
        // Tracked before the request, so every attempt is counted whatever its outcome.
        forgottenPasswordResetEventTracker.track()
        // Uses viewModelScope's main dispatcher, so state.value is assigned on the main thread as
        // LiveData requires.
        viewModelScope.launch {
            when (val result = setNewPassword.resetPassword(password, token)) {
                is Box.Empty -> handlePasswordChangeError(result.cause)
                is Box.Full -> state.value = (SignInResult.SUCCESS)
            }
        }
    }

    /**
     * Processes errors from change password.
     */
    private fun handlePasswordChangeError(throwable: Throwable) {
        // Assigns value directly, which is only valid because the sole caller runs on the main
        // thread.
        state.value = (
            when (throwable) {
                is ClientException -> throwable.mapErrorToState()
                is NetworkException -> SignInResult.NETWORK_ERROR
                else -> SignInResult.GENERIC_ERROR
            }
        )

        logger.logError(TAG, throwable, "\uD83D\uDCA5 Error requesting to change password.")
    }

    private fun ClientException.mapErrorToState(): SignInResult {
        // A missing body or message becomes empty text, which for a 410 leads to
        // EXPIRED_LINK_ERROR.
        val errorMessage = errorBody?.message.orEmpty()

        return when (statusCode) {
            HTTP_GONE -> {
                when {
                    // For example, a 410 with message "Reset link Invalid" gives
                    // INVALID_LINK_ERROR, while "Link expired" gives EXPIRED_LINK_ERROR.
                    errorMessage.contains("invalid", ignoreCase = true) -> SignInResult.INVALID_LINK_ERROR
                    else -> SignInResult.EXPIRED_LINK_ERROR
                }
            }

            HTTP_LOCKED -> {
                // Expects every 423 to carry a LockedAccountError body. Any other body type, or a
                // missing lock state, maps to GENERIC_ERROR.
                when ((errorBody as? ErrorBody.DetailedErrorBody)?.lockState) {
                    LockState.HARD_LOCKED -> SignInResult.HARD_LOCKED_ACCOUNT_ERROR
                    LockState.SOFT_LOCKED -> SignInResult.SOFT_LOCKED_ACCOUNT_ERROR
                    null -> SignInResult.GENERIC_ERROR
                }
            }

            else -> SignInResult.GENERIC_ERROR
        }
    }

    /**
     * Inner so it can reach the view model's logger; because it registers under the
     * CoroutineExceptionHandler key, launch routes uncaught logout failures here.
     */
    private inner class LogoutExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logError(TAG, exception, "\uD83D\uDCA5 Log out error.")
        }
    }

    companion object {
        private const val TAG = "ResetPasswordFragmentViewModel"
        /**
         * Matched against ClientException.statusCode in mapErrorToState; any other status gives
         * GENERIC_ERROR.
         */
        private const val HTTP_GONE = 410
        private const val HTTP_LOCKED = 423
    }
}
