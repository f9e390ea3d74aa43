package app.prompts2

import app.account4.AuthStateProvider
import analytics.onboarding.AllowInStoreModeClickedEvent
import analytics.onboarding.AllowNotificationsClickedEvent
import analytics.onboarding.LaunchSignInClickEvent
import analytics.onboarding.LaunchSignInClickEvent.SignInActionParams
import analytics.onboarding.SkipInStoreModeClickedEvent
import analytics.onboarding.SkipNotificationsClickedEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branch.nearby.NearbyBranchFinder
import app.customer4.BooleanStore
import app.customer4.StatusStore
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import messages.MessageState
import app.navigation6.StartRoute
import ui.state.Mode

/**
 * View model for the prompt screen.
 *
 * @param featureToggleHelper Feature toggle helper.
 * @property notificationsCache Cache for notifications.
 * @property inStoreModeCache Cache for in-store mode.
 * @property getAuthenticationState Authentication state provider.
 * @property allowNotificationsClickEventTracker Event tracker for allow notifications click events.
 * @property skipNotificationsClickEventTracker Event tracker for skip notifications click events.
 * @property allowInStoreModeClickEventTracker Event tracker for allow in-store mode click events.
 * @property skipInStoreModeClickEventTracker Event tracker for skip in-store mode click events.
 * @property launchSignInClickEventTracker Event tracker for sign-in actions.
 * @property getNearbyBranch Nearby branch provider.
 * @property coroutineScope Coroutine scope for the nearby branch lookup.
 */
internal class PromptViewModel(
    savedStateHandle: SavedStateHandle,
    featureToggleHelper: FeatureToggleHelper,
    private val notificationsCache: BooleanStore,
    private val inStoreModeCache: StatusStore,
    private val getAuthenticationState: AuthStateProvider,
    private val allowNotificationsClickEventTracker: AllowNotificationsClickedEvent,
    private val skipNotificationsClickEventTracker: SkipNotificationsClickedEvent,
    private val allowInStoreModeClickEventTracker: AllowInStoreModeClickedEvent,
    private val skipInStoreModeClickEventTracker: SkipInStoreModeClickedEvent,
    private val launchSignInClickEventTracker: LaunchSignInClickEvent,
    private val getNearbyBranch: NearbyBranchFinder,
    private val coroutineScope: CoroutineScope
) : ViewModel() {
    /**
     * With no replay or buffer, modes emitted before a collector subscribes are dropped, and each
     * emit suspends until current subscribers take it.
     */
    private val mutableEvents: MutableSharedFlow<Mode> = MutableSharedFlow()
    val events: SharedFlow<Mode> = mutableEvents.asSharedFlow()
    val isOAuthEnabled: Boolean = featureToggleHelper.isOauthFlagEnabled
    val nearbyEnabled: Boolean = featureToggleHelper.isOnboardingOptimisationRegister
    /**
     * Both navigation arguments are required: a missing key makes construction throw
     * IllegalArgumentException.
     */
    val promptNotification: Boolean = requireNotNull(savedStateHandle["prompt_notification"])
    val promptLocation: Boolean = requireNotNull(savedStateHandle["prompt_location"])

    /**
     * Read from the provider on every access, so each check sees the current login state rather
     * than a value captured at construction.
     */
    private val authState: AuthenticationState
        get() = getAuthenticationState.authenticationState

    /**
     * Emits the notification prompt for logged-out users when it was requested,
     * otherwise the default mode.
     */
    private suspend fun emitPromptState() {
        val isLoggedIn = authState.isLoggedIn()
        when {
            // Tertiary needs both a logged-out user and a requested notification prompt; any other
            // combination falls back to Primary.
            !isLoggedIn && promptNotification -> mutableEvents.emit(Mode.Tertiary)
            else -> mutableEvents.emit(Mode.Primary)
        }
    }

    private suspend fun refreshInStoreMode() {
        inStoreModeCache.setFirstStatus()
    }

    private fun trackSkipInStoreMode() {
        skipInStoreModeClickEventTracker.track()
    }

    fun startObserving() {
        // This lookup runs in the injected scope, so clearing this view model does not cancel it.
        coroutineScope.launch {
            getNearbyBranch.findNearestBranch()?.let { MessageState.branch.emit(it) }
        }
        viewModelScope.launch {
            // Refresh completes before the mode is chosen, so the emitted mode follows the
            // refreshed in-store status.
            refreshInStoreMode()
            emitPromptState()
        }
    }

    fun emitInitialState() {
        viewModelScope.launch {
            // Branches are checked in order, so the location prompt wins over both auth-based
            // outcomes.
            when {
                // In-store / location prompt always shows (even for logged-in users).
                promptLocation -> mutableEvents.emit(Mode.Secondary)

                // Logged-in users skip the notification prompt.
                authState.isLoggedIn() -> mutableEvents.emit(Mode.Primary)

                else -> mutableEvents.emit(Mode.Tertiary)
            }
        }
    }

    fun refreshPrompts() {
        // Tracked synchronously before the launch, so the skip is recorded even if the refresh is
        // later cancelled.
        trackSkipInStoreMode()
        viewModelScope.launch {
            refreshInStoreMode()
            emitPromptState()
        }
    }

    fun syncNotificationsCache() {
        // Runs in viewModelScope, so the sync is cancelled if the view model is cleared first.
        viewModelScope.launch { notificationsCache.setDismissed() }
    }

    fun trackAllowInStoreModeClick() {
        allowInStoreModeClickEventTracker.track()
    }

    fun trackAllowNotificationsClick() {
        allowNotificationsClickEventTracker.track()
    }

    fun sendLaunchSignInEvent() {
        launchSignInClickEventTracker.track(SignInActionParams(action = StartRoute.signIn().value))
    }

    fun sendSkipSignInEvent() {
        launchSignInClickEventTracker.track(SignInActionParams(action = StartRoute.skipStartExploring().value))
    }

    fun trackSkipNotificationsClick() {
        skipNotificationsClickEventTracker.track()
    }

    fun sendCloseSignInEvent() {
        launchSignInClickEventTracker.track(SignInActionParams(action = StartRoute.close().value))
    }

    companion object
}
