/*
 * Builds the hub screen's view state by combining membership results, tab badge visibility and the
 * chosen theme into a StateFlow that runs while it has subscribers. Auth expiry events carry
 * customer ids into a collector, which emits a NullHubState event when a known id changes and
 * restarts badge observation. Badge values land in a nullable flow that feeds the combined state.
 * URL navigation is delegated to the injected navigator.
 */
package hub.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.featuretoggle.FeatureToggleHelper
import app.hub.HubState
import app.hub.HubViewState
import app.hub.HubViewStateFactory
import app.hub.Theme2
import app.caldetia.errors.CaldeTiaError
import app.signal.BreakSignal
import app.usecase.GetMembershipsInformationFlow
import app.usecase.ObserveBrimeRixMembership
import app.viewmodel.UrlNavigator
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class LoyaltyHubViewModel(
    observeMembershipsInformation: GetMembershipsInformationFlow,
    authenticator: AuthClient,
    private val featureToggleHelper: FeatureToggleHelper,
    private val hubViewStateProvider: HubViewStateFactory,
    appSharedHubAnalyticsDelegate: UrlNavigator,
    private val observeBrimeRixTabBadgeVisibility: ObserveBrimeRixMembership,
    private val logger: Logger,
) : ViewModel(), UrlNavigator by appSharedHubAnalyticsDelegate {
    private val themeState = MutableStateFlow(Theme2.LIGHT)
    private val hubEventChannel = MutableSharedFlow<HubState>()
    private var badgeJob: Job? = null
    /**
     * Snapshot of the customer id taken at construction; each later auth event is compared against
     * it and then replaces it.
     */
    private var customerId: Int = authenticator.state.customerId
    private val badgeVisibility = MutableStateFlow<Boolean?>(null)

    val isHubEnabled = featureToggleHelper.isBottomNavigationEnabled
    val isLoyaltyEnabled = featureToggleHelper.isOauthFlagEnabled

    init {
        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope, so customer-id changes are tracked even
            // while no one observes viewState.
            authenticator.expiresInEvents.collect(CustomerIdCollector())
        }
    }

    /**
     * Reads the cached value, which stays the default state from createDefault until a subscriber
     * starts the combine.
     */
    fun isLightTheme2(): Boolean {
        return viewState.value.theme.isLightTheme
    }

    fun setTheme(newTheme: Theme2) {
        themeState.update { newTheme }
    }

    val hubEvents: SharedFlow<HubState> = hubEventChannel.asSharedFlow()

    /**
     * combine emits only after all three sources have emitted once. A successful result becomes a
     * membership state and a failed one becomes an error state, both with the current theme.
     */
    val viewState: StateFlow<HubViewState> =
        combine(
            observeMembershipsInformation.membershipsInformationFlow(),
            badgeVisibility,
            themeState,
        ) { membershipsInformationResult, badgeVisibility, theme ->
            membershipsInformationResult.fold(
                onSuccess = { membershipsInformation ->
                    buildMembershipState(membershipsInformation, badgeVisibility == true, theme)
                },
                onFailure = { throwable ->
                    buildErrorState(throwable, theme)
                },
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = hubViewStateProvider.createDefault(),
        )

    private fun buildMembershipState(
        membershipsInformation: MembershipsInformation,
        isBrimeRixBadgeTabVisible: Boolean,
        theme: Theme2,
    ): HubViewState =
        hubViewStateProvider.create(
            isMember = (membershipsInformation.takeIf { it.isMember }?.number != null).also {
                logger.logDebug(
                    TAG,
                    message = "Got membership and user ${if (it) "is a member" else "is not a member"}",
                )
            },
            showPplTabs = isLoyaltyFeatureEnabled() && membershipsInformation.hasLinkedBrimeRixMembership,
            isBrimeRixTabBadgeVisible = isBrimeRixBadgeTabVisible,
            theme = theme,
        )

    /**
     * BreakSignal marks the user as unauthenticated. NetworkException maps to NO_NETWORK and any
     * other throwable maps to REQUEST_FAILED.
     */
    private fun buildErrorState(
        throwable: Throwable,
        theme: Theme2,
    ): HubViewState =
        hubViewStateProvider.create(
            isUnauthenticated = throwable is BreakSignal,
            errorType = when (throwable) {
                is NetworkException -> CaldeTiaError.NO_NETWORK
                else -> CaldeTiaError.REQUEST_FAILED
            },
            theme = theme,
        )

    private fun isLoyaltyFeatureEnabled(): Boolean =
        featureToggleHelper.isPplMvp

    private fun startBadgeCollection() {
        // Cancels the previous collector so only one job writes to badgeVisibility after a
        // customer change.
        if (badgeJob?.isActive == true) badgeJob?.cancel()

        badgeJob = viewModelScope.launch {
            observeBrimeRixTabBadgeVisibility()
                .collect(BadgeVisibilityCollector())
        }
    }

    private inner class CustomerIdCollector :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            collectCustomerId(value)
        }

        private suspend fun collectCustomerId(newCustomerId: Int) {
            // If either id is UNKNOWN_CUSTOMER_ID, the event is dropped and customerId is left
            // unchanged.
            if (customerId == UNKNOWN_CUSTOMER_ID || newCustomerId == UNKNOWN_CUSTOMER_ID) return

            // A repeated id still restarts badge collection but emits no event.
            if (customerId != newCustomerId) {
                hubEventChannel.emit(HubState.NullHubState)
            }
            customerId = newCustomerId
            startBadgeCollection()
        }
    }

    private inner class BadgeVisibilityCollector :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            emitVisibility(value)
        }

        private suspend fun emitVisibility(visible: Boolean) {
            // The flow starts as null so combine can emit before the first badge value; null is
            // treated as hidden.
            badgeVisibility.emit(visible)
        }
    }

    companion object {
        private const val TAG = "LoyaltyHubViewModel"
        private const val UNKNOWN_CUSTOMER_ID = -1
    }
}
