package com.alrato.groceries.features.trolley.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.featuretoggle.FeatureToggleHelper
import app.service.TrolleyRepository
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import presenter.TrolleyPresenterContract
import screen.TrolleyViewState

/**
 * The trolley tab's presenter: it keeps the cached trolley on screen, reloads it from the trolley
 * service on request and adds products for signed-in customers.
 */
class TrolleyPresenter(
    private val trolleyRepository: TrolleyRepository,
    private val authClient: AuthClient,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel(), TrolleyPresenterContract {

    private val isOAuthEnabled = featureToggleHelper.isOauthFlagEnabled

    private val state = MutableStateFlow(TrolleyViewState())
    override val viewState: StateFlow<TrolleyViewState> = state
    override val trolley: LiveData<TrolleyViewState> = state.asLiveData()

    private val addedQuantities = MutableSharedFlow<Quantity>()
    override val quantityAnnouncements: Flow<Quantity> = addedQuantities

    private val eventChannel = Channel<TrolleyPresenterContract.Event>(Channel.BUFFERED)
    override val events: Flow<TrolleyPresenterContract.Event> = eventChannel.receiveAsFlow()

    override fun refreshData() {
        // A signed-out customer has no trolley on the service: the tab shows the (empty) cache.
        if (authClient.isLoggedOut) return state.update { it.copy(loading = false, failed = false) }
        state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // The loaded trolley reaches the screen through the cache that observeTrolley reads.
            runCatching { trolleyRepository.loadTrolley() }
                .onSuccess { state.update { it.copy(loading = false) } }
                .onFailure { state.update { it.copy(loading = false, failed = true) } }
        }
    }

    override suspend fun observeTrolley() {
        // Each start of the screen reloads the trolley, then shows the cache as it changes.
        refreshData()
        combine(
            trolleyRepository.getTrolleyItemEntityDetails(),
            trolleyRepository.observeTrolley().filterNotNull(),
            trolleyRepository.observeConflicts().asFlow(),
        ) { items, cachedTrolley, conflicts -> Triple(items.filterNotNull(), cachedTrolley.trolleyTotals, conflicts) }
            .collect { (items, totals, conflicts) ->
                state.update { it.copy(items = items, totals = totals, conflicts = conflicts) }
            }
    }

    override fun doWhenSignedIn(action: () -> Unit) {
        if (!authClient.isLoggedOut) action() else eventChannel.trySend(TrolleyPresenterContract.Event.SignIn(isOAuthEnabled))
    }

    override fun showProductOptions(product: Product) {
        eventChannel.trySend(TrolleyPresenterContract.Event.ProductOptions(product.lineNumber))
    }

    override fun addProduct(product: Product, position: Int, screen: FirebaseScreen) {
        // One more than the line holds: the trolley service takes the quantity sent as the line's new total.
        val quantity = product.trolleyQuantity.inc()
        viewModelScope.launch {
            // The screen name is the request's token, so the trolley service can tell where the
            // add came from.
            runCatching {
                trolleyRepository.addItemsToTrolley(listOf(product.lineNumber to quantity), screen.value, false)
            }
                .onSuccess { addedQuantities.emit(quantity) }
                .onFailure { state.update { it.copy(failed = true) } }
        }
    }

    override fun changeQuantity(product: Product, quantity: Quantity) {
        viewModelScope.launch {
            // The cache takes the trolley the service holds after the change, totals included.
            runCatching { trolleyRepository.updateItemQuantity(product.lineNumber, quantity, FirebaseScreen.Trolley.value).await() }
                .onFailure { state.update { it.copy(failed = true) } }
        }
    }
}
