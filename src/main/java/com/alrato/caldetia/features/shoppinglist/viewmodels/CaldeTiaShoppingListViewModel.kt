/*
 * Keeps the shopping list screen's UI state in a single state flow. An offline flag follows the
 * network availability stream for the view model's lifetime. Callers toggle spinner and banner
 * visibility through the contract's setters.
 */
package com.alrato.caldetia.features.shoppinglist.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import events.EventsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.NetworkAvailabilityFlow
import repository.ShoppingListRepository
import shoppinglist.ShoppingListViewModelContract
import shoppingliststate.ShoppingListUiState
import viewmodel.BaseViewModel

class CaldeTiaShoppingListViewModel(
	savedStateHandle: SavedStateHandle,
	shoppingListRepository: ShoppingListRepository,
	dispatcherProvider: DispatcherProvider,
	eventsProvider: EventsProvider,
	isNetworkAvailableFlow: NetworkAvailabilityFlow,
) : BaseViewModel(savedStateHandle, shoppingListRepository, dispatcherProvider, eventsProvider),
	ShoppingListViewModelContract {

	/**
	 * All three flags start false. Every change goes through update, which swaps in a copy
	 * atomically so concurrent writers don't lose each other's fields.
	 */
	override val state: MutableStateFlow<ShoppingListUiState> =
		MutableStateFlow(ShoppingListUiState(false, false, false))

	init {
		// Collection lasts as long as viewModelScope, so the offline flag tracks connectivity
		// until the view model is cleared.
		viewModelScope.launch {
			isNetworkAvailableFlow.flow.collect {
				setNetworkAvailable(it)
			}
		}
	}

	private fun setNetworkAvailable(isNetworkAvailable: Boolean) {
		state.update {
			// Inverted because the flow reports availability: an emission of true sets isOffline
			// to false.
			it.copy(isOffline = !isNetworkAvailable)
		}
	}

	override fun setSpinnerVisible(visible: Boolean) {
		state.update { it.copy(spinnerVisible = visible) }
	}

	override fun setBannerVisible(visible: Boolean) {
		state.update { it.copy(bannerVisible = visible) }
	}
}
