/*
 * Drives the slot-picking screen. The view model's pick mode picks which flipper child is shown.
 * Each selection-state emission rebuilds the grid's adapter and layout manager, and slot-day
 * emissions feed the current adapter. Tapping a slot stores it in the view model, opens the
 * booking dialog with a charge range from the grid, and marks the reserved slot on success. The
 * adapter and layout manager are kept in fields, so later callbacks use the latest grid or do
 * nothing before the first one exists.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bookslot.BookASlotAdapter
import app.bookslot.BookSlotCallbacks
import app.connectivity.ConnectivityHandler2
import app.customer.addressmapping.AddressSelectionListener
import app.databinding.MessageLayoutBinding
import app.databinding.PickSlotFragmentBinding
import app.slot.ui.SlotGridViewState
import bookslot2.SetupListener
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.BookSlotDialogLauncher
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.layoutmanager.BookASlotLayoutManager
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import kotlinx.coroutines.launch

/**
 * The slot grid screen shared by the delivery and collection pickers: the header with the address
 * or branch, the grid of the week's slots from the view model, and the queued / unavailable
 * states. Subclasses name the view model and what a picked slot is booked against.
 */
abstract class BasePickSlotFragment<V : BookSlotPickView> : BaseFragment<PickSlotFragmentBinding>(),
    BookSlotCallbacks, AddressSelectionListener, SetupListener {

    /**
     * Child indices for the two view flippers. The first pair indexes binding.pickSlotFlipper, and
     * the other four index the message layout's flipper, so each must match the order of that
     * flipper's children.
     */
    private companion object {
        const val PICK_SLOT_VIEW = 0
        const val SLOT_BOOKING_UNAVAILABLE_VIEW = 1
        const val LOADING_VIEW = 0
        const val EMPTY_VIEW = 1
        const val GRID_VIEW = 2
        const val NOT_SUPPORTED_VIEW = 3
    }

    abstract fun getViewModel(): V

    /**
     * Called only for a pending mode, after the outer flipper has switched to the
     * booking-unavailable child.
     */
    abstract fun renderState(state: PickMode.PendingState)

    abstract fun getSelectedAddress(): AddressSummary

    /**
     * scheduleSlot passes (max, min) in that order. Both are 0 when no grid or price range exists
     * yet.
     */
    abstract fun buildScheduleParams(
        slotItem: SlotItem, variableChargingMaxCharge: Int, variableChargingMinCharge: Int
    ): ScheduleSlotParams

    abstract fun showAddressPicker()

    /**
     * Called on every mode that is not pending, before the flippers change.
     */
    abstract fun clearPendingState()

    /**
     * Read when a grid is bound. bindGrid throws UninitializedPropertyAccessException if it has
     * not been assigned by then.
     */
    lateinit var connectivityHandler: ConnectivityHandler2

    /**
     * Null until the first selection state arrives. Callbacks that use it then do nothing.
     */
    private var slotAdapter: BookASlotAdapter? = null
    private var layoutManager: BookASlotLayoutManager? = null

    override fun setupBinding(): PickSlotFragmentBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.pick_slot_fragment, null, false)

    fun getPickSlotView(): MessageLayoutBinding = binding.pickSlotMessageLayout

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        // Only DeliveryPickSlotFragment gets the delivery title. Any other subclass gets the
        // click-and-collect title.
        val screenTitle = getString(
            if (this is DeliveryPickSlotFragment) R.string.book_delivery_slot_title else R.string.book_click_and_collect_slot_title
        )
        binding.toolbar.apply {
            contentDescription = screenTitle
            setNavigationIcon(R.drawable.ic_arrow_back)
            // Back finishes the whole activity instead of popping the navigation stack.
            setNavigationOnClickListener { requireActivity().finish() }
            setNavigationContentDescription(R.string.acc_navigate_up)
        }
        binding.toolbarTitle.text = screenTitle
        getPickSlotView().container.setOnClickListener { showAddressPicker() }
        showHomeDeliveryIcon()
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        val viewModel = getViewModel()
        // All observers use viewLifecycleOwner, so they stop with the view, and a recreated view
        // subscribes afresh.
        viewModel.observePickMode().observe(viewLifecycleOwner) { mode -> renderPickMode(mode) }
        // A null setup is skipped. Otherwise it reports back to this fragment as its listener.
        viewModel.observeSlots().observe(viewLifecycleOwner) { setup -> setup?.dispatch(this) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeSelectionState().collect { state -> bindGrid(state) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Days arriving before the first grid exists are dropped by the safe call.
            viewModel.slotDays.collect { days ->
                slotAdapter?.setSlotDays(days, viewModel.shouldShowGreenLeafFooter, viewModel.isDelivery())
            }
        }
        // The first view of this screen loads the slots; a view recreated from the back stack
        // keeps the view model's.
        if (viewModel.observePickMode().value == PickMode.IdleState) {
            viewModel.onRefresh()
        }
    }

    /**
     * Example: FailedState shows the error view. It then falls to the else branch, so the outer
     * flipper shows child 0 and the inner flipper shows LOADING_VIEW with the error on top.
     */
    private fun renderPickMode(mode: PickMode) {
        val pickSlotView = getPickSlotView()
        pickSlotView.errorView.isVisible = mode == PickMode.FailedState
        // The early return skips clearPendingState, and the inner flipper keeps its last child.
        if (mode is PickMode.PendingState) {
            binding.pickSlotFlipper.displayedChild = SLOT_BOOKING_UNAVAILABLE_VIEW
            renderState(mode)
            return
        }
        clearPendingState()
        binding.pickSlotFlipper.displayedChild = PICK_SLOT_VIEW
        pickSlotView.flipper.displayedChild = when (mode) {
            PickMode.ScheduledState -> GRID_VIEW
            PickMode.EmptyState, PickMode.ExpiredState -> EMPTY_VIEW
            PickMode.CancelledState -> NOT_SUPPORTED_VIEW
            else -> LOADING_VIEW
        }
    }

    /** Lays the grid out for the selected grid's dates and times. */
    private fun bindGrid(state: SlotGridViewState) {
        val viewModel = getViewModel()
        // Each state builds a fresh adapter spanning the first to last available date, so the grid
        // is replaced rather than updated.
        val adapter = BookASlotAdapter(
            viewModel = viewModel,
            connectivityHandler = connectivityHandler,
            startDate = state.firstAvailableDate,
            endDate = state.lastAvailableDate,
            slotTimes = state.slotTimes,
            campaigns = state.selectedGridCampaigns,
            seasonBreaks = state.messages,
            callback = this
        )
        // Rows come from the slot count and columns from the day count. targetPosition is the
        // focus date's column, or null with no focus date.
        val manager = BookASlotLayoutManager(
            context = requireContext(),
            rows = adapter.slotCount,
            columns = adapter.dayCount,
            canOverscrollToTheLeft = false,
            rowSpanSizeLookUp = adapter::getRowSpan,
            columnSpanSizeLookUp = adapter::getColumnSpan,
            hasFooterItem = { viewModel.shouldShowGreenLeafFooter },
            leftOverscrollAction = null,
            rightOverscrollAction = null,
            targetPosition = state.focusDate?.let { adapter.getDayPosition(it) }
        )
        // Stored first, so onDayChanged, scheduleSlot and the slotDays collector use the new pair.
        slotAdapter = adapter
        layoutManager = manager
        getPickSlotView().footerButtonContainer.pickSlotRecycler.run {
            // Inside run, layoutManager resolves to the RecyclerView's property, not the
            // fragment's field. The local val shadows adapter, so that one needs this.
            layoutManager = manager
            this.adapter = adapter
        }
    }

    open fun showHomeDeliveryIcon() = Unit

    fun handleQueuedState() {
        binding.pickSlotViews.actionButton.isVisible = false
    }

    fun navigateToBrateNix() {
        // Navigation throws if this action is not reachable from the current destination.
        findNavController().navigate(R.id.navigate_from_pick_slot_to_shopping_type)
    }

    override fun onAddressSelected(addressSummary: AddressSummary) {
        // Falls back to the long address when there is no short one.
        getPickSlotView().title.text = addressSummary.shortAddress ?: addressSummary.longAddress
        getPickSlotView().footerText.text = addressSummary.postcode
    }

    override fun onPostcodeEntered(postcodeTitle: Int, postcode: String) {
        // postcodeTitle is a string resource id, shown with the postcode as footer.
        getPickSlotView().title.setText(postcodeTitle)
        getPickSlotView().footerText.text = postcode
    }

    override fun onSlotSelected(bookSlotItem: SlotItem) {
        // Must come before scheduleSlot, which reads the selection back from the view model.
        getViewModel().selectSlot(bookSlotItem)
        scheduleSlot()
    }

    /** Books the selected slot through the booking dialog; the grid then shows it reserved. */
    private fun scheduleSlot() {
        // Without a selected slot, nothing is booked.
        val slot = getViewModel().selectedSlot ?: return
        // The pair is (max, min), matching buildScheduleParams' argument order.
        val (maxCharge, minCharge) = layoutManager?.let { slotAdapter?.getPriceRange(it) } ?: Pair(0, 0)
        // Success stores the reserved slot. Failure shows the same error view as a failed load.
        BookSlotDialogLauncher().showBookSlotDialog(
            childFragmentManager,
            viewLifecycleOwner,
            buildScheduleParams(slot, maxCharge, minCharge),
            { result -> onReservedSlot(result.slotReserved) },
            { getPickSlotView().errorView.isVisible = true },
        )
    }

    override fun onReservedSlot(slotReserved: SlotReserved) {
        // The view model is updated before the adapter, which was built with this view model,
        // refreshes the reserved slot.
        getViewModel().setReservedSlot(slotReserved)
        slotAdapter?.refreshReservedSlot()
    }

    override fun onNoConnectivity() {
        getPickSlotView().errorView.isVisible = true
    }

    override fun showTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    override fun onDayChanged() {
        // Without a grid there is no first date to report. A null date is also not reported.
        val manager = layoutManager ?: return
        slotAdapter?.getFirstDate(manager)?.let { getViewModel().onDateSelected(it) }
    }
}
