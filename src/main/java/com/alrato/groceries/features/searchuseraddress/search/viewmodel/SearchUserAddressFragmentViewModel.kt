/*
 * Supplies address search results to a shared search view model base. Typed suggestions come from
 * the repository and are mapped to display items, while free-text search returns nothing. The view
 * model can also fill the search with the device location's postcode, showing loading and error
 * view states along the way and then dispatching that postcode as the new search term. An empty
 * suggestion list is thrown as an exception, which the error mapping turns into a no-results
 * state.
 */
package com.alrato.groceries.features.searchuseraddress.search.viewmodel

import ap0.DispatcherProvider
import aj0.CacheResult
import b40.AddressSuggestionMapper
import c40.AddressSuggestionsRepository
import com.alrato.groceries.features.searchuseraddress.search.NoAddressesException
import p80.SearchAction
import p80.SearchTerm
import q80.SearchTermValidator
import r80.BaseViewModel
import r80.ErrorState
import ta0.DeviceLocationPostCodeUseCase
import un.ConnectivityHandler
import v30.AddressItem
import vh0.AddressSuggestion
import x30.SearchSuggestionsSource
import ym.AppLocationPermissionsProperty
import z30.ViewStateProvider

class SearchUserAddressFragmentViewModel(
    private val uiTransformer: AddressSuggestionMapper,
    private val searchAddressSuggestionsWithText: AddressSuggestionsRepository,
    private val getDeviceLocationPostCode: DeviceLocationPostCodeUseCase,
    private val dispatcherProvider: DispatcherProvider,
    validateSearchTerm: SearchTermValidator,
    viewStateProvider: ViewStateProvider,
    appLocationPermissionsUserProperty: AppLocationPermissionsProperty,
    connectivityHandler: ConnectivityHandler
) : BaseViewModel<AddressItem>(
    viewStateProvider,
    validateSearchTerm,
    dispatcherProvider,
    appLocationPermissionsUserProperty, connectivityHandler
), SearchSuggestionsSource<AddressItem> {

    override suspend fun fetchAddressSuggestions(searchTerm: SearchTerm.TextSearchTerm.Suggestion): List<AddressItem> {
        // A failure rethrows the repository's error to the caller, and a success maps each
        // suggestion in order.
        return when (val result = searchAddressSuggestionsWithText.search(searchTerm.term)) {
            is CacheResult.Success -> toAddressItems(result.data)
            is CacheResult.Failure -> throw result.error
        }
    }

    /**
     * Free-text searches are not run here, so the result is always an empty list.
     */
    override suspend fun loadTextSearchSuggestions(searchTerm: SearchTerm.TextSearchTerm.TextSearch, ): List<AddressItem> = emptyList()

    override suspend fun fetchDeviceLocationPostCode(): String {
        // Loading is shown before the lookup so the screen reflects the wait.
        viewStateLiveData.setValue(viewStates.loading())

        val result = getDeviceLocationPostCode.execute(dispatcherProvider)

        val postcode = when (result) {
            is CacheResult.Success -> result.data
            is CacheResult.Failure -> {
                // On failure the error state is shown and an empty postcode is used, which is
                // still dispatched below.
                viewStateLiveData.setValue(viewStates.error(result.error))
                ""
            }
        }
        // Runs on success and failure alike, so the search term is always replaced.
        dispatchAction(SearchAction.SearchTermChanged(postcode))
        return postcode
    }

    private fun toAddressItems(suggestions: List<AddressSuggestion>): List<AddressItem> {
        val list = suggestions.map { uiTransformer.transform(it) }
        // An empty result is reported as an error so it can be shown as the "no results" state
        if (list.isEmpty()) {
            throw NoAddressesException()
        }
        return list
    }

    /**
     * Only NoAddressesException is handled here; every other cause falls back to the base class
     * mapping.
     */
    override fun mapErrorToState(cause: Throwable): ErrorState<AddressItem> {
        return when (cause) {
            is NoAddressesException -> viewStates.noResults("")

            else -> super.mapErrorToState(cause)
        }
    }
}
