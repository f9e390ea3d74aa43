/*
 * Drives a pricing marketing screen. UI events enter through handleEvent, state changes pass
 * through the reducer into a StateFlow, and one-shot navigation leaves through a SharedFlow.
 * Initialising first checks a kill switch, then either shows a retry state or loads page info,
 * moving through loading to pricing or retry state. Selecting a tier stores its ids in state, and
 * continuing logs an analytics event and then emits navigation built from those ids. Terms and
 * external link clicks emit an open-link effect.
 */
package app.checkout3

import analytics.FirebaseEventTracker
import app.valtavia.ValtaViaMarketingPageUseCase
import app.valtavia.KillSwitchUseCase
import app.valtavia.marketing.MarketingPageEvent
import app.valtavia.marketing.MarketingPageNavigation
import app.valtavia.marketing.MarketingPageScreenState
import app.valtavia.state.ValtaViaOptionsReducer
import app.featuretoggle.FeatureToggleHelper
import app.url.UrlProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaMarketingPageInfo
import com.alrato.sdk.shared.exceptions.NetworkException
import valtavia.analytics.ContinueValtaViaEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class ValtaViaMarketingViewModel(
    private val viewStateProvider: ValtaViaOptionsReducer,
    private val getMarketingPageInfo: ValtaViaMarketingPageUseCase,
    private val isKillSwitchEnabled: KillSwitchUseCase,
    private val urlProvider: UrlProvider,
    private val firebaseEventTracker: FirebaseEventTracker,
    val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {
    /**
     * Starts from the reducer's initial state, and every later change goes through updateState.
     */
    private val mutableState = MutableStateFlow(viewStateProvider.initialState())
    val state: StateFlow<MarketingPageScreenState> = mutableState.asStateFlow()

    /**
     * Created with no replay or buffer, so a navigation emitted while nothing collects effects is
     * dropped rather than delivered later.
     */
    private val mutableEffects = MutableSharedFlow<MarketingPageNavigation>()
    val effects: SharedFlow<MarketingPageNavigation> = mutableEffects.asSharedFlow()

    /**
     * Read from the toggle helper once, when the ViewModel is constructed.
     */
    val featureToggleEnabled = featureToggleHelper.isBottomNavigationEnabled

    /**
     * Sets the loading state first so the screen shows progress while the use case runs, then
     * replaces it with pricing options on success or a retry state on failure.
     */
    private suspend fun fetchMarketingPageInfo() {
        updateState { viewStateProvider.loadingState() }

        getMarketingPageInfo.getMarketingPageInfo()
            .onSuccess { info -> applyPageInfo(info) }
            .onFailure { exception -> applyError(exception) }
    }

    /**
     * Reads both selected ids when the coroutine runs, so it expects a tier to be selected
     * already, which applyPageInfo ensures by preselecting the first tier.
     */
    private fun emitCheckoutUrls() {
        viewModelScope.launch {
            val currentState = mutableState.value
            val selectedEvvaViaId = currentState.selectedEvvaViaId!!
            val selectedPricingTierId = currentState.selectedPricingTierId!!
            mutableEffects.emit(
                MarketingPageNavigation.NavigateToEvvaVia(
                    evvaViaId = selectedEvvaViaId,
                    priceId = selectedPricingTierId,
                )
            )
        }
    }

    /**
     * A NetworkException sets isNetworkAvailable to false, and any other error sets it to true.
     * Retrying from this state refetches page info only and does not check the kill switch again.
     */
    private fun applyError(error: Throwable) {
        updateState { currentState ->
            viewStateProvider.withRetryState(
                currentState = currentState,
                isNetworkAvailable = error !is NetworkException,
                onRetry = { viewModelScope.launch { fetchMarketingPageInfo() } }
            )
        }
    }

    /**
     * Used when the kill switch is active. Its retry reruns onInitView, so the switch is checked
     * again before any fetch.
     */
    private fun showRetryState() {
        updateState { currentState ->
            viewStateProvider.withRetryState(
                currentState = currentState,
                isNetworkAvailable = true,
                onRetry = ::onInitView
            )
        }
    }

    /**
     * Tracking is synchronous and happens before the launched emission, so the event is logged
     * even if no collector receives the navigation.
     */
    private fun onPageRefresh() {
        trackScreenView()
        emitCheckoutUrls()
    }

    /**
     * Preselects the first returned tier, taking both its id and its evvaViaId. For tiers [A, B],
     * A stays selected until an OnTierSelected event arrives.
     */
    private fun applyPageInfo(info: ValtaViaMarketingPageInfo) {
        updateState { currentState ->
            viewStateProvider.withPricingOptions(
                currentState = currentState,
                tiers = info.pricingTiers,
                selectedPricingTierId = info.pricingTiers.first().id,
                selectedEvvaViaId = info.pricingTiers.first().evvaViaId,
                faqs = info.faqs,
                configurableMessage = info.configurableMessage
            )
        }
    }

    private fun emitNavigateUrl(url: String) {
        viewModelScope.launch {
            mutableEffects.emit(MarketingPageNavigation.OpenLink(url))
        }
    }


    /**
     * Runs in viewModelScope, so the check and any fetch are cancelled when the ViewModel is
     * cleared.
     */
    private fun onInitView() {
        viewModelScope.launch {
            // A failed check is treated as an active kill switch
            val isKillSwitchActive = isKillSwitchEnabled.isKillSwitchEnabled().getOrElse { true }

            if (isKillSwitchActive) {
                showRetryState()
            } else {
                fetchMarketingPageInfo()
            }
        }

    }

    /**
     * The terms link comes from UrlProvider, whereas OnExternalLinkClicked carries its own URL in
     * the event.
     */
    private fun emitUrlFromProvider() {
        viewModelScope.launch {
            mutableEffects.emit(MarketingPageNavigation.OpenLink(urlProvider.valtaViaTermsUrl))
        }
    }

    private fun trackScreenView() {
        firebaseEventTracker.track(
            ContinueValtaViaEvent()
        )
    }

    /**
     * Both ids come from the same event and are stored together, so the pair later emitted on
     * continue stays matched.
     */
    private fun selectPricingTier(tierId: String, evvaViaId: String) {
        updateState { currentState ->
            viewStateProvider.withSelectedTier(
                currentState = currentState,
                pricingTierId = tierId,
                evvaViaId = evvaViaId
            )
        }
    }

    /**
     * MutableStateFlow.update retries when the state changes concurrently, so the builder may run
     * more than once and should stay free of side effects.
     */
    private fun updateState(
        newStateBuilder: (MarketingPageScreenState) -> MarketingPageScreenState
    ) {
        mutableState.update {
            newStateBuilder(it)
        }
    }

    /**
     * Single entry point for the UI, and each event maps to one private handler.
     */
    fun handleEvent(event: MarketingPageEvent) {
        when (event) {
            is MarketingPageEvent.OnInitView -> onInitView()

            is MarketingPageEvent.OnTierSelected -> selectPricingTier(
                event.tierId,
                event.evvaViaId
            )

            is MarketingPageEvent.OnTermsClicked -> emitUrlFromProvider()

            is MarketingPageEvent.OnExternalLinkClicked -> emitNavigateUrl(event.url)

            is MarketingPageEvent.OnContinue -> onPageRefresh()

        }
    }
}
