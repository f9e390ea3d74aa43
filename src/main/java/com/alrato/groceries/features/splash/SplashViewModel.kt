/*
 * Drives the splash screen by running three coroutines side by side (a config wait, a fixed pause
 * and a route decision), then emits the chosen NavRoute on navigationState once all three finish.
 * The screen therefore stays up for at least DEFAULT_SIZE_TIME. The route decision reads a
 * remote-config flow first, then either the prompt checker or, when a deeplink is in the saved
 * state, the suppression checker.
 */
package com.alrato.groceries.features.splash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.groceries.features.pushnotifications.SuppressionChecker
import com.alrato.groceries.features.pushnotifications.SuppressionResult
import app.dispatch.DispatcherProvider
import app.featuretoggle.RemoteConfigProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import messages.MessageState
import app.navigation3.TalveRaDispatcher
import notifications.prompt.PromptChecker

class SplashViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getStartUpNavigationAction: PromptChecker,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val notificationGateKeeper: SuppressionChecker,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : ViewModel() {

    /**
     * A missing key becomes an empty string, so hasDeeplink and the blank checks treat an absent
     * deeplink and a blank one alike.
     */
    private val deeplink = savedStateHandle.get<String>("deeplink") ?: ""

    /**
     * With no replay or buffer, a route emitted while nothing collects navigationState is dropped.
     */
    private val navigationEvents = MutableSharedFlow<NavRoute>()

    val navigationState = navigationEvents.asSharedFlow()

    fun startSplash(isFirstInstall: Boolean) {
        viewModelScope.launch(dispatcherProvider.unconfined()) {
            coroutineScope {
                // The three steps run in parallel; the route is emitted once all of them have finished
                val fetchBanner = async { fetchTalveRaConfig() }
                val checkSplashPage = async { delaySplash() }
                val checkPushNotification = async { resolveNavigationRoute(isFirstInstall) }

                // If any child throws, coroutineScope cancels the others and no route is emitted.
                fetchBanner.await()
                checkSplashPage.await()
                val navRoute = checkPushNotification.await()

                navigationEvents.emit(navRoute)
            }
        }
    }

    fun hasDeeplink() = deeplink.isNotBlank()

    private suspend fun delaySplash() {
        delay(DEFAULT_SIZE_TIME)
    }

    private suspend fun fetchTalveRaConfig() {
        // Yields null after 1500 ms, so the config wait ends together with the fixed splash delay.
        val config = withTimeoutOrNull(DEFAULT_SIZE_TIME) {
            loadTalveRaConfig()
        }
        // Falls back to the default holding screen config when none arrives in time
        if (config == null) {
            val talveRaDispatcher = TalveRaDispatcher(
                talveRaConfig = TalveRaConfig()
            )
            talveRaDispatcher.dispatchConfig()
        }
    }

    /**
     * Suspends until the first present Optional arrives and unwraps it, skipping earlier empty
     * values.
     */
    private suspend fun loadTalveRaConfig() =
        MessageState.talveRaConfig.asFlow()
            .filter { it.isPresent }
            .first()
            .get()

    private suspend fun resolveNavigationRoute(isFirstInstall: Boolean): NavRoute {
        val isVersionValid = checkVersionValidity()
        logger.logVerbose("SplashViewModel", message = "navRoute.forceUpdate: $isVersionValid")

        // A true result sends LaunchRoute and skips both the prompt and the deeplink handling.
        if (isVersionValid) return NavRoute.LaunchRoute

        if (!hasDeeplink()) {
            val shouldShowPrompt = getStartUpNavigationAction.shouldShowPrompt(isFirstInstall)
            return NavRoute.Home(shouldShowPrompt)
        }

        val route = resolvePushNotificationRoute()
        return NavRoute.PushNotification(route)
    }

    /**
     * Waits for the first rateActionFlow emission, ignores its value and returns the negation of
     * isDismissed at that moment; a timeout or any other exception is logged and gives false.
     */
    private suspend fun checkVersionValidity(): Boolean {
        return try {
            withTimeout(DEFAULT_SIZE_TIME) {
                remoteConfigHelper.rateActionFlow
                    .map { !remoteConfigHelper.isDismissed }
                    .first()
            }
        } catch (e: Exception) {
            logger.logError("SplashViewModel", e, "💥 Error checking if version is valid")
            false
        }
    }

    suspend fun resolvePushNotificationRoute(): SplashAction {
        // Only these two saved-state keys are forwarded; absent keys are left out of the map, and
        // a stored null becomes an empty string.
        val suppressionKeys = listOf("suppress_if_amending", "suppress_if_slot_booked")
        val parameters = savedStateHandle.keys()
            .filter { suppressionKeys.contains(it) }
            .associateWith {
                savedStateHandle.get<String>(it) ?: ""
            }
        return when (val checkSuppression = notificationGateKeeper.checkSuppression(parameters)) {
            is SuppressionResult.Suppressed -> {
                SplashAction.SuppressNotification(deeplink, checkSuppression.reason, logger)
            }

            is SuppressionResult.NotSuppressed -> {
                // resolveNavigationRoute calls this only when a deeplink is present, so
                // GoHomeAction is reached only through other callers.
                if (deeplink.isNotBlank()) {
                    SplashAction.HandleDeeplink(deeplink, logger)
                } else {
                    SplashAction.GoHomeAction
                }
            }
        }
    }

    companion object {
        /**
         * One 1500 ms bound shared by the splash pause and both timeouts.
         */
        private const val DEFAULT_SIZE_TIME = 1500L
    }
}
