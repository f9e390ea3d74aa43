/*
 * Keeps the shopping-list screen state in one state flow. An offline flag follows network
 * availability, while callers set the indicator and prompt flags through the controller methods.
 * Every writer changes only its own field via update and copy, so network changes and setter calls
 * never reset each other's flags.
 */
package com.alrato.caldetia.presentation.shoppinglist.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import shoppinglistcore.BaseViewModel
import network.IsNetworkAvailableFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shoppinglistui.ShoppingListUiController
import shoppingliststate.ShoppingListUiState
import shoppinglistrepository.ShoppingListRepository
import events.EventsProvider

class CaldeTiaShoppingListViewModel(
    savedStateHandle: SavedStateHandle,
    shoppingListRepository: ShoppingListRepository,
    dispatcherProvider: DispatcherProvider,
    eventsProvider: EventsProvider,
    isNetworkAvailableFlow: IsNetworkAvailableFlow,
) : BaseViewModel(
    savedStateHandle = savedStateHandle,
    shoppingListRepository = shoppingListRepository,
    dispatcherProvider = dispatcherProvider,
    eventsProvider = eventsProvider,
),
    ShoppingListUiController {
    /**
     * All flags start false, so the screen looks online with no indicator or prompt until the
     * network flow emits or a setter runs.
     */
    override val uiState: MutableStateFlow<ShoppingListUiState> = MutableStateFlow(
        value = ShoppingListUiState(
            isIndicatorVisible = false,
            isPromptVisible = false,
            isOffline = false,
        ),
    )

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, and each value is inverted, so
            // an available network stores isOffline as false.
            isNetworkAvailableFlow.flow().collect { isNetworkAvailable ->
                updateOfflineState(!isNetworkAvailable)
            }
        }
    }

    private fun updateOfflineState(isOffline: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isOffline = isOffline)
        }
    }

    override fun setIndicatorVisible(visible: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isIndicatorVisible = visible)
        }
    }

    override fun setPromptVisible(visible: Boolean) {
        uiState.update { currentState ->
            currentState.copy(isPromptVisible = visible)
        }
    }
}
