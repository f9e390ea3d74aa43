/*
 * Runs the collection variant of the slot-picking screen. When slots reload it offers the view
 * model's address list in a selection sheet, or goes straight to branch suggestions if the list is
 * empty. Choosing an address passes it to the view model. `clearSelection` shows the loading view
 * and asks the view model to refresh addresses. The collector started in `setupUiBindings` then
 * hides that view and opens branch suggestions with the emitted branches and search term.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import app.address7.AddressSelectionSheet
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.core.view.isVisible
import bookslot2.AddressPickerView
import app.customer.addressmapping.AddressSelectionListener
import bookslot2.BaseBookSlotFragment
import branch.search.BranchesForSearchTerm
import app.bookslot.BookSlotCallbacks
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.CollectionPickSlotFragmentViewModel
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.ui.buttons.ButtonWithProgressBar
import app.databinding.PickSlotFragmentBinding
import extensions.navigateToAction
import extensions.fragmentScope
import kotlinx.coroutines.launch
import bookslot2.SetupListener
import app.slot.ShoppingSlot
import trolley.mode.TrolleyMode

class CollectionPickSlotFragment : BaseBookSlotFragment<AddressPickerView>(), BookSlotCallbacks, SetupListener, AddressSelectionListener {

    private val viewModel by viewModels<CollectionPickSlotFragmentViewModel>()

    override fun getViewModel(): AddressPickerView = viewModel

    private fun enableButton() {
        getPickSlotView().loadingState.root.isVisible = false
    }

    /**
     * Only `ENTERTAINING_COLLECTION` maps to the entertaining trolley; every other slot type falls
     * through to groceries.
     */
    private fun getTrolleyMode(): TrolleyMode {
        val slotType = viewModel.slotType

        return when (slotType) {
            SlotType.ENTERTAINING_COLLECTION -> TrolleyMode.ENTERTAINING
            else -> TrolleyMode.GROCERIES
        }
    }

    /**
     * Unlike `onSelectionCleared`, this passes the found branches and the search term, so the
     * suggestions page opens with preset results.
     */
    private fun navigateToBranchSuggestions(branchesForSearchTerm: BranchesForSearchTerm) {
        val slot = ShoppingSlot.CollectionSlot(
            brateNix = getTrolleyMode(),
            branchesInfo = branchesForSearchTerm.branches,
            searchTerm = branchesForSearchTerm.searchTerm
        )

        // `is_changing_store` is always true here, and the order-type flag comes from
        // `canChangeOrderType()`.
        val extras = bundleOf(
            "can_change_order_type" to canChangeOrderType(),
            "is_changing_store" to true,
            "navigation_info" to slot
        )

        findNavController().navigateToAction(
            R.id.collection_pick_slot_fragment,
            R.id.navigate_from_pick_slot_to_branch_suggestions,
            extras
        )
    }

    override val screenName = FirebaseScreen.CollectionPickSlot

    override fun getAddressSummary(): AddressSummary = viewModel.getSelectedAddress()

    override val logTag: String
        get() = "CollectionPickSlotFragment"

    /**
     * Both variable-charging arguments are unused; the last two constructor arguments are passed
     * as 0 whatever values arrive.
     */
    override fun buildScheduleParams(slotItem: SlotItem, variableChargingMaxCharge: Int, variableChargingMinCharge: Int): ScheduleSlotParams =
        ScheduleSlotParams(
            getAddressSummary(),
            slotItem,
            viewModel.slotType,
            viewModel.selectedGrid.value,
            0,
            0
        )

    /**
     * An empty address list goes straight to branch suggestions with no preset results. Otherwise
     * the sheet receives an `ArrayList` copy of the list and the currently selected address.
     */
    override fun onSlotsReloaded() {
        with(viewModel.getAddressList()) {
            if (isEmpty()) {
                onSelectionCleared()
            } else {
                AddressSelectionSheet.newInstance(
                    currentAddress = viewModel.getSelectedAddress(),
                    titleResId = R.string.pick_address_sheet_collection_header,
                    bottomActionLabelResId = R.string.pick_address_sheet_change_postcode_or_town,
                    displayHomeIcon = false,
                    addresses = ArrayList(this),
                ).run {
                    // Registers this fragment as the sheet's target with request code 132, then
                    // shows the sheet under the "select_address" tag on the parent fragment
                    // manager.
                    setTargetFragment(this@CollectionPickSlotFragment, 132)
                    show(parentFragmentManager, "select_address")
                }
            }
        }
    }

    /**
     * Only `AddressSummary` instances reach the view model; any other `SelectableAddress` is
     * ignored without feedback.
     */
    override fun onAddressSelected(address: SelectableAddress) {
        if (address is AddressSummary) {
            viewModel.selectAddress(address)
        }
    }

    override fun onSelectionCleared() {
        // Navigate to the branch suggestions page without preset search results
        val mode = getTrolleyMode()
        val extras = bundleOf(
            "can_change_order_type" to canChangeOrderType(),
            "is_changing_store" to true,
            "navigation_info" to ShoppingSlot.CollectionSlot(brateNix = mode)
        )

        findNavController().navigateToAction(
            R.id.collection_pick_slot_fragment,
            R.id.navigate_from_pick_slot_to_branch_suggestions,
            extras
        )
    }

    override fun setupCalendarViews() {
        getPickSlotView().icon.setImageResource(R.drawable.ic_delivery_type_collect)
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        // Observe the branch search results and navigate to the branch suggestions
        fragmentScope().launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it, so
            // no navigation is attempted while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeAddressState().collect {
                    // Hiding the loading view first pairs with `clearSelection`, which showed it
                    // before requesting the refresh.
                    enableButton()
                    navigateToBranchSuggestions(branchesForSearchTerm = it)
                }
            }
        }
    }

    fun clearSelection() {
        // The loading view stays shown until the address state emits, and the collector then
        // hides it.
        getPickSlotView().loadingState.root.isVisible = true
        viewModel.refreshAddresses()
    }

    /**
     * Every pending state disables the pick-slot views; nothing in this method re-enables them.
     */
    override fun renderState(state: PickMode.PendingState) {
        binding.pickSlotViews.setEnabled(false)
    }

    companion object
}
