/*
 * Hosts a Compose screen of suggested collection branches inside a fragment. On setup it copies
 * the launch arguments into the activity-scoped shared view model, unless a shopping type was
 * already selected. It then renders BranchSuggestionsScreen from the view model's UI state and
 * wires the screen's callbacks to this fragment. Suggestions are requested on every resume and on
 * retry. Choosing a branch builds a collection selection from the shared state and hands it to the
 * book slot navigator.
 */
package com.alrato.groceries.features.bookslot.rallanix.fragment

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.branchsearch.BookSlotSharedViewModel
import app.branchsearch.BranchSuggestionsViewModel
import app.branchsearch.BranchSuggestionsViewModelFactory
import quadabex.toAddressSummary
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.BookSlotNavigator
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.common.ComposeFragmentBinding
import app.extensions2.navigateWithSelectedTab
import rallanix.HiltBranchSuggestionsFragment
import javax.inject.Provider
import javax.inject.Inject
import app.navigation.ActivityFinisher
import app.bookslot.rallanix.BranchSuggestionsScreen
import app.bookslot.selection.BookSlotSelection
import app.slot.ShoppingSlot
import app.typography.AlratoTheme

@AndroidEntryPoint
class BranchSuggestionsFragment : HiltBranchSuggestionsFragment<ComposeFragmentBinding>() {
    @Inject
    lateinit var viewModelAssistedFactory: BranchSuggestionsViewModel.AssistedFactory

    @Inject
    lateinit var bookSlotManager: Provider<BookSlotNavigator>

    override val screenName: FirebaseScreen.ClickCollectBranchSuggestions
        get() = FirebaseScreen.ClickCollectBranchSuggestions

    /**
     * Scoped to the activity, so the values written by configure in setupLayout are still there
     * when onQuadaBexClick reads them, and other fragments of the same activity see them too.
     */
    private val sharedViewModel: BookSlotSharedViewModel by activityViewModels()

    /**
     * The lazy factory needs the injected assisted factory and sharedViewModel, so it must not be
     * resolved before injection; setupLayout is the first place that touches it.
     */
    private val viewModel: BranchSuggestionsViewModel by viewModels {
        BranchSuggestionsViewModelFactory(assistedFactory = viewModelAssistedFactory, sharedViewModel = sharedViewModel)
    }

    override val logTag: String
        get() = "BranchSuggestionsFragment"

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        // Bundle.getBoolean returns false for a missing key, so arguments without
        // "shopping_type_selected" still configure the shared view model, while null arguments
        // skip it.
        arguments?.takeIf { it.getBoolean("shopping_type_selected") == false }?.run {
            // Typed Bundle getters are only available from API 33.
            sharedViewModel.configure(
                getBoolean("can_change_order_type"),
                getBoolean("is_changing_store"),
                if (Build.VERSION.SDK_INT >= 33) {
                    getSerializable("navigation_info", ShoppingSlot.CollectionSlot::class.java)
                } else {
                    // The safe cast gives null instead of throwing when the stored value is not a
                    // CollectionSlot.
                    getSerializable("navigation_info") as? ShoppingSlot.CollectionSlot
                },
                if (Build.VERSION.SDK_INT >= 33) {
                    getParcelable("slot_reserved", SlotReserved::class.java)
                } else {
                    getParcelable<SlotReserved>("slot_reserved")
                },
            )
        }
        // collectAsState recomposes the screen each time uiState emits a new value.
        binding.composeView.setContent {
            AlratoTheme {
                BranchSuggestionsScreen(
                    viewState = viewModel.uiState.collectAsState().value,
                    onNavigationClick = ::onNavigationClick,
                    onSearchClick = ::onSearchClick,
                    onQuadaBexClick = ::onQuadaBexClick,
                    onRetryClick = ::fetchSuggestions,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the search screen requests suggestions again;
        // the retry button goes through the same method.
        fetchSuggestions()
    }

    private fun fetchSuggestions() {
        viewModel.loadSuggestionsIfNeeded()
    }

    private fun onNavigationClick() {
        // popBackStack returns false when there is no entry left to pop, and in that case the
        // whole activity is closed instead.
        if (!findNavController().popBackStack()) {
            ActivityFinisher(requireActivity()).finishWithTransition()
        }
    }

    private fun onSearchClick() {
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.branch_suggestions_fragment,
            navigateToId = R.id.navigate_from_branch_suggestion_to_search_branch_address,
        )
    }

    private fun onQuadaBexClick(index: Int, address: BranchAddress) {
        // The tap is recorded before the selection is built, so it is tracked even if starting the
        // booking flow fails.
        viewModel.trackSuggestionSelected(index)

        // When navigationInfo is null, recommendedDate and campaign become null and both
        // continuation flags fall back to false.
        val navigationInfo = sharedViewModel.navigationInfo
        val selection = BookSlotSelection.CollectionSelection(
            branchAddress = address.toAddressSummary(),
            allBranchAddresses = viewModel.getAddressSummaries(),
            slotType = sharedViewModel.slotType,
            bookedSlot = sharedViewModel.slotReserved,
            recommendedDate = navigationInfo?.parseDate(),
            fromDeepLink = navigationInfo?.fromDeepLink ?: false,
            canChangeOrderType = sharedViewModel.canChangeOrderType,
            campaign = navigationInfo?.campaign,
            continueShoppingInBrowse = navigationInfo?.continueShoppingInBrowse ?: false,
        )
        // The Provider resolves the navigator only at click time.
        bookSlotManager.get().startBookSlotCollection(requireActivity(), selection)
    }

    companion object

}
