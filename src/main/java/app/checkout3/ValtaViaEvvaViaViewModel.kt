/*
 * Drives a screen that loads one ValtaVia item, using the "evvaViaId" navigation argument, and
 * turns user actions into state changes or one-off effects. onEvent is the single entry point. The
 * init action loads data into the state flow through the reducer, and the link, FAQ and continue
 * actions emit OpenUrl or NavigateToPricingTier effects on the events flow. Every state change
 * goes through updateState, so each reducer call sees the latest state.
 */
package app.checkout3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valtavia.GetValtaViaEvvaViaUseCase
import app.valtavia.state.ValtaViaEvvaViaReducer
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import analytics.FirebaseEventTracker
import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import valtavia.analytics.ContinueValtaViaEvvaViaEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import evvavia.EvvaViaAction
import evvavia.EvvaViaEffect
import evvavia.EvvaViaScreenState

internal class ValtaViaEvvaViaViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val viewStateProvider: ValtaViaEvvaViaReducer,
    private val getValtaViaEvvaVia: GetValtaViaEvvaViaUseCase,
    private val urlProvider: EnvironmentUrls,
    private val firebaseEventTracker: FirebaseEventTracker,
    val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * A missing "evvaViaId" argument throws IllegalArgumentException while the view model is
     * being built, before any state exists.
     */
    private val evvaViaId: String = requireNotNull(savedStateHandle.get<String>("evvaViaId"))

    private val mutableState = MutableStateFlow(viewStateProvider.initialState())
    val state = mutableState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until the current collectors take the effect, and
     * an effect emitted while nothing is collecting is dropped rather than kept for a later
     * collector.
     */
    private val eventChannel = MutableSharedFlow<EvvaViaEffect>()
    val events = eventChannel.asSharedFlow()

    val isFeatureEnabled = featureToggleHelper.isBottomNavigationEnabled

    fun onEvent(event: EvvaViaAction) {
        when (event) {
            is EvvaViaAction.OnInitView -> fetchEvvaVia()
            is EvvaViaAction.OnFaqsClick -> openDefaultUrl()
            is EvvaViaAction.OnExternalLink -> openUrl(event.url)
            is EvvaViaAction.OnContinue -> trackAndSelectTier()
        }
    }

    /**
     * The loading state is set before the request. A success merges the result into the
     * then-current state, and a failure replaces the state with the reducer's unavailable state.
     * Sending OnInitView again repeats the whole sequence.
     */
    private fun fetchEvvaVia() {
        viewModelScope.launch {
            updateState { viewStateProvider.loadingState() }

            getValtaViaEvvaVia.getEvvaVia(evvaViaId)
                .onSuccess { setEvvaVia(it) }
                .onFailure { setLoadingState() }
        }
    }

    private fun setLoadingState() {
        updateState { viewStateProvider.unavailableState() }
    }

    private fun setEvvaVia(contract: ValtaViaEvvaVia) {
        updateState { state -> viewStateProvider.withEvvaVia(state, contract) }
    }

    private fun openUrl(url: String) {
        emitUrlEvent(url)
    }

    private fun openDefaultUrl() {
        emitUrlEvent(urlProvider.valtaViaFaqsUrl)
    }

    private fun emitUrlEvent(url: String) {
        // Each effect is emitted in its own coroutine, so onEvent returns at once even while emit
        // waits for collectors.
        viewModelScope.launch { eventChannel.emit(EvvaViaEffect.OpenUrl(url)) }
    }

    private fun emitPricingTierEvent() {
        viewModelScope.launch {
            // This is read only when Continue is handled, not at construction like evvaViaId,
            // and !! throws if the key is absent.
            val pricingTierId = savedStateHandle.get<String>("pricingTierId")!!
            eventChannel.emit(EvvaViaEffect.NavigateToPricingTier(pricingTierId))
        }
    }

    /**
     * The analytics event is sent synchronously before the navigation coroutine starts, so it is
     * tracked even if that coroutine then throws on a missing pricingTierId.
     */
    private fun trackAndSelectTier() {
        trackView()
        emitPricingTierEvent()
    }

    private fun trackView() {
        val event = ContinueValtaViaEvvaViaEvent()
        firebaseEventTracker.track(event)
    }

    // Retries until the new state is swapped in without a concurrent change.
    private fun updateState(newStateBuilder: (EvvaViaScreenState) -> EvvaViaScreenState) {
        while (true) {
            val currentState = mutableState.value
            // The builder can run more than once when another update wins the race, so it must
            // only compute a state and do nothing else.
            val newState = newStateBuilder(currentState)
            if (mutableState.compareAndSet(currentState, newState)) {
                return
            }
        }
    }
}
