/*
 * Keeps the shopping list screen's top app bar state in one state flow, which starts with actions,
 * shadow and network banner all hidden. On construction it collects network status and shows the
 * banner whenever the network is reported unavailable. Header and footer visibility calls from the
 * view switch the shadow and the actions. Each change goes through update with copy, so only one
 * field changes and the others keep their current values.
 */
package app.shoppinglist3

import analytics5.EventFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.eligibility.NetworkStatusProvider
import app.featuretoggle.FeatureToggleHelper
import app.shoppinglist.ShoppingListRepository
import app.shoppinglist.viewmodel.ShoppingListViewModel as BaseShoppingListViewModel
import app.topbar.TopAppBarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.ShoppingListView

class ShoppingListViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    shoppingListRepository: ShoppingListRepository,
    dispatcherProvider: DispatcherProvider,
    eventsProvider: EventFactory,
    isNetworkAvailableFlow: NetworkStatusProvider,
    featureToggleHelper: FeatureToggleHelper,
) : BaseShoppingListViewModel(
    savedStateHandle = savedStateHandle,
    shoppingListRepository = shoppingListRepository,
    dispatcherProvider = dispatcherProvider,
    eventsProvider = eventsProvider,
    featureToggleHelper = featureToggleHelper
), ShoppingListView {

    private val state = MutableStateFlow(
        TopAppBarState(showTopAppBarActions = false, showTopAppBarShadow = false, showNetworkBanner = false)
    )

    init {
        // Collection lasts as long as viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            isNetworkAvailableFlow.observeNetworkStatus().collect { updateOffline(it) }
        }
    }

    override fun setHeaderVisible(visible: Boolean) {
        sessionUpdates.update { it.copy(showTopAppBarShadow = visible) }
    }

    override fun setFooterVisible(visible: Boolean) {
        sessionUpdates.update { it.copy(showTopAppBarActions = visible) }
    }

    /**
     * Returns the private flow itself rather than a copy, so view writes and observer reads share
     * one state.
     */
    override val sessionUpdates: MutableStateFlow<TopAppBarState>
        get() = state

    private fun updateOffline(isNetworkAvailable: Boolean) {
        sessionUpdates.update { it.copy(showNetworkBanner = !isNetworkAvailable) }
    }
}
