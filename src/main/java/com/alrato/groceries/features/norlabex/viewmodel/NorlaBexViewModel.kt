/*
 * Decides whether a screen shows a sign-in prompt or moves straight on, and forwards button clicks
 * to analytics trackers. selectPromptVariant checks the authentication state first and consults
 * the variant source only for signed-out users. It publishes the chosen variant through a state
 * flow and the next step through one-shot events. The tracking methods run on the caller's thread,
 * while selectPromptVariant and clearCache run in viewModelScope.
 */
package com.alrato.groceries.features.norlabex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import dv.AllowNotificationsClickEventTracker
import dv.LaunchSignInClickEventTracker
import dv.LaunchSignInClickEventTracker.Request
import dv.SkipNotificationsClickEventTracker
import ev.NorlaBexClickEvents
import hv.GetSignInPromptVariant
import iv.PromptVariant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kv.NorlaBexEvent
import on.FeatureToggleHelper
import so0.Cache
import wp0.GetAuthenticationState

public class NorlaBexViewModel(
    featureToggleHelper: FeatureToggleHelper,
    private val cache: Cache,
    private val authenticationState: GetAuthenticationState,
    private val allowNotificationsClickEventTracker: AllowNotificationsClickEventTracker,
    private val skipNotificationsClickEventTracker: SkipNotificationsClickEventTracker,
    private val launchSignInClickEventTracker: LaunchSignInClickEventTracker,
    private val signInPromptVariantSource: GetSignInPromptVariant
) : ViewModel() {
    /**
     * Read once at construction, so a toggle change afterwards is not reflected here.
     */
    val isFeatureEnabled = featureToggleHelper.isEnabled()

    /**
     * Keeps this default until a non-null variant is fetched.
     */
    private val _promptVariantFlow = MutableStateFlow(PromptVariant.SIGN_IN_ONLY)
    public val promptVariantFlow: StateFlow<PromptVariant> = _promptVariantFlow.asStateFlow()

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped, and emit suspends
     * until current collectors receive it.
     */
    private val _events: MutableSharedFlow<NorlaBexEvent> = MutableSharedFlow()
    public val eventFlow: SharedFlow<NorlaBexEvent> = _events.asSharedFlow()

    /**
     * Queries the authentication state on every read, so it reflects sign-ins made after
     * construction.
     */
    private val isLoggedIn: Boolean
        get() = authenticationState.get().isLoggedIn

    fun selectPromptVariant() {
        viewModelScope.launch {
            // if logged in, then navigate
            if (isLoggedIn) _events.emit(NorlaBexEvent.Navigate)
            else {
                val promptVariant = signInPromptVariantSource.get()
                // A null variant leads to Navigate, the same as being signed in, and leaves the
                // previous variant in place.
                if (promptVariant != null) {
                    // Set before ShowPrompt is emitted so that collectors reacting to the event
                    // read the new variant.
                    _promptVariantFlow.update { promptVariant }
                    _events.emit(NorlaBexEvent.ShowPrompt)
                } else {
                    _events.emit(NorlaBexEvent.Navigate)
                }
            }
        }
    }

    fun clearCache() {
        viewModelScope.launch { cache.clear() }
    }

    fun trackAllowNotifications() {
        allowNotificationsClickEventTracker.track()
    }

    /**
     * The three sign-in tracking methods share one tracker and differ only in the click event they
     * send.
     */
    fun trackLaunchSignIn() {
        launchSignInClickEventTracker.track(
            Request(clickEvent = NorlaBexClickEvents.launchSignIn())
        )
    }

    fun trackLaunchSignInAlternate() {
        launchSignInClickEventTracker.track(
            Request(clickEvent = NorlaBexClickEvents.launchSignInAlternate())
        )
    }

    fun trackSkipNotifications() {
        skipNotificationsClickEventTracker.track()
    }

    fun trackLaunchSignInOther() {
        launchSignInClickEventTracker.track(
            Request(clickEvent = NorlaBexClickEvents.launchSignInOther())
        )
    }
}
