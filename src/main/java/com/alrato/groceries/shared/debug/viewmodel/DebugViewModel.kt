/*
 * Holds debug-screen state that is seeded once when the view model is built: the primary and
 * secondary environment pair, whether certificate pinning is enabled and whether the debug feature
 * toggle is on, each in its own MutableStateFlow, plus a shared flow of strings.
 */
package com.alrato.groceries.shared.debug.viewmodel

import androidx.lifecycle.ViewModel
import authentication.Authenticator
import certificatepinning.CertificatePinningStatusHelper
import christmas.ChristmasConfigStore
import dispatchers.DispatcherProvider
import environment.EnvironmentHelper
import environmentconfig.EnvironmentProvider
import featuretoggles.FeatureToggleHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

class DebugViewModel(
    private val authenticator: Authenticator,
    private val featureToggleHelper: FeatureToggleHelper,
    private val certificatePinningStatusHelper: CertificatePinningStatusHelper,
    private val environmentHelper: EnvironmentHelper,
    private val environmentProvider: EnvironmentProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val christmasConfigStore: ChristmasConfigStore,
    private val logger: Logger,
) : ViewModel() {

    /**
     * Both environments are read only at construction, so a later environment change shows up only
     * in a new instance.
     */
    private val environmentState =
        MutableStateFlow(
            environmentHelper.primaryEnvironment() to environmentHelper.secondaryEnvironment(),
        )

    private val certificatePinningState =
        MutableStateFlow(
            certificatePinningStatusHelper.isPinningEnabled(),
        )

    private val featureToggleState =
        MutableStateFlow(
            featureToggleHelper.isDebugFeatureEnabled(),
        )

    /**
     * With default arguments there is no replay and no buffer, so a value emitted with no
     * collector is lost and emit suspends until every active collector takes the value.
     */
    private val requestFlow: MutableSharedFlow<String> = MutableSharedFlow()

    companion object
}
