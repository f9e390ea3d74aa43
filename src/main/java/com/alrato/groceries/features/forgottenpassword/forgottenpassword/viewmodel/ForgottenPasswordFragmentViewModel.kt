/*
 * Handles the forgotten-password screen: it records an analytics event on cancel and on submit,
 * and asks the password-reset use case to send a reset request for the entered email. The request
 * runs in viewModelScope, and its CacheResult becomes SUCCESS or FAIL in the state LiveData that
 * the view observes. A failure is also logged with its throwable.
 */
package com.alrato.groceries.features.forgottenpassword.forgottenpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cache.CacheResult

import kotlinx.coroutines.launch

import logging.Logger

import usecases.RequestPasswordReset

import disposables.CompositeDisposable

import tracking.ForgottenPasswordCallEventTracker
import tracking.ForgottenPasswordLinkEventTracker

import forgottenpasswordcontract.ForgottenPasswordState
import forgottenpasswordcontract.ForgottenPasswordViewModelContract

class ForgottenPasswordFragmentViewModel(
    private val forgottenPasswordLinkEventTracker: ForgottenPasswordLinkEventTracker,
    private val forgottenPasswordCallEventTracker: ForgottenPasswordCallEventTracker,
    private val requestPasswordReset: RequestPasswordReset,
    private val logger: Logger
) : ViewModel(), ForgottenPasswordViewModelContract {

    private val disposables = CompositeDisposable()

    /**
     * This has no value until the first submitEmail completes, and each later result overwrites
     * the previous one.
     */
    override val state = MutableLiveData<ForgottenPasswordState>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // region - API

    override fun onCancel() {
        forgottenPasswordCallEventTracker.trackEvent()
    }

    override fun submitEmail(email: String) {
        // The event is tracked before the request starts, so it is counted even when the request
        // fails.
        forgottenPasswordLinkEventTracker.trackEvent()

        // viewModelScope cancels this coroutine when the ViewModel is cleared, so no state is
        // posted after that; its main dispatcher lets state.value be set directly.
        viewModelScope.launch {
            when (val result = requestPasswordReset.execute(email)) {
                is CacheResult.Failure -> {
                    // The state is set before logging, so the view gets FAIL even if logging
                    // throws.
                    state.value = ForgottenPasswordState.FAIL
                    logger.e("ForgottenPasswordFragmentViewModel", result.throwable, "💥 Error sending forgotten password request. 💥")
                }
                is CacheResult.Success -> {
                    state.value = ForgottenPasswordState.SUCCESS
                }
            }
        }
    }

    // endregion

    // region - Companion

    companion object

    // endregion
}
