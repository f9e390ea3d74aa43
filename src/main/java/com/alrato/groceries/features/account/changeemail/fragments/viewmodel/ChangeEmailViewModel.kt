/*
 * Runs an email update for the change-email screen. changeEmail calls updateEmail on the IO
 * dispatcher and emits the returned result on events. If the call throws, ErrorHandler takes over
 * and emits an error result on that same flow.
 */
package com.alrato.groceries.features.account.changeemail.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import forgottenpassword.ForgottenPasswordClickTracker
import updateemail.UpdateEmail
import changeresult.ChangeResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import featuretoggle.FeatureToggleHelper
import logging.Logger
import changeemail.ChangeEmailInteractions
import connectivity.ConnectivityHandler

class ChangeEmailViewModel(
    private val updateEmail: UpdateEmail,
    private val dispatcher: DispatcherProvider,
    private val forgottenPasswordClickEventTracker: ForgottenPasswordClickTracker,
    internal val logger: Logger,
    internal val connectivityHandler: ConnectivityHandler,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel(), ChangeEmailInteractions {

    /**
     * Replay and buffer are both zero, so an emission reaches only collectors active at that
     * moment, and a result emitted while nothing collects is dropped.
     */
    override val events = MutableSharedFlow<ChangeResult>()

    companion object

    /**
     * Read once at construction, so this instance never sees later toggle changes.
     */
    private val featureEnabled: Boolean = featureToggleHelper.isEnabled()

    override fun changeEmail(email: String, password: String) {
        viewModelScope.launch(dispatcher.io() + ErrorHandler(this@ChangeEmailViewModel)) {
            val result = updateEmail(email, password)
            events.emit(result)
        }
    }

    override fun onForgottenPasswordClicked() = forgottenPasswordClickEventTracker.track()

    override fun isFeatureEnabled(): Boolean = featureEnabled

}
