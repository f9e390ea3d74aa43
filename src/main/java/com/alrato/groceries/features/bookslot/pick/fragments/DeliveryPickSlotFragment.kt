/*
 * Drives the delivery slot-picking screen and hands most of its work to a fragment-scoped view
 * model. During layout setup it reapplies an address passed back through navigation saved state
 * and hosts a Compose banner that renders the view model's branches. During UI binding it collects
 * one-off events, opening a browser dialog or navigating to delivery pass. The remaining overrides
 * answer base-class and callback hooks. Each reads from or writes to that same view model: the
 * selected address, schedule parameters, the address picker sheet and dialog actions.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import app.customer.addressmapping.AddressSelectionListener
import app.address7.AddressSelectionSheet
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.bookslot.BookSlotCallbacks
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.customer.model.SelectableAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode.PendingState
import com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.DeliveryPickSlotFragmentViewModel
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.databinding.PickSlotFragmentBinding
import valtavia.ValtaViaBanner
import extensions.fragmentScope
import extensions.navigateToDestination
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed as disposeOnViewLifecycleDestroy
import app.snackbar.helpers.showOpenBrowserDialog
import kotlinx.coroutines.launch
import pickslot.BaseFragment2
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView
import bookslot2.SetupListener
import branch.search.BranchSearchEffect as DeliveryPickSlotEvent

class DeliveryPickSlotFragment : BaseFragment2<BookSlotPickView>(), BookSlotCallbacks,
    AddressSelectionListener, SetupListener {
    /**
     * Lazily created and scoped to this fragment, so it survives configuration changes and is
     * shared by every method here.
     */
    private val viewModel by viewModels<DeliveryPickSlotFragmentViewModel>()

    override val screenName = FirebaseScreen.DeliveryPickSlot

    /**
     * Hands the base class the same view model instance, typed as BookSlotPickView.
     */
    override fun getViewModel(): BookSlotPickView = viewModel

    override val logTag = "DeliveryPickSlotFragment"

    /**
     * Calls super first so the base layout and pickslot views exist before the address and banner
     * steps use them.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        restoreAddressSummary()
        setupValtaViaBanner()
    }

    // Picks up an address handed back through the current back stack entry's saved state.
    private fun restoreAddressSummary() {
        // The key is read but not removed, so the same summary is reapplied each time setupLayout
        // runs. If there is no back stack entry, handle or key, the view model keeps its current
        // address.
        findNavController().currentBackStackEntry?.savedStateHandle?.get<AddressSummary>("address_summary")
            ?.let { addressSummary ->
                viewModel.onAddressChanged(addressSummary)
            }
    }

    private fun setupValtaViaBanner() {
        getPickSlotView().footerButtonContainer.deliveryPassBanner.run {
            // Sets how the banner's composition is disposed before any content is given to it.
            disposeOnViewLifecycleDestroy()
            setContent {
                // Collects only while the lifecycle is at least STARTED, and recomposes the banner
                // on each new branches value.
                val branches by viewModel.observeBranches().collectAsStateWithLifecycle()
                ValtaViaBanner(branches)
            }
        }
    }

    override fun setupUiBindings() {
        super.setupUiBindings()

        fragmentScope().launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return,
            // so events are not handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeEvents().collect { state ->
                    when (state) {
                        is DeliveryPickSlotEvent.RedirectToBrowser -> {
                            showOpenBrowserDialog(state.url)
                        }
                        is DeliveryPickSlotEvent.NoOp -> {
                            // Navigates from this fragment's destination along the delivery pass
                            // action.
                            findNavController().navigateToDestination(
                                R.id.delivery_pick_slot_fragment, R.id.navigate_to_delivery_pass
                            )
                        }
                    }
                }
            }
        }

    }

    override fun onAddressSelected(address: SelectableAddress) {
        // Only AddressSummary instances are saved; any other SelectableAddress is ignored.
        if (address is AddressSummary) {
            viewModel.saveAddress(address)
        }
    }

    override fun showHomeDeliveryIcon() {
        getPickSlotView().icon.setImageResource(R.drawable.ic_delivery_type_home_delivery)
    }

    /**
     * Queued enables the pick slot views and defers to handleQueuedState. Unqueued disables them
     * but still shows the action button. Any other state leaves the views unchanged.
     */
    override fun renderState(state: PendingState) {
        if (state is PendingState.QueuedState) {
            binding.pickSlotViews.setEnabled(true)
            handleQueuedState()
        } else if (state is PendingState.UnqueuedState) {
            binding.pickSlotViews.setEnabled(false)
            binding.pickSlotViews.actionButton.isVisible = true
            binding.pickSlotViews.actionButton.bindThrottledTouch {
                navigateToBrateNix()
            }
        }
    }

    /**
     * Always the view model's current address, so it reflects the latest restore, save or address
     * change.
     */
    override fun getSelectedAddress(): AddressSummary {
        return viewModel.address
    }

    /**
     * Slot type and the grid value are read from the view model at call time, so the params
     * capture whichever grid is selected at that moment.
     */
    override fun buildScheduleParams(
        slotItem: SlotItem, variableChargingMaxCharge: Int, variableChargingMinCharge: Int
    ) = ScheduleSlotParams(
        addressSummary = getSelectedAddress(),
        slotItem = slotItem,
        slotType = viewModel.slotType,
        slotGridType = viewModel.selectedGrid.value,
        variableChargingMaxCharge = variableChargingMaxCharge,
        variableChargingMinCharge = variableChargingMinCharge
    )

    override fun showAddressPicker() {
        // The address list is copied into a new ArrayList for the sheet. Setting this fragment as
        // target gives the sheet a way to reach it, and this fragment implements
        // AddressSelectionListener.
        AddressSelectionSheet.newInstance(
            currentAddress = getSelectedAddress(),
            titleResId = R.string.pick_address_sheet_delivery_header,
            titleContentDescriptionResId = R.string.acc_delivering_to,
            bottomActionLabelResId = R.string.pick_address_sheet_add_new_address,
            bottomActionContentDescriptionResId = R.string.acc_pick_address_sheet_add_new_address,
            addresses = ArrayList(viewModel.getAddressPicker().addresses)
        ).apply { setTargetFragment(this@DeliveryPickSlotFragment, 132) }
            .show(parentFragmentManager, "select_address")
    }

    /**
     * No pending state is held here, so there is nothing to clear.
     */
    override fun clearPendingState() {}

    /**
     * Sends the user from this screen to the add-address destination.
     */
    override fun onSelectionCleared() = findNavController().navigateToDestination(
        R.id.delivery_pick_slot_fragment,
        R.id.navigate_to_add_address
    )

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // Base handling always runs first. After that, only OpenUrl with a non-null url is
        // forwarded to the view model, and every other action stops there.
        super.handleDialogAction(action, tag)
        when (action) {
            is AlertAction.Defaults.OpenUrl -> {
                action.url?.let { url ->
                    viewModel.openUrl(url)
                }
            }
            else -> return
        }
    }

    companion object
}
