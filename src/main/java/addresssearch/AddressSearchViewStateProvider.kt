/*
 * Builds address search view states with no default addresses, taking its placeholder lists from
 * AddressSearchListProvider through the SearchStateFactory base. createResultState wraps the term
 * that was used and its results unchanged in a ResultsState.
 */
package addresssearch

import address.search.AddressSearchState
import address.search.SearchStateFactory
import app.device.LocationSearch
import search.useraddress.SearchUserAddressElement as SearchAddressElement

class AddressSearchViewStateProvider(
    searchAddressListProvider: AddressSearchListProvider,
) : SearchStateFactory<SearchAddressElement>(
    defaultAddressesToDisplay = emptyList(),
    searchAddressListProvider = searchAddressListProvider
) {

    override fun createResultState(
        usedTermState: LocationSearch.Located,
        results: List<SearchAddressElement>
    ): AddressSearchState<SearchAddressElement> {
        return AddressSearchState.ResultsState(usedTermState, results)
    }
}
