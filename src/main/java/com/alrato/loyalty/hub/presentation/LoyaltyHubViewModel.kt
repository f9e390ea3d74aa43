/*
 * Builds the loyalty hub screen state by combining an observed membership result with a theme
 * flow, turning failures into an error type and successes into an optional call to action. Refresh
 * requests and customer changes go out as one-off events on a shared flow. The current customer id
 * is held in a mutable field and updated by a collector started at construction. Link-click
 * analytics are passed straight to the injected delegate.
 */
package com.alrato.loyalty.hub.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aj0.CacheResult
import aj0.requireData
import com.alrato.sdk.shared.exceptions.NetworkException
import eu0.i_2
import jc0.HubEvent
import jc0.HubViewState
import jc0.HubViewStateProvider
import jc0.Theme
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
import mc0.AppSharedHubAnalyticsDelegate
import mn.ErrorType
import on.FeatureToggleHelper
import qb0.Logger
import xb0.MembershipException
import yb0.ObserveMembership
import yj0.Authenticator

class LoyaltyHubViewModel(
    observeMembership: ObserveMembership,
    authenticator: Authenticator,
    featureToggleHelper: FeatureToggleHelper,
    private val hubViewStateProvider: HubViewStateProvider,
    private val appSharedHubAnalyticsDelegate: AppSharedHubAnalyticsDelegate,
    private val logger: Logger,
) : ViewModel(), AppSharedHubAnalyticsDelegate {

    /**
     * Holds the last known customer id, where -1 means no known customer.
     */
    private var customerId: Int = authenticator.currentUser().customerId

    private val theme: MutableStateFlow<Theme> = MutableStateFlow(Theme.LIGHT)

    private val events: MutableSharedFlow<HubEvent> = MutableSharedFlow()

    private val isFeatureEnabled: Boolean = featureToggleHelper.isLoyaltyFeatureEnabled()

    internal val sharedEvents: SharedFlow<HubEvent> = this.events.asSharedFlow()

    /**
     * Reads the current state value, so before the first combined value arrives it gives the
     * initial view state's theme.
     */
    val isLightTheme get() = state.value.theme.isLightTheme

    /**
     * Recomputes whenever either membership or theme emits; WhileSubscribed stops the upstream
     * when nothing collects, and the initial view state is shown until the first combined value.
     */
    internal val state: StateFlow<HubViewState> =
        combine(i_2.s(observeMembership.observe()), theme) { membership, theme ->
            if (membership is CacheResult.Failure) {
                // Any NetworkException maps to NO_NETWORK and every other error to REQUEST_FAILED;
                // loading is true only for a MembershipException.
                hubViewStateProvider.createViewState(
                    errorType = when (membership.error) {
                        is NetworkException -> ErrorType.NO_NETWORK
                        else -> ErrorType.REQUEST_FAILED
                    },
                    loading = membership.error is MembershipException,
                    theme = theme,
                )
            } else {
                // The cta is null both for non-members and for members without one, so the log
                // reports "not a member" in either case.
                val cta =
                    membership.requireData().takeIf { it.isMember }?.cta
                logger.log(
                    tag = LoyaltyHubViewModel::class.java.simpleName,
                    message = "Got membership and user ${if (cta != null) "is a member" else "is not a member"}",
                )
                hubViewStateProvider.createViewState(
                    cTA = cta,
                    theme = theme,
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = hubViewStateProvider.initialViewState(),
        )

    init {
        // Signals a change only when one known customer is replaced by another
        viewModelScope.launch {
            // For example, with customerId 5, an emitted -1 is ignored and 5 is kept; a later 7
            // emits CustomerChanged and stores 7, while starting from -1 a 7 is only stored.
            authenticator.customerIdChanges().collect { newCustomerID ->
                if (newCustomerID == -1) return@collect
                if (customerId != -1 && customerId != newCustomerID) {
                    events.emit(HubEvent.CustomerChanged)
                }
                customerId = newCustomerID
            }
        }
    }

    internal fun requestRefresh() {
        viewModelScope.launch {
            // With no replay or buffer, this event is lost if nothing is collecting at that
            // moment.
            events.emit(HubEvent.Refresh)
        }
    }

    internal fun updateTheme(newTheme: Theme) {
        // A state flow skips values equal to the current one, so setting the same theme again does
        // not rebuild the state.
        theme.update { newTheme }
    }

    override fun trackLinkClick(url: String?) {
        appSharedHubAnalyticsDelegate.trackLinkClick(url)
    }

    /**
     * Returns the toggle value read once at construction.
     */
    internal val isFeatureEnabledFlag: Boolean
        get() = isFeatureEnabled

    companion object
}
