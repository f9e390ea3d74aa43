/*
 * Drives the reset-password screen. On construction it starts a background logout, and
 * resetPassword later sends the new password with its token. The result is mapped into
 * ResetPasswordState: ClientException by HTTP code and error body, NetworkException to
 * NETWORK_ERROR, and anything else to GENERIC_ERROR, with each failure logged. Logout errors go to
 * ExceptionHandler instead of state.
 */
package com.alrato.groceries.features.forgottenpassword.resetpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import resetpasswordstate.ResetPasswordState

import cache.CacheResult

import resetpasswordcontract.TalroLorContract

import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.shared.errors.ErrorBody
import com.alrato.sdk.shared.exceptions.ClientException
import com.alrato.sdk.shared.exceptions.NetworkException

import kotlinx.coroutines.launch

import dispatchers.DispatcherProvider

import lockedaccount.LockedAccountType

import featuretoggles.FeatureToggleHelper

import logging.Logger

import usecases.Logout
import usecases.SetNewPassword

import tracking.ForgottenPasswordResetEventTracker

class ResetPasswordFragmentViewModel(
    private val logout: Logout,
    private val setNewPassword: SetNewPassword,
    private val forgottenPasswordResetEventTracker: ForgottenPasswordResetEventTracker,
    private val dispatcherProvider: DispatcherProvider,
    internal val logger: Logger,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(), TalroLorContract {

    // region - Properties


    override val state = MutableLiveData<ResetPasswordState>()

    /**
     * The toggle is read once at construction, so later toggle changes do not affect this
     * instance.
     */
    override val isFeatureEnabled: Boolean = featureToggleHelper.isResetPasswordFeatureEnabled

    // endregion

    // region - Constructor

    init {
        // Logout starts as soon as the ViewModel exists and runs concurrently with any
        // resetPassword call, with no ordering between them.
        performLogout()
    }

    // endregion

    // region - Private

    private fun handleError(throwable: Throwable) {
        // Each failure yields exactly one state, and any throwable that is neither exception type
        // ends as GENERIC_ERROR.
        state.value = when (throwable) {
            is ClientException -> mapClientError(throwable)
            is NetworkException -> ResetPasswordState.NETWORK_ERROR
            else -> ResetPasswordState.GENERIC_ERROR
        }

        logger.e("ResetPasswordFragmentViewModel", throwable, "💥 Error requesting to change password.")
    }

    private fun mapClientError(responseException: ClientException): ResetPasswordState {
        val responseError = responseException.errorBody
        // A missing body or message becomes an empty string, so a 410 with no message maps to
        // EXPIRED_LINK_ERROR.
        val errorMessage = responseError?.message ?: ""

        // Only 410 and 423 get specific states; for example, a 400 maps to GENERIC_ERROR.
        return when (responseException.code) {
            // The match ignores case and looks for a substring: a message "Link INVALID" gives
            // INVALID_LINK_ERROR, and any other 410 message gives EXPIRED_LINK_ERROR.
            410 -> if (errorMessage.contains("invalid", true)) ResetPasswordState.INVALID_LINK_ERROR else ResetPasswordState.EXPIRED_LINK_ERROR
            423 -> {
                // A 423 must carry a LockedAccountError body; any other body, or none, maps to
                // GENERIC_ERROR.
                val lockedAccountType = (responseError as? ErrorBody.LockedAccountError)?.lockedAccountType
                when (lockedAccountType) {
                    LockedAccountType.HARD_LOCKED -> ResetPasswordState.HARD_LOCKED_ACCOUNT_ERROR
                    LockedAccountType.SOFT_LOCKED -> ResetPasswordState.SOFT_LOCKED_ACCOUNT_ERROR
                    null -> ResetPasswordState.GENERIC_ERROR
                }
            }
            else -> ResetPasswordState.GENERIC_ERROR
        }
    }

    private fun performLogout() {
        // A new handler is made for each launch and holds this ViewModel only to reach its logger.
        val exceptionHandler = ExceptionHandler(this)

        // An exception thrown in this root launch goes to the handler in its context.
        // viewModelScope's SupervisorJob keeps that failure from cancelling other coroutines, such
        // as a running resetPassword.
        viewModelScope.launch(exceptionHandler + dispatcherProvider.background()) {
            logout.execute(LogoutReason.ResetPassword)
            // This is reached only when execute returns without throwing.
            logger.d("ResetPasswordFragmentViewModel", message = "Log out success.")
        }
    }

    // endregion

    // region - Public

    override fun resetPassword(password: String, token: String) {
        // The event is tracked before the request, whatever its outcome.
        forgottenPasswordResetEventTracker.trackEvent()

        // This runs on viewModelScope's main dispatcher, so both this branch and handleError set
        // state.value on the main thread.
        viewModelScope.launch {
            when (val setNewPasswordResult = setNewPassword.execute(password = password, token = token)) {
                is CacheResult.Failure -> handleError(setNewPasswordResult.throwable)
                is CacheResult.Success -> {
                    state.value = ResetPasswordState.SUCCESS
                }
            }
        }
    }

    // endregion

    // region - Companion

    companion object

    // endregion
}
