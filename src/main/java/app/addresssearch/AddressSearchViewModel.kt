/*
 * Loads the suggestions of a chosen address set into a shared state flow and turns a picked
 * suggestion into a navigation effect. selectAddressSet and retryLoad each cancel the previous set
 * load and start a new one on the IO dispatcher. Both then go through loadAddressSet, which checks
 * connectivity, fetches, and writes a success or error copy of the state. selectSuggestion runs on
 * its own, is not tracked by loadJob, and reports its outcome only through effects. State copies
 * keep clickedAddressSet, so retryLoad can reload the set that was last chosen.
 */
package app.addresssearch

import app.address2.AddressFromSuggestionFetcher
import app.address2.ResultSetAddressSuggestionsFetcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.domain.core.address.Address
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.caldetia.errors.CaldeTiaError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import address.mapping.AddressMapper
import address.mapping.AddressSuggestionMapper
import app.result.Box
import search.useraddress.SearchUserAddressElement as SearchAddressElement
import address.state.AddressSetViewState

class AddressSearchViewModel(
    private val addressSuggestionUiTransformer: AddressSuggestionMapper,
    private val selectedSuggestedAddressTransformer: AddressMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val searchAddressSuggestionsWithId: ResultSetAddressSuggestionsFetcher,
    private val getFullAddressFromSuggestion: AddressFromSuggestionFetcher,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2
) : ViewModel(), AddressSearchViewModelContract {

    companion object {

        private const val TAG = "SearchUserAddressSharedViewModel"
    }

    /**
     * With no replay or buffer, emit suspends until every current collector takes the effect, and
     * an effect emitted while nothing collects is dropped.
     */
    override val effects = MutableSharedFlow<SearchEffect>()
    override val state = MutableStateFlow(AddressSetViewState())
    override val selectionEvents = MutableSharedFlow<SelectionEvent>()

    /**
     * Holds the latest set load so that a new selection or a retry can cancel it before starting
     * its own.
     */
    private var loadJob: Job? = null

    private suspend fun emitError(errorState: CaldeTiaError) = effects.emit(
        SearchEffect.ShowFailedRequestError(errorState)
    )

    private suspend fun loadAddressSet(setId: String) {
        // Offline, the fetch is skipped and only the error becomes NO_NETWORK; every other field
        // of the current state is kept.
        if (!connectivityHandler.isConnected()) {
            setNoNetworkState()
            return
        }
        val result = searchAddressSuggestionsWithId.fetchResultSetSuggestions(setId)
        // A newer selection cancels this load, whose result (a failure, as the fetch catches the
        // cancellation) is then dropped.
        currentCoroutineContext().ensureActive()
        when (result) {
            is Box.Full -> state.value = toSuccessState(result.value)
            is Box.Empty -> state.value = toErrorState(result.cause)
        }
    }

    /**
     * Logs the cause but does not store it; the copy keeps the addresses and the clicked set and
     * sets only error to REQUEST_FAILED.
     */
    private fun toErrorState(cause: Throwable): AddressSetViewState {
        logger.logDebug(
            TAG,
            cause,
            "Failed to get addresses from address set.",
        )
        return state.value.copy(
            error = CaldeTiaError.REQUEST_FAILED
        )
    }

    /**
     * Each fetched result is mapped in order through mapResult; the error field is carried over
     * unchanged from the current state.
     */
    private fun toSuccessState(addresses: List<AddressSuggestion.Result>): AddressSetViewState =
        state.value.copy(
            addresses = addresses.map(addressSuggestionUiTransformer::mapResult)
        )

    private suspend fun emitRequestFailed(){
        emitError(CaldeTiaError.REQUEST_FAILED)
    }

    private suspend fun emitSelectedAddress(address: Address) {
        val selectedAddress = selectedSuggestedAddressTransformer.toAddress(address)
        effects.emit(SearchEffect.NavigateToAddressFormScreen(selectedAddress))
    }

    private fun setNoNetworkState() {
        state.value = state.value.copy(error = CaldeTiaError.NO_NETWORK)
    }

    /* region [Public functions] */

    override fun selectAddressSet(set: SearchAddressElement.AddressSet) {
        // Cancelling first means an older load that is still fetching is stopped at ensureActive
        // instead of overwriting the state of the newer set.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcherProvider.io()) {
            // Collectors are told to clear their selection before the state is reset; the emit
            // suspends until they receive it, so the reset waits for them.
            selectionEvents.emit(SelectionEvent.ClearSelection)
            // Builds a fresh state instead of copying, so addresses and errors from the previously
            // chosen set are discarded.
            state.value = AddressSetViewState(clickedAddressSet = set)
            loadAddressSet(setId = set.id)
        }
    }

    override fun retryLoad() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcherProvider.io()) {
            // Clears the error first so observers leave the error state while the set recorded by
            // the last selection is fetched again.
            state.value = state.value.copy(error = null)
            loadAddressSet(
                setId = state.value.clickedAddressSet.id
            )
        }
    }

    override fun selectSuggestion(suggestionId: String) {
        // Not stored in loadJob, so overlapping picks are never cancelled and each one emits its
        // own effect.
        viewModelScope.launch(dispatcherProvider.io()) {
            // Unlike a set load, a connectivity failure here goes to effects and leaves the state
            // untouched.
            if (!connectivityHandler.isConnected()) {
                emitError(CaldeTiaError.NO_NETWORK)
                return@launch
            }
            // A Full result is mapped and becomes a navigation effect; an Empty result becomes a
            // REQUEST_FAILED effect, and its cause is discarded.
            when (val result = getFullAddressFromSuggestion.fetchAddress(suggestionId)) {
                is Box.Full -> emitSelectedAddress(result.value)
                is Box.Empty -> emitRequestFailed()
            }
        }
    }
}
