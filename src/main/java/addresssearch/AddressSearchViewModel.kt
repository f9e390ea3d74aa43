/*
 * Runs address search on the base search view model. Text searches go to the suggestions fetcher
 * and are mapped to UI elements, while coordinate searches produce nothing. An empty suggestion
 * list becomes NoAddressesException, which errorToViewState turns into a plain search state
 * instead of the base error state. loadCardNumber resolves the device postcode and publishes
 * loading and failure states on viewState. It then stores the result as lastSearchTerm.
 */
package addresssearch

import address.mapping.AddressSuggestionMapper
import address.search.AddressSearchState
import address.search.AddressSearchViewModel as BaseSearchViewModel
import app.address2.AddressSuggestionsFetcher
import app.cardnumber.CardNumberSource
import app.connectivity.ConnectivityHandler2
import app.device.AddressSearchTerm
import app.device.LocationSearch
import app.dispatch.DispatcherProvider
import app.permissions.LocationPermissionsSettings
import app.result.Box
import app.settings.SearchTermProcessor
import com.alrato.groceries.features.searchuseraddress.search.NoAddressesException
import com.alrato.sdk.domain.core.address.suggestions.AddressSuggestion
import location.LocationPostcodeResolver
import search.useraddress.SearchUserAddressElement as SearchAddressElement

class AddressSearchViewModel(
    private val uiTransformer: AddressSuggestionMapper,
    private val searchAddressSuggestionsWithText: AddressSuggestionsFetcher,
    private val getDeviceLocationPostCode: LocationPostcodeResolver,
    private val dispatcherProvider: DispatcherProvider,
    validateSearchTerm: SearchTermProcessor,
    viewStateProvider: AddressSearchViewStateProvider,
    appLocationPermissionsUserProperty: LocationPermissionsSettings,
    connectivityHandler: ConnectivityHandler2,
) : BaseSearchViewModel<SearchAddressElement>(
    viewStateProvider,
    validateSearchTerm,
    dispatcherProvider,
    appLocationPermissionsUserProperty,
    connectivityHandler
),
    CardNumberSource<SearchAddressElement> {

    /**
     * Throwing on an empty mapped list sends "nothing found" down the error path, so
     * errorToViewState decides what is shown rather than an empty ResultsState.
     */
    private fun mapToUiModels(suggestions: List<AddressSuggestion>): List<SearchAddressElement> {
        val uiSuggestions = suggestions.map(uiTransformer::toModel)
        if (uiSuggestions.isEmpty()) {
            throw NoAddressesException()
        }
        return uiSuggestions
    }

    /**
     * Only NoAddressesException is intercepted, giving a search state built with an empty term;
     * every other cause uses the base handling.
     */
    override fun errorToViewState(cause: Throwable): AddressSearchState<SearchAddressElement> {
        return if (cause is NoAddressesException) {
            viewStateProvider.createSearchState("")
        } else {
            super.errorToViewState(cause)
        }
    }

    /**
     * Coordinate searches always return an empty list here.
     */
    override suspend fun fetchValidTermResults(searchTerm: LocationSearch.Located.CoordinatesSearch): List<SearchAddressElement> {
        return emptyList()
    }

    override suspend fun fetchPartialTermResults(searchTerm: LocationSearch.Located.TextSearch): List<SearchAddressElement> {
        // Box.Empty's cause is rethrown unchanged so that errorToViewState can map it.
        return when (val result = searchAddressSuggestionsWithText.fetchSuggestions(searchTerm.searchTerm)) {
            is Box.Full -> mapToUiModels(result.value)
            is Box.Empty -> throw result.cause
        }
    }

    override suspend fun loadCardNumber(): String {
        viewState.value = viewStateProvider.createLoadingGeoLocationState()
        val result = getDeviceLocationPostCode.resolvePostcode(dispatcherProvider)
        // The failed state is set before the fallback, and nothing later in this method replaces
        // it.
        if (result is Box.Empty) {
            viewState.value = viewStateProvider.createFailedState(result.cause)
        }
        // On failure the postcode falls back to an empty string, and that value is both stored as
        // LocationOrPostcode and returned.
        val postCode = when (result) {
            is Box.Full -> result.value
            is Box.Empty -> ""
        }
        lastSearchTerm = AddressSearchTerm.LocationOrPostcode(postCode)
        return postCode
    }
}
