/*
 * A view model drives a checkout web view by turning each WebView event passed to onEvent into
 * either a screen state change or a one-off URL action. The screen state sits in a StateFlow that
 * changes only through updateState, and the reducer builds each loading, idle, retry or
 * auth-redirect state. On init, cookies are fetched in a coroutine before the state gets an auth
 * redirect to the checkout URL built from the saved "pricingTierId". URL overrides emit Proceed,
 * Cancel or OpenLink on the effects flow.
 */
package app.checkout3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buildtype.BuildTypeHelper
import app.checkout.tracking.CheckoutCookies
import app.valtavia.state.AuthWebStateReducer
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import checkout.web.CheckoutScreenState
import checkout.web.UrlAction
import checkout.web.WebViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class CheckoutViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutViewStateProvider: AuthWebStateReducer,
    private val getCheckoutCookies: CheckoutCookies,
    private val urlProvider: EnvironmentUrls,
    private val buildTypeHelper: BuildTypeHelper,
    val logger: Logger,
    featureToggleHelper: FeatureToggleHelper
) : ViewModel() {

    companion object {
        private const val STRIPE_DOMAIN = "https://stripe.com/"
    }

    private val mutableState = MutableStateFlow(
        CheckoutScreenState(
            showBypassButtons = buildTypeHelper.isBuildTypeAllowed()
        )
    )
    val state: StateFlow<CheckoutScreenState> = mutableState.asStateFlow()

    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val mutableEffects = MutableSharedFlow<UrlAction>()
    val effects: Flow<UrlAction> = mutableEffects.asSharedFlow()

    private var cookies: List<String>? = null

    val featureEnabled: Boolean = featureToggleHelper.isBottomNavigationEnabled

    private fun setProcessing(
        processing: Boolean,
        callback: () -> Unit
    ) = updateState { currentState ->
        checkoutViewStateProvider.withRetryState(currentState, processing) {
            updateState { state -> checkoutViewStateProvider.withIdleState(state) }
            callback()
        }
    }

    private fun loadCookies() {
        viewModelScope.launch {
            // Assigned before the state update in the same coroutine, which is what the cookies!!
            // below relies on.
            cookies =
                getCheckoutCookies.getCheckoutCookies()
            updateState { currentState ->
                checkoutViewStateProvider.withAuthRedirect(
                    currentState,
                    urlProvider.getValtaViaCheckoutUrl(
                        savedStateHandle.get<String>("pricingTierId")!!
                    ),
                    cookies!!
                )
            }
        }
    }

    private fun clearError() =
        updateState { currentState ->
            checkoutViewStateProvider.withIdleState(currentState)
        }

    private fun handleRedirectUrl(url: String) {
        // Compare without the query string
        val baseUrl = url.substringBefore('?')
        viewModelScope.launch {
            mutableEffects.emit(
                when (baseUrl) {
                    successUrl() -> UrlAction.Proceed
                    cancelUrl() -> UrlAction.Cancel
                    else -> UrlAction.OpenLink(url, url.contains(STRIPE_DOMAIN))
                }
            )
        }
    }

    private fun resetState() =
        updateState { currentState ->
            checkoutViewStateProvider.withLoadingState(currentState)
        }

    private fun successUrl(): String =
        urlProvider.valtaViaCheckoutSuccessUrl

    private fun cancelUrl(): String =
        urlProvider.valtaViaMarketingPageUrl

    /**
     * update retries the builder if another update lands at the same time, so a builder may run
     * more than once.
     */
    private fun updateState(newStateBuilder: (CheckoutScreenState) -> CheckoutScreenState) {
        mutableState.update(newStateBuilder)
    }

    fun onEvent(event: WebViewEvent) {
        when (event) {
            is WebViewEvent.OnInitView -> loadCookies()
            is WebViewEvent.OnPageStartedLoading -> resetState()
            is WebViewEvent.OnPageLoaded -> clearError()
            is WebViewEvent.OnError -> setProcessing(
                event.isNetworkAvailable,
                event.retryAction
            )
            is WebViewEvent.OnOverrideUrlLoading -> handleRedirectUrl(event.url)
        }
    }

    /**
     * True only for release builds.
     */
    fun isLiveMode(): Boolean {
        return buildTypeHelper.isReleaseBuild()
    }
}
