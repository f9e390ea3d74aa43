/*
 * Lets the user pick a trolley mode for a collection order and then moves on to branch
 * suggestions. Launch arguments are copied into the activity-scoped shared view model. A
 * fragment-scoped view model holds the pending choice and drives one of two Compose screens. Going
 * forward resolves that choice and writes it back to the shared model before navigating. A
 * separate flow can supply a mode directly, and a non-null value from it takes a second route that
 * skips the choice.
 */
package com.alrato.groceries.features.bookslot.collectionshoppingjourney.fragments

import app.shopping.BrateNixOption
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.branchsearch.BookSlotSharedViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import app.databinding.common.ComposeFragmentBinding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import javax.inject.Inject
import kotlinx.coroutines.launch
import trolley.mode.TrolleyMode
import app.navigation.ActivityFinisher
import bookslot.collectionshoppingjourney.CollectionBrateNixScreen
import bookslot.collectionshoppingjourney.CollectionShoppingSlotTypeScreen
import bratenix.BrateNixViewModel
import bratenix.BrateNixViewModelFactory
import app.slot.ShoppingSlot
import app.typography.AlratoTheme

class BrateNixFragment : BrateNixFragmentBase<ComposeFragmentBinding>() {

    @Inject
    lateinit var viewModelAssistedFactory: BrateNixViewModel.Factory

    companion object

    /**
     * Scoped to the activity, so the mode set here is still there for the destinations reached by
     * navigating.
     */
    private val bookSlotViewModel by activityViewModels<BookSlotSharedViewModel>()
    private val brateNixViewModel by viewModels<BrateNixViewModel> {
        // This runs on first access of brateNixViewModel, after injection. It takes the shared
        // view model's brateNix at that moment as the starting value.
        BrateNixViewModelFactory(viewModelAssistedFactory, bookSlotViewModel.brateNix)
    }

    override val logTag: String
        get() = "CollectionShoppingJourneyFragment"

    override val screenName: FirebaseScreen.ClickCollectShoppingJourney
        get() = FirebaseScreen.ClickCollectShoppingJourney

    override fun setupBinding(): ComposeFragmentBinding {
        return ComposeFragmentBinding.inflate(layoutInflater)
    }

    private fun navigateForward() {
        // The mode comes from the local view model's current selection and is stored in the shared
        // model before navigating, so it is set before the next screen is shown.
        val mode: TrolleyMode = brateNixViewModel.resolveBrateNix()
        bookSlotViewModel.setBrateNix(mode)
        val arguments: Bundle = bundleOf("shopping_type_selected" to true)
        findNavController().navigate(R.id.navigate_from_shopping_type_to_branch_suggestions, arguments)
    }

    private fun onBackNavigationClick() {
        // popBackStack returns false when nothing is left to pop, so the activity is finished
        // instead.
        if (!findNavController().popBackStack()) {
            ActivityFinisher(requireActivity()).finishWithTransition()
        }
    }

    private fun onItemSelectedChanged(element: BrateNixOption) {
        brateNixViewModel.setBrateNix(element.brateNix)
    }

    private fun onTrolleyTypeResult(brateNix: TrolleyMode?) {
        // Null values are ignored. A non-null mode is stored with skippedSelection set, and a
        // different navigation action is used than in navigateForward.
        if (brateNix != null) {
            bookSlotViewModel.setBrateNix(brateNix, skippedSelection = true)
            val arguments: Bundle = bundleOf("shopping_type_selected" to true)
            findNavController().navigate(R.id.skip_shopping_type_to_branch_suggestions, arguments)
        }
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        // If there are no arguments, configure is never called. When arguments exist, getBoolean
        // returns false for a missing key.
        arguments?.apply {
            val canChangeOrderType = getBoolean("can_change_order_type")
            val isChangingStore = getBoolean("is_changing_store")

            // From API 33 the typed getter is used. Older versions use the untyped call, where the
            // safe cast turns a value of the wrong type into null.
            @Suppress("DEPRECATION")
            val navigationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("navigation_info", ShoppingSlot.CollectionSlot::class.java)
            } else {
                getSerializable("navigation_info") as? ShoppingSlot.CollectionSlot
            }
            @Suppress("DEPRECATION")
            val slotNominated: SlotReserved? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("slot_reserved", SlotReserved::class.java)
            } else {
                getParcelable("slot_reserved")
            }
            bookSlotViewModel.configure(
                canChangeOrderType,
                isChangingStore,
                navigationInfo,
                slotNominated
            )
        }
        setupUi(binding.composeView)
    }

    private fun setupUi(composeView: ComposeView) {
        // Disposes the composition when the lifecycle is destroyed.
        composeView.setDisposeOnLifecycleDestroyed()
        composeView.setContent {
            AlratoTheme {
                // Collection pauses below STARTED, and each new state recomposes this block.
                val state = brateNixViewModel.selectionFlow.collectAsStateWithLifecycle().value
                // The state decides which screen is shown. The first screen reports a
                // BrateNixOption whose brateNix is forwarded. The second calls setSelectedItem on
                // the view model directly.
                if (state.hasBrateNixElements) {
                    CollectionBrateNixScreen(
                        state,
                        ::onBackNavigationClick,
                        ::onItemSelectedChanged,
                        ::navigateForward,
                    )
                } else {
                    CollectionShoppingSlotTypeScreen(
                        state,
                        ::onBackNavigationClick,
                        brateNixViewModel::setSelectedItem,
                        ::navigateForward,
                    )
                }
            }
        }
    }

    override fun setupUiBindings() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on STOP and starts again on each START, so the flow is
            // collected anew every time the view returns to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                brateNixViewModel.brateNixFlow.collect { onTrolleyTypeResult(it) }
            }
        }
    }
}
