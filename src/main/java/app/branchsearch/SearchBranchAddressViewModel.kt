/*
 * Searches for collection branches by device coordinates or by typed text and turns the results
 * into display items for the generic address search view model. Both fetch paths run their branch
 * info through mapBranches, which throws when nothing is found. errorToViewState turns that
 * exception into the no-results state. loadDeviceLocation first shows a loading state, then either
 * submits the device coordinates as a new search or shows a failure. The injected service type
 * goes into every branch query, and fulfilment is always COLLECTION.
 */
package app.branchsearch

import androidx.lifecycle.viewModelScope
import app.address.search.SearchAddressViewModel
import app.branch.BranchFetcher
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.device.AddressSearchTerm
import app.device.LocationSearch
import app.dispatch.DispatcherProvider
import app.location.LocationFetcher
import app.mapping.toBranchAddress
import app.permissions.LocationPermissionsSettings
import app.result.Box
import app.result.requireValue
import app.selectbranch.SelectBranchAction
import app.services.BranchSearch
import app.settings.SearchTermProcessor
import branchsearch.BranchSearchItem
import quadabex.toAddressSummary
import address.search.AddressSearchState
import address.search.AddressSearchViewModel
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.services.branch.exception.BranchNotFoundException
import com.alrato.sdk.services.branch.exception.BranchNotFoundForCoordinatesException
import com.alrato.sdk.services.branch.model.BranchInfo
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class SearchBranchAddressViewModel @AssistedInject constructor(
    @Assisted viewStateProvider: SearchAddressViewStateProvider,
    @Assisted private val serviceType: ServiceType,
    private val getBranchesByLocationOrPostcode: BranchSearch,
    private val getBranchesByCoordinates: BranchFetcher,
    private val getDeviceCoordinates: LocationFetcher,
    private val selectBranchEventTracker: SelectBranchAction,
    validateSearchTerm: SearchTermProcessor,
    dispatcherProvider: DispatcherProvider,
    appLocationPermissionsUserProperty: LocationPermissionsSettings,
    connectivityHandler: ConnectivityHandler,
) : AddressSearchViewModel<BranchSearchItem>(
    viewStateProvider = viewStateProvider,
    validateSearchTerm = validateSearchTerm,
    dispatcherProvider = dispatcherProvider,
    appLocationPermissionsUserProperty = appLocationPermissionsUserProperty,
    connectivityHandler = connectivityHandler,
),
    SearchAddressViewModel<BranchSearchItem> {

    /**
     * A BranchNotFoundException rebuilds the search state from the term it carries. A coordinates
     * miss, including an empty list from mapBranches, gives the no-results state. Any other error
     * uses the base mapping.
     */
    override fun errorToViewState(cause: Throwable): AddressSearchState<BranchSearchItem> = when (cause) {
        is BranchNotFoundException -> viewStateProvider.createSearchState(cause.searchTerm)
        is BranchNotFoundForCoordinatesException -> viewStateProvider.createNoResultsState()
        else -> super.errorToViewState(cause)
    }

    /**
     * The fetch result is unwrapped with requireValue before its branches are mapped, so an empty
     * branch list throws rather than returning.
     */
    override suspend fun fetchValidTermResults(searchTerm: LocationSearch.Located.CoordinatesSearch): List<BranchSearchItem> =
        with(searchTerm) {
            getBranchesByCoordinates.fetchBranch(
                latitude = latitude,
                longitude = longitude,
                fulfilmentType = FulfilmentType.COLLECTION,
                serviceType = serviceType,
            ).requireValue().branches.mapBranches()
        }

    /**
     * The raw typed text goes to rallaNix. The same mapping applies, so a text search with no
     * branches raises the coordinates exception, not BranchNotFoundException.
     */
    override suspend fun fetchPartialTermResults(searchTerm: LocationSearch.Located.TextSearch): List<BranchSearchItem> {
        val queryResult = getBranchesByLocationOrPostcode.rallaNix(
            searchTerm = searchTerm.searchTerm,
            fulfilmentType = FulfilmentType.COLLECTION,
            serviceType = serviceType,
        )

        return queryResult.branches.mapBranches()
    }

    // An empty result is reported as an error so that the no-results state is shown
    private fun List<BranchInfo>.mapBranches(): List<BranchSearchItem> =
        map { branch ->
            BranchSearchItem.Branch(
                branchAddress = branch.toBranchAddress(),
                hasDistance = true,
            )
        }
            .ifEmpty { throw BranchNotFoundForCoordinatesException() }

    /**
     * Reads the currently displayed items, so header rows such as car-park or location are
     * skipped. Only Branch rows become summaries, and they keep display order.
     */
    fun getAddressSummaries(): List<AddressSummary> = viewState.value.displayedItems.filterIsInstance<BranchSearchItem.Branch>()
        .map { it.branchAddress.toAddressSummary() }

    /**
     * Tracking runs in viewModelScope, so it ends with the view model. The source label is read
     * when the coroutine runs.
     */
    fun selectBranch() {
        viewModelScope.launch {
            selectBranchEventTracker.track(SelectBranchAction.BranchSelection(getSourceLabel()))
        }
    }

    /**
     * Must be called from a coroutine. The loading state is set before the location request so
     * progress shows while waiting.
     */
    suspend fun loadDeviceLocation() {
        viewState.value = viewStateProvider.createLoadingGeoLocationState()
        getDeviceCoordinates.getCurrentLocation()
            .also {
                when (it) {
                    is Box.Full -> AddressSearchTerm.Coordinates(
                        latitude = it.value.latitude,
                        longitude = it.value.longitude,
                    )
                        .run {
                            // The coordinates are recorded as the last term before the search is
                            // submitted.
                            lastSearchTerm = this
                            submitSearchTerm(this)
                        }

                    is Box.Empty -> viewState.value = viewStateProvider.createFailedState(it.cause)
                }
            }
    }

    /**
     * Takes the two arguments Dagger cannot inject. The factory class below calls it for each new
     * view model.
     */
    interface SearchBranchViewModelAssistedFactory {
        fun create(
            viewStateProvider: SearchAddressViewStateProvider,
            serviceType: ServiceType,
        ): SearchBranchAddressViewModel
    }
}
