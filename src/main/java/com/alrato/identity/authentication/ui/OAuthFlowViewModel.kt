/*
 * Runs OAuth login, logout, session refresh and hosted-flow launches in viewModelScope, and turns
 * each outcome into a ClickCarouselEventTracker route on one replaying event stream. Each public
 * action calls the AuthClient first and then picks a route from the result: success usually leads
 * to a contact-address check, and an OAuthException is logged before a fallback route is emitted.
 * Registration analytics come from the injected RegistrationEventLogger, both through class
 * delegation and through direct calls. A separate config stream is shared eagerly and filtered for
 * enabled entries.
 */
package com.alrato.identity.authentication.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason
import app.customer5.CustomerContactChecker
import talvera.TalveRaConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.launch.LaunchIntent
import logging.Logger
import messages.MessagePublisher
import messages.UiMessage
import registration.events.RegistrationEventLogger
import registration.events.RegistrationEvents
import app.utils.Optional

class OAuthFlowViewModel(
    private val authenticator: AuthClient,
    private val userHasContactAddress: CustomerContactChecker,
    private val logger: Logger,
    private val oAuthAnalyticsDelegate: RegistrationEventLogger,
    talveRaDelegate: TalveRaConfigProvider,
) : ViewModel(), RegistrationEvents by oAuthAnalyticsDelegate {

    /**
     * replay = 1 keeps the latest route, so a screen that starts collecting after an emit still
     * receives it once.
     */
    private val events: MutableSharedFlow<ClickCarouselEventTracker> = MutableSharedFlow(replay = 1)
    val eventFlow: SharedFlow<ClickCarouselEventTracker> = events.asSharedFlow()

    /**
     * A null exception message is logged as an empty string.
     */
    private fun logOAuthError(exception: OAuthException) {
        logger.logError(tag = "OAuthActivityViewModel", throwable = exception, message = exception.message.orEmpty())
    }

    private suspend fun checkContactAddress(): Boolean =
        userHasContactAddress.checkContactAddressWithTimeout()

    /**
     * Runs a fresh timed check on each call and negates it, so false from the checker means
     * missing.
     */
    private suspend fun isContactAddressMissing(): Boolean =
        !userHasContactAddress.checkContactAddressWithTimeout()

    fun login(params: LaunchIntent) {
        viewModelScope.launch {
            try {
                authenticator.loginWith(params)
                oAuthAnalyticsDelegate.trackCredentialsSelected()

                // Both branches return from the launch, so the step-one route below runs only
                // after an OAuthException was caught.
                if (isContactAddressMissing()) {
                    events.emit(ClickCarouselEventTracker.RegistrationConfirmationRoute)
                    return@launch
                } else {
                    events.emit(ClickCarouselEventTracker.RegistrationStepTwoRoute)
                    return@launch
                }
            } catch (e: OAuthException) {
                logOAuthError(e)

                // Every OAuthException is logged, but only FentaRenFailed also publishes a cleared
                // notice before falling through to step one.
                if (e is OAuthException.FentaRenFailed) {
                    MessagePublisher(UiMessage.NoticeCleared()).publish()
                }
            }
            events.emit(ClickCarouselEventTracker.RegistrationStepOneRoute)
        }
    }

    fun logout(reason: LogoutReason, params: LaunchIntent) {
        viewModelScope.launch {
            try {
                // The inner catch handles only OAuthException, while the outer finally also covers
                // other exceptions from loginSilently.
                try {
                    authenticator.loginSilently(params)
                } catch (e: OAuthException) {
                    logOAuthError(e)
                }
            } finally {
                // Runs whether or not the silent login succeeded, so the session is always ended
                // with the reason and the error route is emitted.
                authenticator.logoutWithReason(reason)
                events.emit(ClickCarouselEventTracker.ErrorRoute)
            }
        }
    }

    fun authenticate(params: LaunchIntent) {
        viewModelScope.launch {
            try {
                authenticator.refreshSession(params)
                when {
                    // Credentials are tracked as selected only when a contact address exists; a
                    // missing address goes to confirmation without tracking.
                    checkContactAddress() -> {
                        oAuthAnalyticsDelegate.trackCredentialsSelected()
                        events.emit(ClickCarouselEventTracker.RegistrationStepTwoRoute)
                    }

                    else -> events
                        .emit(ClickCarouselEventTracker.RegistrationConfirmationRoute)
                }

            } catch (e: OAuthException) {
                logOAuthError(e)

                when (e) {
                    is OAuthException.UserCancelledAuthFlow ->
                        oAuthAnalyticsDelegate.trackRegistrationDropout()

                    is OAuthException.FentaRenFailed -> {
                        MessagePublisher(UiMessage.NoticeCleared()).publish()
                    }

                    else -> {
                        //ignore
                    }
                }
                // Emitted after every OAuthException, including user cancellation and
                // FentaRenFailed.
                events.emit(ClickCarouselEventTracker.LoadingRoute)
            }
        }
    }

    fun launchLogin(
        loginFlowLauncher: (LaunchIntent) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // The caller's launcher is wrapped in OAuth login params; a route is emitted only
                // when this throws an OAuthException.
                authenticator.login(LoginParams.OAuthLoginParams(loginFlowLauncher))
            } catch (e: OAuthException) {
                logOAuthError(e)
                events.emit(ClickCarouselEventTracker.RegistrationStepOneRoute)
            }
        }
    }

    fun launchLogout(
        reason: LogoutReason,
        logoutFlowLauncher: (LaunchIntent) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                authenticator.logout(LogoutParams.OAuthLogout(logoutFlowLauncher))
            } catch (e: OAuthException) {
                logOAuthError(e)
                // When the hosted logout fails, the session is still ended locally with the given
                // reason before going to the intro route.
                authenticator.logoutWithReason(reason)
                events.emit(ClickCarouselEventTracker.IntroRoute)
            }
        }
    }

    fun launchRegistration(registrationFlowLauncher: (LaunchIntent) -> Unit) {
        viewModelScope.launch {
            try {
                authenticator.launchFlow(registrationFlowLauncher)
            } catch (e: OAuthException) {
                logOAuthError(e)
                events.emit(ClickCarouselEventTracker.LoadingRoute)
            }
        }
    }

    /**
     * Explicitly forwards to the same delegate that the class-level delegation uses.
     */
    override fun setAccountStatus(isComplete: Boolean) {
        oAuthAnalyticsDelegate.setAccountStatus(isComplete)
    }

    // Shared config stream, passing on only configs whose holding screen is enabled
    val talveRaConfig: Flow<Optional<TalveRaConfig>> =
        talveRaDelegate.configFlow()
            .shareIn(viewModelScope, SharingStarted.Eagerly)
            .filter { runCatching { it.get().enabled }.getOrDefault(false) }

    /**
     * shareIn uses no replay, so a collector that subscribes late misses earlier configs. The
     * filter runs per collector, and if reading the Optional's value throws, runCatching treats
     * that item as disabled and drops it.
     */
    companion object
}
