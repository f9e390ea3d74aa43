/*
 * Hosts the collection shopping journey, picking where its navigation graph starts from a value
 * the activity view model loads. Intent extras seed the shared view model through its factory.
 * Each onStart asks the activity view model to load with the shared view model's current BrateNix.
 * The flow collected while started feeds onBrateNixChanged, which stores a non-null value in the
 * shared view model and then rebuilds the graph.
 */
package com.alrato.groceries.features.bookslot.collectionshoppingjourney

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.viewmodel.CollectionShoppingJourneyActivityViewModel as CollectionShoppingJourneyViewModelImpl
import com.alrato.groceries.R
import trolley.mode.TrolleyMode as BrateNix
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCollectionShoppingJourneyBinding
import journeyhost.ShoppingJourneyHost
import kotlinx.coroutines.launch
import app.slot.ShoppingSlot.CollectionSlot as ShoppingNavigationInfo
import app.branchsearch.BookSlotSharedViewModel as SharedShoppingJourneyViewModel
import sharedjourney.ShoppingJourneyViewModelFactory

@AndroidEntryPoint
class CollectionShoppingJourneyActivity: HiltCollectionShoppingJourneyActivity<ActivityCollectionShoppingJourneyBinding>(), ShoppingJourneyHost {
    companion object

    private val viewModel: CollectionShoppingJourney by viewModels<CollectionShoppingJourneyViewModelImpl>()

    /**
     * Built on first access, which happens in onStart, so the factory reads the intent extras at
     * that point.
     */
    private val sharedViewModel: SharedShoppingJourneyViewModel by viewModels<SharedShoppingJourneyViewModel> {
        ShoppingJourneyViewModelFactory(
            canChangeOrderType(),
            isChangingStore(),
            slotReserved(),
            navigationInfo()
        )
    }

    /**
     * Lazy so the fragment lookup runs after setContentView has added the container; the cast
     * throws if that container is not a NavHostFragment.
     */
    private val navController: NavController by lazy {
        val nav = supportFragmentManager.findFragmentById(R.id.shopping_type_navigation_container) as NavHostFragment
        nav.navController
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts from a fresh collect on the
            // next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getContentsTypeFlow().collect { brateNix ->
                    onBrateNixChanged(brateNix)
                }
            }
        }
    }

    override val screenName = "BrateNixActivity"


    override fun inflateBinding(): ActivityCollectionShoppingJourneyBinding = ActivityCollectionShoppingJourneyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the activity loads again with whatever BrateNix the
        // shared view model holds then.
        viewModel.loadContentsType(sharedViewModel.brateNix)
    }

    private fun navigationInfo(): ShoppingNavigationInfo? {
        return intent.getSerializableExtra("navigation_info") as ShoppingNavigationInfo?
    }

    private fun canChangeOrderType(): Boolean {
        // A null intent or a missing extra both give false.
        return intent?.extras?.getBoolean("can_change_order_type") ?: false
    }

    private fun isChangingStore(): Boolean {
        return intent?.extras?.getBoolean("is_changing_store") ?: false
    }

    private fun slotReserved(): SlotReserved? {
        return intent.getParcelableExtra("slot_reserved")
    }

    private fun onBrateNixChanged(brateNix: BrateNix?) {
        // A null value is not stored, but navigation still happens below.
        brateNix?.let { sharedViewModel.setBrateNix(brateNix) }
        val modifyOrder = sharedViewModel.isChangingStore
        navigateToNextStep(brateNix != null, modifyOrder)
    }

    private fun navigateToNextStep(hasBrateNix: Boolean, skipSuggestedBranches: Boolean) {
        // Every emission inflates and assigns a new graph. For example, isChangingStore true
        // starts at branch search even when a BrateNix is present. With false and a non-null
        // BrateNix it starts at suggestions; with false and null it starts at shopping type.
        val graph = navController.navInflater.inflate(R.navigation.collection_shopping_journey_navigation)

        // Start at branch search, branch suggestions or shopping type selection, in that order of priority
        graph.setStartDestination(
            if (skipSuggestedBranches) {
                R.id.search_branch_address_fragment
            } else if (hasBrateNix) {
                R.id.branch_suggestions_fragment
            } else {
                R.id.shopping_type_fragment
            }
        )

        navController.graph = graph
    }
}
