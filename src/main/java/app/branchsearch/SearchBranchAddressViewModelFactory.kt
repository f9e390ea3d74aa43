/*
 * Creates SearchBranchAddressViewModel for the lifecycle library. Each create call builds a fresh
 * view state provider from the suggested branches and a new placeholder list provider, then hands
 * it and the service type to the assisted factory.
 */
package app.branchsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import branchsearch.BranchSearchItem
import com.alrato.sdk.services.branch.model.ServiceType

class SearchBranchAddressViewModelFactory(
    private val assistedInjectFactory: SearchBranchAddressViewModel.SearchBranchViewModelAssistedFactory,
    private val suggestedBranches: List<BranchSearchItem>,
    private val serviceType: ServiceType,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewStateProvider = SearchAddressViewStateProvider(
            defaultAddressesToDisplay = suggestedBranches,
            searchAddressListProvider = SearchAddressListProvider(),
        )

        // A SearchBranchAddressViewModel is returned whatever class is requested, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        return assistedInjectFactory.create(
            viewStateProvider = viewStateProvider,
            serviceType = serviceType,
        ) as T
    }
}
