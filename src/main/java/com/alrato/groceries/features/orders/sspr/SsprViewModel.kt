/*
 * Drives an order-confirmation web screen by exposing a read-only state flow that moves from
 * loading to loaded, or to error, as order data is refreshed. The order id comes from saved state,
 * and all three operations use it: the data refresh, URL building and cookie lookup. The last two
 * simply hand off to injected helpers, while the refresh runs in the view-model scope.
 */
package com.alrato.groceries.features.orders.sspr

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import buildtype.BuildTypeHelper
import app.checkout.tracking.CheckoutCookies
import com.alrato.core.fragments.WebNavigation
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import app.confirmation.OrderConfirmationState
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.orderconfirmation.OrderConfirmationDataLoader
import app.orderconfirmation.OrderConfirmationUrlBuilder
import app.url.EnvironmentUrls
import app.webview.WebViewModel

class SsprViewModel(
    savedStateHandle: SavedStateHandle,
    buildTypeHelper: BuildTypeHelper,
    featureToggleHelper: FeatureToggleHelper,
    urlProvider: EnvironmentUrls,
    private val getSsprUrl: OrderConfirmationUrlBuilder,
    private val refreshOrderAfterPaymentSuccess: OrderConfirmationDataLoader,
    private val getCheckoutCookies: CheckoutCookies,
) : WebViewModel(buildTypeHelper, featureToggleHelper, urlProvider), WebNavigation {

    /**
     * Starts from the default OrderConfirmationState until refreshOrder runs; only this class
     * writes to it, and observers see it through the read-only state.
     */
    private val _state: MutableStateFlow<OrderConfirmationState> =
        MutableStateFlow(OrderConfirmationState())
    val state: StateFlow<OrderConfirmationState> = _state

    private fun createLoadingState() = OrderConfirmationState(isLoading = true, hasError = false)

    private fun createErrorState() = OrderConfirmationState(isLoading = false, hasError = true)

    private fun createLoadedState(email: String?, orderConfirmationData: OrderConfirmationData) =
        OrderConfirmationState(
            email = email,
            orderConfirmationData = orderConfirmationData,
            isLoading = false,
            hasError = false
        )

    /**
     * The `!!` makes construction throw if the saved state has no "order_id", so every later call
     * can rely on a non-null id.
     */
    private val orderId = savedStateHandle.get<String>("order_id")!!

    // Any failure while refreshing moves the screen into the error state.
    fun refreshOrder() {
        // Each state factory builds a new object, so the error state also drops any email or data
        // loaded earlier.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            _state.update { createErrorState() }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            _state.update { createLoadingState() }
            // The loader's result is unpacked by position: its first component becomes the email
            // and its second the confirmation data.
            val (email, orderConfirmationData) = refreshOrderAfterPaymentSuccess.loadConfirmationData(orderId)
            _state.update { createLoadedState(email, orderConfirmationData) }
        }
    }

    fun getSsprUrl(): String {
        // Here getSsprUrl is the injected URL builder property, not this method.
        return getSsprUrl.buildOrderUrl(orderId)
    }

    suspend fun getCheckoutCookies(): List<String> {
        return getCheckoutCookies.getCheckoutCookies()
    }
}
