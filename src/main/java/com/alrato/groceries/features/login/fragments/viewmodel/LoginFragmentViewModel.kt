/*
 * Drives a login screen: login runs the authenticator on a background dispatcher, then either
 * publishes a Credential or maps the failure to a LoginError, an error handler's screen state, or
 * a log entry. resetPassword records the outcome of a reset request in resetPasswordSent, and
 * clearResetPasswordState sets it back to null. Authentication states from the authenticator are
 * copied into authState for as long as viewModelScope runs. The tracking methods only forward
 * events to the two trackers.
 */
package com.alrato.groceries.features.login.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.m0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.viewModelScope

import ah0.CreateAccountLinkClickedEvent

import aj0.CacheResult

import ap0.DispatcherProvider

import com.google.android.gms.auth.api.credentials.Credential
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

import dp0.AuthenticationException

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lv.LoginEventTracker

import mv.LoginError
import mv.LoginViewModelContract

import qb0.Logger

import r70.ErrorHandler

import t80.ScreenState

import wp0.RequestResetPassword

import ws0.DisposableStore

import y50.CreateAccountLinkClickedEventTracker

import yj0.Authenticator

class LoginFragmentViewModel(
    private val authenticator: Authenticator,
    private val requestResetPassword: RequestResetPassword,
    private val dispatcherProvider: DispatcherProvider,
    private val createAccountLinkClickedEventTracker: CreateAccountLinkClickedEventTracker,
    private val loginEventTracker: LoginEventTracker,
    private val logger: Logger,
    private val errorHandler: ErrorHandler
) : ViewModel(), LoginViewModelContract {

    private val disposables = DisposableStore()

    /**
     * Only login's fallback error branch writes here, with the screen state returned by
     * errorHandler.
     */
    private val screenState = m0_2<ScreenState>()
    private val errorState = o0_2<LoginError>()
    /**
     * Set to true before login starts, then to false on both the success and the failure path.
     */
    private val loading = o0_2<Boolean>()
    private val credential = o0_2<Credential>()
    private val resetPasswordSent = o0_2<Boolean>()
    private val authState = o0_2<AuthenticationState>()

    init {
        // Forward every authentication state change to the exposed LiveData
        viewModelScope.launch {
            // The collect suspends until the flow ends or viewModelScope is cancelled when the
            // view model is cleared.
            authenticator.authenticationStates().collect { state -> authState.q(state) }
        }
    }

    fun getAuthState(): o0_2<AuthenticationState> = authState

    override fun getCredential(): o0_2<Credential> {
        return credential
    }

    override fun getErrorState(): o0_2<LoginError> {
        return errorState
    }

    override fun getScreenState(): m0_2<ScreenState> {
        return screenState
    }

    override fun getResetPasswordSent(): o0_2<Boolean> {
        return resetPasswordSent
    }

    override fun getLoading(): o0_2<Boolean> {
        return loading
    }

    override fun login(email: String, password: String) {
        loading.q(true)
        viewModelScope.launch {
            try {
                // Only the authenticator call moves to the background dispatcher; the state
                // updates after withContext run back on viewModelScope's dispatcher.
                withContext(dispatcherProvider.background()) {
                    val loginParams = LoginParams.BasicLoginParams(email, password)
                    authenticator.login(loginParams = loginParams)
                }

                // On success, loading is set to false before the credential is published.
                loading.q(false)

                // Reached only if authenticator.login returned without throwing; the Credential is
                // built from the same email and password that were submitted.
                credential.q(
                    Credential.Builder(email).b(password).build()
                )
            } catch (throwable: Throwable) {
                loading.q(false)
                // The specific exception types are checked first, so a HardLocked failure becomes
                // HARD_LOCKED and never reaches errorHandler; any other throwable goes to the else
                // branch.
                when (throwable) {
                    is UnauthorizedRequestException -> {
                        errorState.q(LoginError.INVALID_CREDENTIALS)
                    }

                    is AuthenticationException.AccountLocked.SoftLocked -> {
                        errorState.q(LoginError.SOFT_LOCKED)
                    }

                    is AuthenticationException.AccountLocked.HardLocked -> {
                        errorState.q(LoginError.HARD_LOCKED)
                    }

                    else -> {
                        val errorStateFromErrorHandler = errorHandler.handle(throwable)
                        // When errorHandler returns null, nothing is published and the failure is
                        // only logged, so the loading reset is the only visible change.
                        if (errorStateFromErrorHandler != null) {
                            screenState.q(errorStateFromErrorHandler)
                        } else {
                            logger.log(
                                "LoginFragmentViewModel",
                                throwable,
                                "No valid screen state returned"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun resetPassword(email: String) {

        viewModelScope.launch {
            // A result that is neither Failure nor Success leaves resetPasswordSent unchanged.
            val result = requestResetPassword.execute(email)
            if (result is CacheResult.Failure<Unit>) {
                resetPasswordSent.q(false)
                logger.logError(
                    "LoginFragmentViewModel",
                    result.error,
                    "\uD83D\uDCA5 Reset password: Something went wrong. \uD83D\uDCA5"
                )
            } else if (result is CacheResult.Success) {
                resetPasswordSent.q(true)
                logger.log(
                    tag = "LoginFragmentViewModel",
                    message = "\uD83D\uDCDD Reset password: Link sent successfully. \uD83D\uDCDD"
                )
            }
        }
    }

    /**
     * Both true and false values are tracked, one event per call.
     */
    override fun onLoginStateChanged(loginState: Boolean) {
        loginEventTracker.track(LoginEventTracker.Event(loginState))
    }

    override fun onCaldeTiaFlowChanged(isCaldeTiaFlow: Boolean) {
        // Only a true value produces an event; false is ignored.
        if (isCaldeTiaFlow) {
            createAccountLinkClickedEventTracker.track(CreateAccountLinkClickedEvent())
        }
    }

    override fun clearResetPasswordState() {
        // Null leaves the holder carrying neither a sent nor a failed outcome.
        resetPasswordSent.q(null)
    }

    override fun onCleared() {
        super.onCleared()
        // The disposable store is released together with the view model.
        this.disposables.dispose()
    }

    companion object
}
