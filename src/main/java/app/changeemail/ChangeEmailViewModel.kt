/*
 * Runs an email change through the updater on the IO dispatcher and publishes each outcome on a
 * shared flow that the screen collects. On success it emits whatever the updater returns. A thrown
 * error is logged, converted and emitted as a failure carrying the current connectivity. The class
 * also forwards logout and forgotten-password tracking, and reports a toggle read once at
 * construction.
 */
package app.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.update2.AccountUpdateOutcome
import app.connectivity.ConnectivityHandler
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import auth.passwordforgotten.PasswordForgottenRoute as ForgottenPasswordClickEventTracker
import app.account4.LogoutService
import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import customer.EmailUpdater
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class ChangeEmailViewModel internal constructor(
    private val updateEmail: EmailUpdater,
    private val dispatcher: DispatcherProvider,
    private val forgottenPasswordClickEventTracker: ForgottenPasswordClickEventTracker,
    private val logout: LogoutService,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel() {
    /**
     * With no replay or buffer, an outcome emitted while nothing collects is dropped, and a late
     * subscriber never sees earlier outcomes.
     */
    private val emailState: MutableSharedFlow<AccountUpdateOutcome> = MutableSharedFlow()
    /**
     * Read once here, so later toggle changes never reach isPasswordChangeEnabled.
     */
    private val passwordChangeEnabled = featureToggleHelper.isOauthFlagEnabled

    fun changeEmail(email: String, password: String) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            logger.logError("ChangeEmailViewModel", throwable, "💥 Update email error. 💥")
            val error = ChangeEmailOrPasswordException.fromThrowable(throwable)
            // The failed coroutine has already ended, so the failure is emitted from a fresh
            // coroutine on the view model scope.
            viewModelScope.launch {
                emailState.emit(AccountUpdateOutcome.Failure(error, connectivityHandler.isConnected()))
            }
        }

        viewModelScope.launch(dispatcher.io() + handler) {
            val result = updateEmail.updateEmail(email, password)
            emailState.emit(result)
        }
    }

    fun getEmailState(): MutableSharedFlow<AccountUpdateOutcome> = emailState

    suspend fun logoutUser(reason: LogoutReason) {
        logout.logout(reason)
    }

    fun trackForgottenPasswordClick() {
        forgottenPasswordClickEventTracker.track()
    }

    fun isPasswordChangeEnabled(): Boolean {
        return passwordChangeEnabled
    }

    companion object {}
}
