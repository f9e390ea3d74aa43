/*
 * Prefixes branch search results with extra header rows before they are displayed. The default
 * suggestions and the placeholder list provider go straight to the base factory, and only
 * result-state creation is overridden.
 */
package app.branchsearch

import address.search.AddressSearchState
import address.search.SearchStateFactory
import app.device.LocationSearch
import branchsearch.BranchSearchItem
import branchsearch.BranchSearchItem.Branch as BranchAddressItem
import branchsearch.BranchSearchItem.ClosestToBranch as ClosestToBranchItem
import branchsearch.BranchSearchItem.ClosestYourLocationItem as YourLocationItem

class SearchAddressViewStateProvider(
    defaultAddressesToDisplay: List<BranchSearchItem>,
    searchAddressListProvider: SearchAddressListProvider,
) : SearchStateFactory<BranchSearchItem>(
    defaultAddressesToDisplay = defaultAddressesToDisplay,
    searchAddressListProvider = searchAddressListProvider,
) {

    override fun createResultState(
        usedTermState: LocationSearch.Located,
        results: List<BranchSearchItem>,
    ): AddressSearchState<BranchSearchItem> {
        // Only Branch results are checked, and one branch offering car park collection is enough
        // to add the car-park row.
        val hasCarParking = results
            .filterIsInstance<BranchAddressItem>()
            .any { it.branchAddress.carParkCollectionAvailable }

        val carParking = if (hasCarParking) BranchSearchItem.CarParkCollection() else null
        // Coordinate searches get the your-location row, while text searches get a row naming the
        // typed term.
        val yourLocation = when (usedTermState) {
            is LocationSearch.Located.CoordinatesSearch -> YourLocationItem
            is LocationSearch.Located.TextSearch -> ClosestToBranchItem(postcode = usedTermState.searchTerm)
        }
        // Results [A, B], where only B has car parking, give [car-park, location row, A, B]; with
        // no parking the null is dropped, giving [location row, A, B].
        val items = listOfNotNull(carParking, yourLocation) + results
        return AddressSearchState.ResultsState(
            searchTermState = usedTermState,
            displayedItems = items,
        )
    }
}
