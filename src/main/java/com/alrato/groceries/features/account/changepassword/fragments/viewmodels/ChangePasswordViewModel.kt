/*
 * Runs a password change for its screen. changePassword calls the use case in the view model scope
 * and emits the result on events. The tracker methods record password-changed and
 * forgotten-password clicks. If the change throws, ErrorHandler only logs it, so no result reaches
 * events.
 */
package com.alrato.groceries.features.account.changepassword.fragments.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import passwordusecase.ChangePasswordUseCase
import forgottenpassword.ForgottenPasswordClickTracker
import changeresult.ChangeResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import featuretoggle.FeatureToggleHelper
import logging.Logger
import passwordchanged.PasswordChangedEventTracker
import changepassword.ChangePasswordInteractions

class ChangePasswordViewModel(
        private val changePasswordUseCase: ChangePasswordUseCase,
        private val passwordChangedEventTracker: PasswordChangedEventTracker,
        private val forgottenPasswordClickEventTracker: ForgottenPasswordClickTracker,
        internal val logger: Logger,
        featureToggleHelper: FeatureToggleHelper
) : ViewModel(), ChangePasswordInteractions {

    /**
     * Replay and buffer are both zero, so a result emitted while nothing collects is lost.
     */
    override val events = MutableSharedFlow<ChangeResult>()

    companion object

    private val featureEnabled = featureToggleHelper.isEnabled()

    private fun createExceptionHandler(): CoroutineExceptionHandler = ErrorHandler(this@ChangePasswordViewModel)

    override fun onPasswordChanged() = passwordChangedEventTracker.track()

    override fun onForgottenPasswordClicked() = forgottenPasswordClickEventTracker.track()

    override fun isFeatureEnabled(): Boolean = featureEnabled

    override fun changePassword(currentPassword: String, newPassword: String) {
        // No dispatcher is given here, so the use case starts on viewModelScope's default main
        // dispatcher.
        viewModelScope.launch(createExceptionHandler()) {
            val result = changePasswordUseCase(currentPassword, newPassword)
            events.emit(result)
        }
    }

}
