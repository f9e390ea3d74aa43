/*
 * Drives an address search screen by turning submitted search terms into a stream of view states
 * written to viewState. Terms from dispatchEvent go into a replaying shared flow, are checked for
 * connectivity and validated into a LocationSearch, then mapped to states. Each accepted term
 * first yields the factory's searching state, then, for text or coordinate searches, a result
 * state built from the subclass fetch methods. The latest-only operators cancel work for a
 * superseded term, so only the newest term can finish. Failures, including being offline, become
 * Empty boxes that errorToViewState turns into error states.
 */
package address.search

import address.search.AddressSearchState.SearchingCoordinatesState
import address.search.AddressSearchState.SearchingLocationState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.search.AddressSearchAction
import app.address.search.AddressSearchAction.OnErrorRetry
import app.address.search.AddressSearchAction.OnSearchTermUpdate
import app.address.search.SearchAddressViewModel
import app.connectivity.ConnectivityHandler2
import app.device.AddressSearchTerm
import app.device.LocationSearch
import app.device.LocationSearch.Located
import app.dispatch.DispatcherProvider
import app.error2.SilentFailure
import app.permissions.LocationPermissionsSettings
import app.permissions.LocationPermissionsSettings.LocationPermissionsEvent
import app.permissions.model.PermissionsGrantState
import app.result.Box
import app.result.Box.Empty
import app.result.Box.Full
import app.caldetia.errors.CaldeTiaError
import app.settings.SearchTermProcessor
import app.ui.addresselements.AddressElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

public abstract class AddressSearchViewModel<T : AddressElement>(
    protected val viewStateProvider: SearchStateFactory<T>,
    private val validateSearchTerm: SearchTermProcessor,
    dispatcherProvider: DispatcherProvider,
    private val appLocationPermissionsUserProperty: LocationPermissionsSettings,
    private val connectivityHandler: ConnectivityHandler2
) : ViewModel(), SearchAddressViewModel<T> {

    /**
     * Nothing in this class sets this to a non-null value; submitSearchTerm only clears it when a
     * different term arrives, and getSourceLabel compares it with the latest submitted term.
     */
    protected var lastSearchTerm: AddressSearchTerm? = null

    /**
     * Written in applyResult on the viewModelScope context but read by distinctUntilChanged
     * upstream of flowOn on the io dispatcher, so the write must be visible across threads.
     */
    @Volatile
    private var lastResultFailed = false

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails or suspends, and the latest term stays
     * available to first() in getSourceLabel.
     */
    private val searchTermEvents = MutableSharedFlow<AddressSearchTerm>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    final override val viewState: MutableStateFlow<AddressSearchState<T>> = MutableStateFlow(
        viewStateProvider.createState(
            LocationSearch.CurrentLocation
        )
    )

    init {
        // A repeated equal validated term is dropped only if the previous result succeeded, so the
        // same term after a failure is searched again. Everything above flowOn, including
        // validation and fetching, runs on io, while applyResult runs in viewModelScope's context.
        validatedSearchTerms()
            .distinctUntilChanged { old, new -> old == new && !lastResultFailed }
            .flatMapLatest(::mapSearchResults)
            .flowOn(dispatcherProvider.io())
            .onEach(::applyResult)
            .launchIn(viewModelScope)
    }

    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        appLocationPermissionsUserProperty.track(
            LocationPermissionsEvent(PermissionsGrantState.from(permissions))
        )
    }

    /**
     * Retry takes the same path as an update; it re-runs an unchanged term only because
     * lastResultFailed lets it past the duplicate filter.
     */
    final override fun dispatchEvent(event: AddressSearchAction) {
        when (event) {
            is OnSearchTermUpdate -> submitSearchTerm(newAddressSearchTerm = event.addressSearchTerm)
            is OnErrorRetry -> submitSearchTerm(newAddressSearchTerm = event.addressSearchTerm)
        }
    }

    /**
     * Before any term is submitted, first() suspends until one arrives. Afterwards "Geolocation"
     * is returned only when lastSearchTerm equals the most recent submission.
     */
    protected suspend fun getSourceLabel(): String {
        val searchTerm = lastSearchTerm ?: return "Manually entered"
        val currentGeolocationTerm = searchTermEvents.first()
        if (searchTerm == currentGeolocationTerm) return "Geolocation"
        return "Manually entered"
    }

    /**
     * SilentFailure is what validatedSearchTerms emits when offline, so it maps to NO_NETWORK; any
     * other cause maps to REQUEST_FAILED.
     */
    protected open fun errorToViewState(cause: Throwable): AddressSearchState<T> {
        return when (cause) {
            is SilentFailure -> {
                viewStateProvider.createErrorState(CaldeTiaError.NO_NETWORK)
            }
            else -> {
                viewStateProvider.createErrorState(CaldeTiaError.REQUEST_FAILED)
            }
        }
    }

    protected fun submitSearchTerm(newAddressSearchTerm: AddressSearchTerm) {
        // The clear runs before the emit, so a different term has already reset lastSearchTerm
        // when the pipeline receives it.
        if (lastSearchTerm != null) {
            clearStaleSearchTerm(newAddressSearchTerm)
        }
        searchTermEvents.tryEmit(newAddressSearchTerm)
    }

    private fun applyResult(result: Box<AddressSearchState<T>>) {
        // The flag is set before the state update, so the next duplicate check already knows
        // whether this result failed.
        lastResultFailed = result is Empty
        viewState.update {
            when (result) {
                is Full -> result.value
                is Empty -> errorToViewState(result.cause)
            }
        }
    }

    private fun clearStaleSearchTerm(newAddressSearchTerm: AddressSearchTerm) {
        if (lastSearchTerm != newAddressSearchTerm) {
            lastSearchTerm = null
        }
    }

    protected abstract suspend fun fetchPartialTermResults(searchTerm: Located.TextSearch): List<T>

    protected abstract suspend fun fetchValidTermResults(searchTerm: Located.CoordinatesSearch): List<T>

    /**
     * Coordinate searches fetch at once, with no waiting period, unlike text searches.
     */
    private suspend fun searchValidTerm(validSearchTerm: Located.CoordinatesSearch): AddressSearchState<T> {
        val results = fetchValidTermResults(validSearchTerm)
        return viewStateProvider.createResultState(
            usedTermState = validSearchTerm,
            results = results
        )
    }

    private suspend fun searchPartialTerm(validSearchTerm: Located.TextSearch): AddressSearchState<T> {
        // A newer search term cancels this wait before the request is made
        delay(1500)
        val results = fetchPartialTermResults(validSearchTerm)
        return viewStateProvider.createResultState(
            usedTermState = validSearchTerm,
            results = results
        )
    }

    private suspend fun mapSearchResults(
        searchTermResult: Box<LocationSearch>
    ): Flow<Box<AddressSearchState<T>>> {
        // Emits the searching state first so the screen updates before fetching. Any other state
        // kind ends the flow after that single emission.
        return flow<Box<AddressSearchState<T>>> {
            when (searchTermResult) {
                is Full -> {
                    val createState = viewStateProvider.createState(searchTermState = searchTermResult.value)
                    emit(Full(createState))
                    when (createState) {
                        is SearchingLocationState -> emit(Full(searchPartialTerm(createState.searchTermState)))
                        is SearchingCoordinatesState -> emit(Full(searchValidTerm(createState.searchTermState)))
                        else -> {
                            // no-op
                        }
                    }
                }
                is Empty -> emit(Empty(searchTermResult.cause))
            }
        }.catch {
            // Exceptions from the factory or the fetch methods become Empty, so the collector
            // keeps running and shows an error state.
            emit(Empty(cause = it))
        }
    }

    private fun validatedSearchTerms(): Flow<Box<LocationSearch>> {

        return searchTermEvents
            .transformLatest { searchTerm ->
                if (connectivityHandler.isConnected()) {
                    emit(Full(validateSearchTerm.search(searchTerm)))
                } else {
                    emit(Empty(SilentFailure))
                }
            }
    }
}
