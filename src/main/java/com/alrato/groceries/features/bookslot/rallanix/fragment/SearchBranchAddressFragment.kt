/*
 * Shows the branch search screen of the collection slot journey on top of a Hilt base fragment,
 * and supplies its list adapter, its view model and its reactions to events. The view model is
 * created for this fragment from an assisted factory and is seeded from the activity-scoped
 * BookSlotSharedViewModel. That shared view model also supplies the starting search term and the
 * journey details. Clicking a branch combines those details with the view model's addresses into a
 * collection selection, and BookSlotNavigator starts slot booking with it.
 */
package com.alrato.groceries.features.bookslot.rallanix.fragment

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.branchsearch.BookSlotSharedViewModel
import app.branchsearch.SearchBranchAddressViewModel
import app.branchsearch.SearchBranchAddressViewModelFactory
import app.bookslot.selection.BookSlotSelection
import app.snackbar.helpers.showAlertOnce
import branchsearch.BranchCurrentLocationListener
import branchsearch.BranchListener
import branchsearch.BranchSearchAdapter
import branchsearch.BranchSearchItem
import quadabex.toAddressSummary
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.BookSlotNavigator
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import dagger.hilt.android.AndroidEntryPoint
import rallanix.HiltSearchBranchAddressFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * The collection journey's branch finder (search_branch_address_fragment, opened from the branch
 * suggestions' search box): branches by postcode or town, or near the device's location.
 */
@AndroidEntryPoint
class SearchBranchAddressFragment :
    HiltSearchBranchAddressFragment<SearchBranchAddressViewModel, BranchSearchItem>(),
    BranchListener, BranchCurrentLocationListener {

    /**
     * Used by the view model factory below, so injection must be done before viewModel is first
     * read.
     */
    @Inject
    lateinit var viewModelAssistedFactory: SearchBranchAddressViewModel.SearchBranchViewModelAssistedFactory

    /**
     * A Provider, so the navigator is obtained only when a branch is clicked.
     */
    @Inject
    lateinit var bookSlotManager: Provider<BookSlotNavigator>

    override val screenName: FirebaseScreen.ClickCollectSearch
        get() = FirebaseScreen.ClickCollectSearch

    override val logTag: String
        get() = "SearchBranchAddressFragment"

    /**
     * Scoped to the activity, so it carries the journey state shared with the other book slot
     * screens.
     */
    private val sharedViewModel: BookSlotSharedViewModel by activityViewModels()

    /**
     * Before any search the list shows the branches the suggestions screen published, for the
     * shopping type chosen in this journey.
     */
    override val viewModel: SearchBranchAddressViewModel by viewModels {
        // The shared branches are read once, when the view model is created. Later changes to them
        // do not reach this view model.
        SearchBranchAddressViewModelFactory(
            assistedInjectFactory = viewModelAssistedFactory,
            suggestedBranches = sharedViewModel.branches.value,
            serviceType = sharedViewModel.serviceType,
        )
    }

    override fun createAdapter() = BranchSearchAdapter(this)

    /**
     * A pending search is answered with the device location.
     */
    override suspend fun processPendingSearch() = viewModel.loadDeviceLocation()

    override fun showLocationUnavailable() {
        val config = AlertConfig(
            title = StringContent.Resources(R.string.search_address_location_error_title),
            message = StringContent.Resources(R.string.search_address_location_error),
            actions = listOf(AlertAction.Defaults.Ok)
        )
        // Shown in the child fragment manager, with this fragment's log tag as its tag.
        childFragmentManager.showAlertOnce(config, logTag)
    }

    // A journey opened with a search term starts the search with it.
    override fun observeQuery() {
        // The false argument only fills the search box and does not submit the term.
        sharedViewModel.navigationInfo?.searchTerm?.let { binding.searchView.setQuery(it, false) }
    }

    override fun onCloseRequested() {
        findNavController().popBackStack()
    }

    override fun onBranchClicked(index: Int, branchAddress: BranchAddress) {
        // The view model learns of the choice before the selection is built.
        viewModel.selectBranch()
        val navigationInfo = sharedViewModel.navigationInfo
        // Without navigation info, the recommended date and the campaign are null and both flags
        // are false.
        val selection = BookSlotSelection.CollectionSelection(
            branchAddress = branchAddress.toAddressSummary(),
            allBranchAddresses = viewModel.getAddressSummaries(),
            slotType = sharedViewModel.slotType,
            bookedSlot = sharedViewModel.slotReserved,
            recommendedDate = navigationInfo?.parseDate(),
            fromDeepLink = navigationInfo?.fromDeepLink ?: false,
            canChangeOrderType = sharedViewModel.canChangeOrderType,
            campaign = navigationInfo?.campaign,
            continueShoppingInBrowse = navigationInfo?.continueShoppingInBrowse ?: false,
        )
        // requireActivity throws if the fragment is no longer attached to an activity.
        bookSlotManager.get().startBookSlotCollection(requireActivity(), selection)
    }

    companion object
}
