/*
 * Loads subscription info for a success screen, publishes it as a state flow, and sends one-off
 * navigation actions on a shared flow. An OnInitView event starts the fetch. State first moves to
 * loading. On success it tracks price and status and then shows renewal details; on failure it
 * shows a retry state. Every state change goes through updateState, which passes the current state
 * to a reducer call. The retry state is given fetchSuccessScreenInfo, so a retry runs the same
 * path again.
 */
package app.checkout3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.FirebaseEventTracker
import app.analytics.UserPropertySetter
import app.analytics9.ValtaViaStatusProperty
import app.datetime.toLowerCaseUk
import app.valtavia.GetValtaViaInfoUseCase
import app.valtavia.state.ValtaViaUnappliedOrdersReducer
import app.featuretoggle.FeatureToggleHelper
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionViewEvent
import app.subscription.SuccessScreenState
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo
import com.alrato.sdk.shared.exceptions.NetworkException
import valtavia.analytics.SignUpToValtaViaEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ValtaViaViewModel(
    private val viewStateProvider: ValtaViaUnappliedOrdersReducer,
    private val getValtaViaInfo: GetValtaViaInfoUseCase,
    private val firebaseEventTracker: FirebaseEventTracker,
    private val userPropertySetter: UserPropertySetter,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * Before the first fetch, collectors see the reducer's initial state.
     */
    private val mutableState = MutableStateFlow(viewStateProvider.initialState())
    val state: StateFlow<SuccessScreenState> = mutableState.asStateFlow()

    /**
     * No replay and no buffer, so an action emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<SubscriptionAction>()
    val events: SharedFlow<SubscriptionAction> = mutableEvents.asSharedFlow()

    /**
     * Read once at construction, so later toggle changes are not seen by this instance.
     */
    val featureEnabled = featureToggleHelper.isBottomNavigationEnabled

    private fun fetchSuccessScreenInfo() {
        viewModelScope.launch {
            updateState { viewStateProvider.loadingState() }
            // Loading is set before the fetch so the screen shows progress while it waits; success
            // goes to handleValtaViaInfo, failure to showError.
            getValtaViaInfo.getValtaViaInfo().fold(::handleValtaViaInfo, ::showError)
        }
    }

    private fun showError(throwable: Throwable) {
        // The flag is true for any failure other than NetworkException, and fetchSuccessScreenInfo
        // is the retry callback.
        updateState { viewStateProvider.withRetryState(it, throwable !is NetworkException, ::fetchSuccessScreenInfo) }
    }

    private fun handleValtaViaInfo(info: ValtaViaInfo) {
        trackSubscriptionPrice(info.subscriptionLength, info.price)
        // The status enum's constant name is lowercased before it is stored as a user property.
        trackSubscriptionStatus(info.subscriptionStatus.name.toLowerCaseUk())
        updateState {
            viewStateProvider.withRenewalDetails(it, info.subscriptionLength, info.nextRenewal, info.subscriptionFee, info.unappliedOrders)
        }
    }

    private fun trackSubscriptionStatus(status: String) {
        userPropertySetter.set(ValtaViaStatusProperty(status))
    }

    private fun trackSubscriptionPrice(duration: String, price: Float) {
        firebaseEventTracker.track(SignUpToValtaViaEvent(duration, price))
    }

    private fun updateState(newStateBuilder: (SuccessScreenState) -> SuccessScreenState) {
        // The update retries with compare-and-set when another writer races it, so the builder can
        // run more than once.
        mutableState.update(newStateBuilder)
    }

    fun onOrderLinkClicked(actionLink: String) {
        // Order links carry the order id as their last path segment
        val orderId = if (actionLink.contains("ecom/myaccount/my-orders/order/")) {
            actionLink.substringAfterLast("/")
        } else {
            null
        }
        viewModelScope.launch {
            mutableEvents.emit(SubscriptionAction.NavigateToActionLink(orderId))
        }
    }

    fun onBackClicked() {
        viewModelScope.launch {
            mutableEvents.emit(SubscriptionAction.DismissScreen)
        }
    }

    fun onEvent(event: SubscriptionViewEvent) {
        // Each OnInitView starts a new fetch, so repeated init events run overlapping fetches.
        when (event) {
            is SubscriptionViewEvent.OnInitView -> {
                fetchSuccessScreenInfo()
            }
        }
    }
}
