/*
 * Runs an OAuth sign-in screen's logic. startLogin passes a launcher callback to the
 * authenticator, and authenticate finishes sign-in with the given params. Each outcome goes out as
 * a one-off event on eventFlow. talveRaState shares the delegate's configuration stream and lets
 * through only enabled entries.
 */
package com.alrato.identity.authentication.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authenticator.Authenticator
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import com.alrato.sdk.services.authenticator.model.LoginParams
import common.Optional
import talvera.TalveRaDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.Logger
import oauth.OAuthParams

internal class OAuthActivityViewModel(
    private val authenticator: Authenticator,
    private val logger: Logger,
    talveRaDelegate: TalveRaDelegate
) : ViewModel() {

    /**
     * Created with no replay, so an event emitted while nothing is collecting is lost.
     */
    private val events = MutableSharedFlow<OAuthEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * Eagerly starts collecting the delegate's stream when the ViewModel is built. With no replay,
     * a later collector sees only values emitted after it subscribes.
     */
    val talveRaState: Flow<Optional<TalveRaConfig>> = TalveRaFlow(
        talveRaDelegate.observeTalveRaConfig().shareIn(viewModelScope, SharingStarted.Eagerly)
    )

    fun authenticate(params: OAuthParams) {
        viewModelScope.launch {
            // Only OAuthException is turned into a Failed event here. Any other exception is not
            // caught in this block.
            try {
                authenticator.authenticate(params)
                events.emit(OAuthEvent.Authenticated)
            } catch (exception: OAuthException) {
                logError(exception)
                events.emit(OAuthEvent.Failed)
            }
        }
    }

    fun startLogin(loginFlowLauncher: (OAuthParams) -> Unit) {
        viewModelScope.launch {
            try {
                // A successful login emits nothing here. Only a failure produces an event.
                authenticator.login(LoginParams.OAuthLoginParams(loginFlowLauncher))
            } catch (exception: OAuthException) {
                logError(exception)
                events.emit(OAuthEvent.Failed)
            }
        }
    }

    private fun logError(exception: OAuthException) {
        logger.e(TAG, exception, exception.message)
    }

    companion object {
        private const val TAG = "OAuthActivityViewModel"
    }

    // Passes on only the configurations whose holding screen is enabled.
    private class TalveRaFlow(private val flow: Flow<Optional<TalveRaConfig>>) :
        Flow<Optional<TalveRaConfig>> {

        override suspend fun collect(collector: FlowCollector<Optional<TalveRaConfig>>) {
            flow.collect(filter(collector))
        }

        private fun filter(collector: FlowCollector<Optional<TalveRaConfig>>) =
            object : FlowCollector<Optional<TalveRaConfig>> {
                override suspend fun emit(value: Optional<TalveRaConfig>) {
                    // If get() or enabled throws, runCatching turns that into false, so the value
                    // is dropped and not passed on.
                    if (runCatching { value.get().enabled }.getOrDefault(false)) collector.emit(value)
                }
            }
    }
}
