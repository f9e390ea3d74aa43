package address.search

import app.device.LocationSearch
import app.device.LocationSearch.AnyLocation
import app.device.LocationSearch.CurrentLocation
import app.device.LocationSearch.Located
import app.caldetia.errors.CaldeTiaError
import app.ui.addresselements.AddressElement

/**
 * Represents the display state of a list of addresses.
 *
 * The [displayedItems] are immutable and a new are provided for a new state.
 */
public sealed class AddressSearchState<T : AddressElement>(
    private val searchTermState: LocationSearch,
    public open val displayedItems: List<T>,
    public open val fullScreenLoading: Boolean = false,
    public open val errorType: CaldeTiaError? = null,
    public open val throwable: Throwable? = null,
) {

    /**
     * Indicates that a search state has produced results.
     */
    public data class ResultsState<T : AddressElement>(
        private val searchTermState: LocationSearch,
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(searchTermState, displayedItems)

    /**
     * State while a text location search is in progress.
     */
    public data class SearchingLocationState<T : AddressElement>(
        val searchTermState: Located.TextSearch,
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(searchTermState, displayedItems)

    /**
     * State while a coordinates search is in progress.
     */
    public data class SearchingCoordinatesState<T : AddressElement>(
        val searchTermState: Located.CoordinatesSearch,
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(searchTermState, displayedItems)

    /**
     * Initial state showing the [defaultItems] for the [LocationSearch.CurrentLocation] search term state.
     */
    public data class InitialState<T : AddressElement>(
        private val defaultItems: List<T>,
    ) : AddressSearchState<T>(LocationSearch.CurrentLocation, defaultItems)

    /**
     * State used for the [LocationSearch.AnyLocation] search term state.
     */
    public data class ShortQueryState<T : AddressElement>(
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(LocationSearch.AnyLocation, displayedItems)

    /**
     * Full-screen loading state shown while the geo location is being looked up.
     */
    public data class LoadingGeoLocationState<T : AddressElement>(
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(CurrentLocation, displayedItems, fullScreenLoading = true)

    /**
     * State that represents a failed request, carrying an [errorType] or a [throwable].
     */
    public data class FailedState<T : AddressElement>(
        override val displayedItems: List<T> = emptyList(),
        override val errorType: CaldeTiaError? = null,
        override val throwable: Throwable? = null,
    ) : AddressSearchState<T>(CurrentLocation, displayedItems, errorType = errorType, throwable = throwable)

    /**
     * State for a text search that produced no results.
     * @property searchTerm The search term that was used
     */
    public data class NoResultsState<T : AddressElement>(
        private val searchTerm: String,
        override val displayedItems: List<T>,
    ) : AddressSearchState<T>(
        searchTermState = Located.TextSearch(searchTerm),
        displayedItems = displayedItems,
    )
}
