/*
 * Turns a location search term, an error or a search message into an AddressSearchState for
 * display. createState picks the state from the kind of search term, while public helpers build
 * the failed, loading, no-results and search states directly. Lists come from the
 * AddressListProvider, read at each call, and from the fixed default addresses. Subclasses build
 * result states through createResultState.
 */
package address.search

import app.device.LocationSearch
import app.device.LocationSearch.AnyLocation
import app.device.LocationSearch.CurrentLocation
import app.device.LocationSearch.Located
import app.caldetia.errors.CaldeTiaError
import app.ui.addresselements.AddressElement

/**
 * Builds [AddressSearchState]s from the [defaultAddressesToDisplay] and the lists supplied by
 * [searchAddressListProvider].
 */
public abstract class SearchStateFactory<T : AddressElement>(
    private val defaultAddressesToDisplay: List<T>,
    private val searchAddressListProvider: AddressListProvider<T>,
) {
    private fun createInitialState(): AddressSearchState<T> =
        AddressSearchState.InitialState(mergeAddressLists())

    private fun createSearchingCoordinatesState(
        searchTermState: Located.CoordinatesSearch,
    ): AddressSearchState<T> = AddressSearchState.SearchingCoordinatesState(
        searchTermState = searchTermState,
        displayedItems = searchAddressListProvider.locationSearchResults,
    )

    private fun createSearchingLocationState(
        searchTermState: Located.TextSearch,
    ): AddressSearchState<T> = AddressSearchState.SearchingLocationState(
        searchTermState = searchTermState,
        displayedItems = searchAddressListProvider.locationSearchResults,
    )

    private fun createShortQueryState(): AddressSearchState<T> =
        AddressSearchState.ShortQueryState(
            displayedItems = searchAddressListProvider.shortQueryAddresses,
        )

    /**
     * Keeps favourites and defaults visible alongside the throwable, unlike createErrorState,
     * which clears the list.
     */
    public fun createFailedState(
        throwable: Throwable,
    ): AddressSearchState<T> = AddressSearchState.FailedState(
        displayedItems = mergeAddressLists(),
        throwable = throwable,
    )

    public fun createErrorState(
        errorType: CaldeTiaError,
    ): AddressSearchState<T> = AddressSearchState.FailedState(
        displayedItems = emptyList(),
        errorType = errorType,
    )

    /**
     * Shows the merged favourites and defaults beneath the full-screen loader.
     */
    public fun createLoadingGeoLocationState(): AddressSearchState<T> =
        AddressSearchState.LoadingGeoLocationState(
            displayedItems = mergeAddressLists(),
        )

    public fun createNoResultsState(): AddressSearchState<T> =
        AddressSearchState.NoResultsState(
            searchTerm = "",
            displayedItems = searchAddressListProvider.initialAddresses,
        )

    /**
     * Runs the provider's text search on each call and wraps its results, whatever their count, in
     * a NoResultsState that holds message as the term.
     */
    public fun createSearchState(
        message: String,
    ): AddressSearchState<T> = AddressSearchState.NoResultsState(
        searchTerm = message,
        displayedItems = searchAddressListProvider.searchAddresses(message),
    )

    /**
     * Maps CurrentLocation to the merged initial list and AnyLocation to the short-query
     * addresses. Text and coordinate searches get the provider's location results and keep their
     * term in the state.
     */
    public fun createState(
        searchTermState: LocationSearch,
    ): AddressSearchState<T> = when (searchTermState) {
        is CurrentLocation -> createInitialState()
        is AnyLocation -> createShortQueryState()
        is Located.TextSearch -> createSearchingLocationState(searchTermState)
        is Located.CoordinatesSearch -> createSearchingCoordinatesState(searchTermState)
    }

    /**
     * Copies favourites into a new list before appending defaults, so the provider's list is not
     * modified. Favourites come first and duplicates stay: favourites [A, B] with defaults [B]
     * gives [A, B, B].
     */
    private fun mergeAddressLists(): List<T> {
        val favouriteLocations: MutableList<T> =
            searchAddressListProvider.favoriteAddresses.toMutableList()
        favouriteLocations.addAll(defaultAddressesToDisplay)
        return favouriteLocations
    }

    public abstract fun createResultState(
        usedTermState: Located,
        results: List<T>,
    ): AddressSearchState<T>
}
