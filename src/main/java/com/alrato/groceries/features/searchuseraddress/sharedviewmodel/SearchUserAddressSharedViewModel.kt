/*
 * Loads the address suggestions for a chosen address set into uiState, and turns a tapped
 * suggestion into a full address that goes out on actions. Choosing a set replaces the whole
 * state, and onRetry fetches again using the set id stored in that state. A failed or offline
 * fetch of suggestions is shown through uiState.errorType. A failed or offline suggestion lookup
 * is emitted as an ErrorState action instead. Every handler runs its work in a coroutine on the io
 * dispatcher.
 */
package com.alrato.groceries.features.searchuseraddress.sharedviewmodel

import addressitems.AddressItem
import addresssuggestions.AddressSuggestions.AddressSuggestion
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.domain.core.address.Address
import connectivity.ConnectivityHandler
import dispatchers.DispatcherProvider
import errors.ErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import results.CacheResult
import searchaddress.SearchUserAddressContract
import searchaddressmappers.AddressSuggestionMapper
import searchaddressmappers.SelectedSuggestedAddressMapper
import searchaddressstate.SearchUserAddressUiState
import searchaddressusecases.GetFullAddressFromSuggestion
import searchaddressusecases.SearchAddressSuggestionsWithId

class SearchUserAddressSharedViewModel(
    private val addressSuggestionUiTransformer: AddressSuggestionMapper,
    private val selectedSuggestedAddressTransformer: SelectedSuggestedAddressMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val searchAddressSuggestionsWithId: SearchAddressSuggestionsWithId,
    private val getFullAddressFromSuggestion: GetFullAddressFromSuggestion,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(),
    SearchUserAddressContract {

    companion object {
        private const val TAG = "SearchUserAddressSharedViewModel"
    }

    /**
     * These shared flows have no replay or buffer, so an emit with no current collector is dropped
     * and is not delivered later.
     */
    override val actions: MutableSharedFlow<SearchUserAddressAction> = MutableSharedFlow()
    override val uiState: MutableStateFlow<SearchUserAddressUiState> = MutableStateFlow(SearchUserAddressUiState())
    override val events: MutableSharedFlow<SearchUserAddressEvent> = MutableSharedFlow()

    override fun onAddressSetSelected(set: AddressItem.Set) {
        viewModelScope.launch(dispatcherProvider.io()) {
            events.emit(SearchUserAddressEvent.ResetSearch)
            // Builds a fresh state rather than copying, so addresses and any error from the
            // previous set are discarded.
            uiState.value = SearchUserAddressUiState(selectedSet = set)
            fetchAddresses(set.id)
        }
    }

    override fun onRetry() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Clears the error before fetching, so the error screen goes away while the retry
            // runs. fetchAddresses sets it again if the device is still offline or the request
            // fails.
            uiState.value = uiState.value.copy(errorType = null)
            val setId = uiState.value.selectedSet.id
            fetchAddresses(setId)
        }
    }

    override fun onSuggestionSelected(suggestionId: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Failures here go out as a one-off ErrorState action and leave uiState untouched.
            if (!connectivityHandler.isConnected()) {
                sendErrorState(ErrorType.NO_NETWORK)
                return@launch
            }

            val fullAddress = getFullAddressFromSuggestion.getFullAddress(suggestionId)
            when (fullAddress) {
                is CacheResult.Success -> sendAddressSelected(fullAddress.value)
                is CacheResult.Failure -> sendRequestFailed()
            }
        }
    }

    private suspend fun sendErrorState(errorState: ErrorType) {
        actions.emit(SearchUserAddressAction.ErrorState(errorState))
    }

    private suspend fun sendAddressSelected(address: Address) {
        val mapped = selectedSuggestedAddressTransformer.map(address)
        actions.emit(SearchUserAddressAction.AddressSelected(mapped))
    }

    private fun showNoNetwork() {
        uiState.value = uiState.value.copy(errorType = ErrorType.NO_NETWORK)
    }

    private suspend fun sendRequestFailed() {
        sendErrorState(ErrorType.REQUEST_FAILED)
    }

    private suspend fun fetchAddresses(setId: String) {
        if (!connectivityHandler.isConnected()) {
            showNoNetwork()
            return
        }

        // A success replaces the address list, while a failure keeps the current list and only
        // sets errorType.
        uiState.value = when (val result = searchAddressSuggestionsWithId.search(setId)) {
            is CacheResult.Success -> toUiState(result.value)
            is CacheResult.Failure -> toErrorUiState(result.error)
        }
    }

    /**
     * Maps each suggestion in order, and copy leaves selectedSet and errorType as they are.
     */
    private fun toUiState(addresses: List<AddressSuggestion>): SearchUserAddressUiState = uiState.value.copy(
        addresses = addresses.map { address ->
            addressSuggestionUiTransformer.map(address)
        }
    )

    /**
     * Logs the cause under TAG before the error state is returned.
     */
    private fun toErrorUiState(cause: Throwable): SearchUserAddressUiState {
        logger.error(
            TAG,
            cause,
            "Failed to get addresses from address set."
        )
        return uiState.value.copy(errorType = ErrorType.REQUEST_FAILED)
    }
}
