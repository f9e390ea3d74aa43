/*
 * Base screen for choosing a delivery or collection slot, where subclasses supply the bottom
 * sheets, address handling and schedule parameters. The view model drives it through LiveData
 * (commands, loading, page state) and flows (effects, calendar state, focus date), all observed in
 * setupUiBindings. Each calendar state rebuilds the slot grid adapter, the calendar and their
 * click streams. The calendar opens and closes by applying one of two ConstraintSet snapshots
 * taken in prepareConstraintSets. Booking runs through BookSlotScheduler, and its result opens a
 * reserved-slot sheet whose answer either routes away or refreshes the grid.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import accessibility.PickSlotAccessibilityHelper
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import banners.PickSlotCampaignBanner
import banners.PickSlotSummaryBanner
import bookingerrors.BookSlotError
import bookslotshared.BookSlotSharedViewModel
import browse.BrowseRoute
import calendar.CalendarDayDecorators
import calendar.SelectedDayDecorator
import colors.getColorCompat
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges
import com.jakewharton.rxbinding4.view.clicks
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.format.DayFormatter
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.features.bookslot.BookSlotNavigator
import com.alrato.groceries.features.bookslot.BookSlotScheduler
import com.alrato.groceries.features.bookslot.adapters.PickSlotAdapter
import com.alrato.groceries.features.bookslot.adapters.PickSlotAdapterListener
import com.alrato.groceries.features.bookslot.addaddress.fragment.AddAddressFragment
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.layoutmanager.BookASlotLayoutManager
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.BookSlotNavRoute
import com.alrato.groceries.features.bookslot.model.PickSlotSavedState
import com.alrato.groceries.features.bookslot.pick.fragments.model.ChristmasOrdersWarnings
import com.alrato.groceries.features.bookslot.pick.fragments.model.InvalidOffer
import com.alrato.groceries.features.bookslot.pick.fragments.model.SlotDateRestrictionBottomSheetAction
import com.alrato.groceries.features.bookslot.pick.fragments.model.SlotLimitReachedErrorAction
import com.alrato.groceries.features.bookslot.reserveslot.model.SlotReservedConfirmationData
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.pushnotifications.SuppressNotificationReason
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import configurablemessages.ConfigurableMessageListener
import connectivity.ConnectivityHandler
import databinding.FragmentPickSlotBinding
import databinding.ViewPickSlotBinding
import databinding.ViewSlotGridBinding
import dateformat.DateFormatter
import dates.toLocalDate
import effects.PickSlotEffect
import errorview.ErrorType
import extensions.applySystemBarsPadding
import extensions.clearCompoundDrawables
import extensions.disposeOnViewTreeLifecycleDestroyed
import extensions.getDrawableCompat
import extensions.setEndDrawable
import extensions.setHeight
import extensions.setStatusBarStyle
import extensions.showAlertBottomSheet
import app.featuretoggle.FeatureToggleHelper
import fragmentext.navigateSafely
import fragmentext.viewScope
import intents.FinishActivityIntent
import intents.OpenUrlIntent
import ixteza.IxteZaBottomSheet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import origins.MessageOrigin
import pickslot.PickSlotFragmentContract
import pickslot.PickSlotView
import pickslotmodel.CampaignHighlight
import pickslotmodel.PickSlotCalendarState
import routes.ChristmasRoute
import routes.EasterRoute
import routes.LandingScreenRoute
import routes.TrolleyRoute
import rxclicks.onThrottledClick
import rxclicks.throttledClicks
import ixradex.applyMainSchedulers
import ixradex.filterOrElse
import ixradex.observeOnMain
import ixradex.throttleClicks
import ixradex.throttleFirstMillis
import bratenix.BrateNixNavigation
import slotgrid.SlotGridShadowDecoration
import slotinfo.SlotInfoListener
import slotreserved.SlotReservedBottomSheet
import slotselection.BookSlotSharedState
import urls.AccountUrls
import viewext.hide
import viewext.isDisplayed
import viewext.show
import java.util.concurrent.TimeUnit

abstract class PickSlotFragment<VM : PickSlotViewModel> :
    BaseFragment<FragmentPickSlotBinding>(),
    PickSlotAdapterListener,
    ConfigurableMessageListener,
    PickSlotView,
    SlotInfoListener,
    OnDateSelectedListener,
    OnMonthChangedListener {

    /**
     * Checked before every refresh, jump click and idle scroll; when offline those paths call
     * onNoConnectivity instead of going on.
     */
    lateinit var connectivityHandler: ConnectivityHandler
    lateinit var featureToggleHelper: FeatureToggleHelper

    /**
     * Created in setupCalendar, so selectCalendarDate touches it only after a calendar state has
     * been rendered; earlier use throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedDayDecorator: SelectedDayDecorator
    /**
     * Click subscription on the toolbar title; setVisible replaces it, and it is kept outside
     * disposables so clearBindings leaves it alone.
     */
    private var chevronDisposable: Disposable? = null
    /**
     * Click subscription on the address container; setAddressEnabled replaces or drops it, and
     * only disposeUiBindings disposes it outside that method.
     */
    private var addressDisposable: Disposable? = null
    /**
     * Host activity, set in onFragAttach and nulled in onFragDetach; calls through it use ?. so
     * they do nothing while detached.
     */
    private var activityView: PickSlotFragmentContract.ActivityView? = null
    private var calendarAnnouncer: PickSlotAccessibilityHelper? = null

    /**
     * Activity-scoped, so sibling screens of the same activity share the chosen order type and
     * address read in openSlotSettings.
     */
    protected val bookedSlotViewModel: BookSlotSharedState by activityViewModels<BookSlotSharedViewModel>()
    /**
     * Built on first use with the activityView held at that moment.
     */
    private val navigator by lazy { BookSlotNavigator(parentFragmentManager, activityView) }
    private val dialogHelper by lazy { BookSlotScheduler() }
    /**
     * Layout with the calendar hidden; cloned in prepareConstraintSets only while the calendar is
     * not displayed, then applied by calendarControls.
     */
    private val expandedConstraints = ConstraintSet()
    /**
     * Layout with the calendar shown; re-cloned on each calendar state and applied by
     * openCalendar.
     */
    private val collapsedConstraints = ConstraintSet()
    /**
     * Holds every subscription made per calendar state; cleared, not disposed, so the same
     * container takes new subscriptions after each rebuild.
     */
    private val disposables = CompositeDisposable()
    private var lastFocusedPosition = -1
    /**
     * Carries the header height from its layout listener to scrollToHeight; with no replay,
     * heights emitted while the view is below STARTED are dropped.
     */
    private val scrollEvents = MutableSharedFlow<Int>()

    protected abstract val viewModel: VM

    /**
     * Called from setupLayout after the toolbar and insets are set up.
     */
    abstract fun setupBottomSheets()

    /**
     * Called by showUnavailable after the flipper has switched to the unavailable child.
     */
    abstract fun showServiceUnavailable(state: PickSlotState.Unavailable)

    /**
     * Runs on throttled clicks of the address container, only while setAddressEnabled(true) holds
     * the subscription.
     */
    abstract fun onAddressClicked()

    abstract fun setupViews()

    /**
     * Read in onSlotBooked to build the address shown in the reserved-slot sheet.
     */
    abstract fun getAddressSummary(): AddressSummary

    /**
     * Receives the maximum and minimum variable charges worked out by the adapter from the grid's
     * visible columns in scheduleSlot.
     */
    abstract fun buildScheduleParams(
        slotItem: SlotItem,
        variableChargingMaxCharge: Int,
        variableChargingMinCharge: Int,
    ): ScheduleSlotParams

    /**
     * Drops the announcer, which holds view bindings, and empties the per-state subscriptions
     * before the base class clears its own.
     */
    override fun clearUiBindings() {
        calendarAnnouncer = null
        clearBindings()
        super.clearUiBindings()
    }

    /**
     * Disposes the two single subscriptions as well as the composite, so no click handler outlives
     * the view.
     */
    override fun disposeUiBindings() {
        chevronDisposable?.dispose()
        chevronDisposable = null
        addressDisposable?.dispose()
        addressDisposable = null
        disposables.clear()
        super.disposeUiBindings()
    }

    /**
     * Both Compose banners read the same bannerState value; the summary banner reports actions to
     * the view model while the campaign banner only opens URLs.
     */
    override fun setupBinding(): FragmentPickSlotBinding =
        FragmentPickSlotBinding.inflate(layoutInflater).also { binding ->
            binding.pickSlotView.slotGridView.pickSlotSummaryCompose.apply {
                disposeOnViewTreeLifecycleDestroyed()
                setContent {
                    PickSlotSummaryBanner(
                        viewModel.bannerState.value,
                        Modifier.fillMaxWidth(),
                        viewModel::onBannerAction,
                    )
                }
            }
            binding.pickSlotView.slotGridView.pickSlotCampaignCompose.apply {
                disposeOnViewTreeLifecycleDestroyed()
                setContent {
                    PickSlotCampaignBanner(
                        viewModel.bannerState.value,
                        Modifier.fillMaxWidth(),
                        ::openUrl,
                    )
                }
            }
        }

    /**
     * The announcer is built last, after the subclass bottom sheets, from the pick-slot and slot
     * grid bindings it reads.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupToolbar()
        setupInsets()
        setupBottomSheets()
        setupBackPressHandler()
        calendarAnnouncer = PickSlotAccessibilityHelper(pickSlotBinding(), getSlotGridView())
    }

    override fun setupUiBindings() {
        // Each view command runs against this fragment as its PickSlotView.
        viewModel.viewCommands().observe(viewLifecycleOwner) { command -> command.execute(this) }
        // While slots load, the toolbar chevron and the address picker are both switched off so
        // the order type and address cannot change mid-load.
        viewModel.isLoading().observe(viewLifecycleOwner) { loading ->
            setVisible(!loading)
            setAddressEnabled(!loading)
        }
        // The unavailable state swaps the whole page; every other state is drawn inside the
        // available page by renderState.
        viewModel.pickSlotState().observe(viewLifecycleOwner) { state ->
            if (state is PickSlotState.Unavailable) {
                showUnavailable(state)
            } else {
                renderState(state)
            }
        }

        // Each collector below runs only while the view is at least STARTED and restarts when it
        // comes back.
        viewScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEffects.collect { effect -> handleViewEffect(effect) }
            }
        }
        viewScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The steps run in this order: clearBindings drops old click streams so they are
                // not doubled, the grid must exist before jump clicks read its adapter, and the
                // constraint snapshots are taken from the rebuilt layout.
                viewModel.calendarState.collect { state ->
                    clearBindings()
                    setupSlotGrid(state)
                    setupCalendarClicks(state)
                    prepareConstraintSets()
                    showSuppressedBookingDialog()
                }
            }
        }
        viewScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusDate.collect { date -> handleFocusDate(date) }
            }
        }
        viewScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scrollEvents.collect { height -> scrollToHeight(height) }
            }
        }

        // emit is a suspend call, so the plain layout listener launches it on viewScope; the
        // collector then gives the recycler the header's new height.
        getSlotGridView().evroNixHeader
            .addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                viewScope.launch { scrollEvents.emit(view.height) }
            }
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model on every resume, then restores the white status bar that another
        // screen may have changed.
        viewModel.onScreenResumed()
        setupStatusBar()
    }

    override fun onPause() {
        super.onPause()
        // Saves the selected date on every pause so the screen can restore it from the activity
        // intent.
        saveState()
    }

    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        // Fails with IllegalArgumentException when the host does not implement the contract, since
        // navigation and checkout go through it.
        require(context is PickSlotFragmentContract.ActivityView) {
            "context must implement PickSlotFragmentContract.ActivityView"
        }
        activityView = context
    }

    override fun onFragDetach() {
        activityView = null
        super.onFragDetach()
    }

    override fun onNoConnectivity() {
        showNoNetworkErrorDialog()
    }

    override fun onSlotSelected(bookSlotItem: SlotItem) {
        viewModel.onSlotSelected(bookSlotItem)
    }

    override fun onCampaignInfoClicked(title: String) {
        viewModel.showCampaignInfo(title)
    }

    /**
     * Does nothing until the first calendar state has installed an adapter; otherwise asks the
     * adapter for the slot's position and lets the layout manager scroll to it.
     */
    override fun scrollToReservedSlot(slotReserved: SlotReserved) {
        if (!hasAdapter()) return
        val position = getSlotAdapter().positionOfReservedSlot(slotReserved)
        getSlotLayoutManager().scrollToSlot(position)
    }

    /**
     * Shows the chosen address and tells the announcer, which takes whether the order is a
     * delivery.
     */
    override fun onAddressSelected(addressSummary: AddressSummary) {
        pickSlotBinding().apply {
            pickSlotAddressTitle.text = addressSummary.displayName
            pickSlotPostcode.text = addressSummary.postcode
            pickSlotAddressContainer.show()
            calendarAnnouncer?.updateAddressDescription(
                viewModel.isDelivery(),
                addressSummary.displayName,
                addressSummary.postcode,
            )
        }
    }

    /**
     * The title is a string resource, so the announcer gets the resolved text read back from the
     * view rather than the id.
     */
    override fun onPostcodeEntered(postcodeTitle: Int, postcode: String) {
        pickSlotBinding().apply {
            pickSlotAddressTitle.text = getString(postcodeTitle)
            pickSlotPostcode.text = postcode
            pickSlotAddressContainer.show()
            calendarAnnouncer?.updateAddressDescription(
                viewModel.isDelivery(),
                pickSlotAddressTitle.text.toString(),
                postcode,
            )
        }
    }

    override fun onAction(action: String) {
        // The click is tracked before the URL opens, so a failure to open still counts it; any
        // exception is logged, not thrown.
        runCatching {
            viewModel.onConfigurableMessageClicked(MessageOrigin.BOOK_SLOT)
            OpenUrlIntent(requireContext(), action).navigate()
        }.onFailure { logger.e(logTag, it, "Couldn't open uri from configurable message") }
    }

    /**
     * Hides the banner group first, then lets the view model record the dismissal.
     */
    override fun onClose() {
        hideConfigurableMessage()
        viewModel.dismissConfigurableMessage()
    }

    override fun showGreenLeafAlert() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_green_leaf_alert_title),
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_green_leaf_alert_message),
                listOf(AlertAction.Defaults.Ok),
            ),
            "green_leaf",
        )
    }

    override fun trackDialogView(tag: String) {
        // Only these three tags map to screen hits; the tags match those given in showLimitReached
        // and the two Christmas warnings, and any other tag is not tracked.
        when (tag) {
            "slots_limit_reached" -> trackPageHit(FirebaseScreen.MaxChristmasSlotsExceededSheet)
            "xmas_collection_booked_warning_sheet" ->
                trackPageHit(FirebaseScreen.XmasCollectionBookedWarningSheet)
            "xmas_delivery_booked_warning_sheet" ->
                trackPageHit(FirebaseScreen.XmasDeliveryBookedWarningSheet)
        }
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // The base class handles the action first; OK and unknown actions need nothing more here.
        super.handleDialogAction(action, tag)
        when (action) {
            is SlotLimitReachedErrorAction.OKUnderstood -> Unit
            is SlotLimitReachedErrorAction.ViewMyOrders -> openViewOrders()
            is SlotDateRestrictionBottomSheetAction.ViewTrolley -> openTrolley()
            else -> Unit
        }
    }

    override fun onDateSelected(
        widget: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean,
    ) {
        // Deselection events are ignored, so only a newly picked day closes the calendar and moves
        // the grid.
        if (!selected) return
        val selectedDate = date.date
        // Closes the calendar with the jump buttons matched to the picked day before the view
        // model is told about it.
        val (showEarlierControls, showLaterControls) = calendarFlags(selectedDate)
        calendarControls(showEarlierControls, showLaterControls)
        viewModel.onCalendarDateSelected(selectedDate)
    }

    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        // Month values run 1 to 12, matching updateMonthTitle; the arrows follow whether the
        // calendar can page further within its date range.
        updateMonthTitle(date.date.monthValue, date.date.year)
        getSlotGridView().pickSlotCalendarBack.isEnabled = widget.canGoBack()
        getSlotGridView().pickSlotCalendarForward.isEnabled = widget.canGoForward()
    }

    open fun showConfigurableMessage(message: ConfigurableMessage?) {
        val pickSlotView = pickSlotBinding()
        // A null message only hides the group; the previous message and listener stay on the view.
        if (message != null) {
            pickSlotView.configurableMessage.setMessage(message)
            pickSlotView.configurableMessage.setListener(this)
        }
        pickSlotView.group.isVisible = message != null
    }

    /**
     * Hides the chevron and removes the title click, so the order type sheet can no longer be
     * opened from the toolbar.
     */
    protected fun disableOrderTypeChange() {
        setVisible(false)
    }

    protected fun pickSlotBinding(): ViewPickSlotBinding = binding.pickSlotView

    protected fun getSlotAdapter(): PickSlotAdapter =
        getSlotGridView().pickSlotRecycler.adapter as PickSlotAdapter

    /**
     * A null loading value counts as not loading, so the order type may change.
     */
    protected fun canChangeOrderType(): Boolean = !isLoadingSlots()

    protected fun navigateToBrateNix() {
        // The sheet learns where the screen was launched from and whether the order type may
        // change right now.
        val args = bundleOf(
            "navigation_info" to BrateNixNavigation.NavigationInfo(
                launchedFromHome = viewModel.isLaunchedFromHome(),
            ),
            "can_change_order_type" to canChangeOrderType(),
        )
        findNavController().navigateSafely(
            com.alrato.groceries.R.id.collection_pick_slot_fragment,
            com.alrato.groceries.R.id.navigate_from_pick_slot_to_shopping_type,
            args,
        )
    }

    private fun setAddressEnabled(enabled: Boolean) {
        val pickSlotView = pickSlotBinding()
        pickSlotView.pickSlotPickAddressIcon.isVisible = enabled
        pickSlotView.pickSlotAddressContainer.isEnabled = enabled
        // The old subscription is disposed first so at most one click handler is ever live on the
        // container.
        addressDisposable?.dispose()
        addressDisposable = if (enabled) {
            pickSlotView.pickSlotAddressContainer.throttledClicks().subscribe { onAddressClicked() }
        } else {
            null
        }
    }

    /**
     * Despite its name it only controls the toolbar title: chevron, accessibility click label and
     * click handler are added or removed together.
     */
    private fun setVisible(enabled: Boolean) {
        val title = binding.toolbarTitle
        chevronDisposable?.dispose()
        if (enabled) {
            title.setEndDrawable(com.alrato.groceries.R.drawable.ic_chevron_down)
            // The delegate is installed only with the chevron, so screen readers announce the
            // change action only when it works.
            title.accessibilityDelegate = accessibilityDelegate()
            chevronDisposable = title.onThrottledClick { openSlotSettings() }
        } else {
            title.clearCompoundDrawables()
            title.accessibilityDelegate = null
            chevronDisposable = null
        }
    }

    private fun accessibilityDelegate(): View.AccessibilityDelegate =
        object : View.AccessibilityDelegate() {
            // Adds a labelled click action so assistive services read a purpose instead of a plain
            // click.
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        getString(com.alrato.groceries.R.string.acc_change_order_type),
                    ),
                )
            }
        }

    private fun setupToolbar() {
        val screenTitle = getString(
            if (this is DeliveryPickSlotFragment) {
                com.alrato.groceries.R.string.book_delivery_slot_title
            } else {
                com.alrato.groceries.R.string.book_click_and_collect_slot_title
            },
        )
        binding.toolbar.apply {
            contentDescription = screenTitle
            navigationIcon = context.getDrawableCompat(com.alrato.groceries.R.drawable.ic_arrow_back)
            // The toolbar arrow goes through the same back callback, so onBookSlotClosed runs for
            // both kinds of back.
            setNavigationOnClickListener { navigateBack() }
            setNavigationContentDescription(com.alrato.groceries.R.string.acc_navigate_up)
        }
        binding.toolbarTitle.text = screenTitle
    }

    private fun setupInsets() {
        binding.root.applySystemBarsPadding()
    }

    private fun setupStatusBar() {
        requireActivity().window.setStatusBarStyle(true, Color.WHITE)
    }

    private fun setupBackPressHandler() {
        // Tied to the view lifecycle so it goes away with the view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBookSlotClosed()
            // The callback disables itself before dispatching again; otherwise onBackPressed would
            // call it back in a loop instead of reaching the next handler.
            isEnabled = false
            navigateBack()
        }
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun getSlotGridView(): ViewSlotGridBinding =
        pickSlotBinding().slotGridView

    private fun getCalendarView(): MaterialCalendarView =
        getSlotGridView().pickSlotCalendar

    /**
     * Null when the calendar has no selection; callers return early in that case.
     */
    private fun getSelectedDate(): LocalDate? =
        getCalendarView().selectedDate?.date

    private fun getSlotLayoutManager(): BookASlotLayoutManager =
        getSlotGridView().pickSlotRecycler.layoutManager as BookASlotLayoutManager

    private fun hasAdapter(): Boolean = getSlotGridView().pickSlotRecycler.adapter != null

    /**
     * True only while the grid layout manager is smooth scrolling; false when there is no layout
     * manager.
     */
    private fun isLayoutReady(): Boolean =
        getSlotGridView().pickSlotRecycler.layoutManager?.isSmoothScrolling ?: false

    private fun isCalendarExpanded(): Boolean = viewModel.isCalendarOpen()

    private fun isLoadingSlots(): Boolean = viewModel.isLoading().value ?: false

    /**
     * Each control shows when the day is not at that edge of the loaded days or the state says
     * more slots exist beyond it. For example, on the first loaded day with hasEarlierSlots false,
     * earlier is hidden; one day later it shows. requireCalendarState is unguarded here, unlike in
     * saveState.
     */
    private fun calendarFlags(selectedDate: LocalDate): Pair<Boolean, Boolean> {
        val calendarState = viewModel.requireCalendarState()
        val showLaterControls =
            !getSlotAdapter().isLastDay(selectedDate) || calendarState.hasLaterSlots
        val showEarlierControls =
            !getSlotAdapter().isFirstDay(selectedDate) || calendarState.hasEarlierSlots
        return showEarlierControls to showLaterControls
    }

    private fun calendarControls(
        showEarlierControls: Boolean,
        showLaterControls: Boolean,
    ) {
        // Edits the calendar-hidden snapshot in place, so these visibilities stay in it until the
        // next prepareConstraintSets clone.
        val constraints = expandedConstraints
        constraints.setVisibility(
            pickSlotBinding().pickSlotAddressContainer.id,
            if (viewModel.isAddressBarVisible()) View.VISIBLE else View.INVISIBLE,
        )
        constraints.setVisibility(
            getSlotGridView().pickSlotJumpDaysBack.id,
            if (showEarlierControls) View.VISIBLE else View.INVISIBLE,
        )
        constraints.setVisibility(
            getSlotGridView().pickSlotJumpDaysForward.id,
            if (showLaterControls) View.VISIBLE else View.INVISIBLE,
        )
        // Applying this set hides the calendar and shows the grid controls chosen above.
        constraints.applyTo(getSlotGridView().evroNixLayout)
        calendarAnnouncer?.announceCalendarState(com.alrato.groceries.R.string.acc_calendar_open, getSelectedDate())
        calendarAnnouncer?.updateJumpActions(showEarlierControls, showLaterControls, isCalendarExpanded())

        // 300 ms later the selection is re-read; if none exists then, nothing is pushed to the
        // view model or calendar.
        viewScope.launch {
            delay(300L)
            val selectedDate = getSelectedDate() ?: return@launch
            viewModel.updateSelectedDate(selectedDate)
            getCalendarView().setSelectedDate(selectedDate)
            getCalendarView().setCurrentDate(selectedDate)
        }
    }

    private fun openCalendar() {
        // Ignores the request while the grid is smooth scrolling.
        if (isLayoutReady()) return
        // Only the address bar is re-evaluated; every other visibility comes from
        // prepareConstraintSets.
        collapsedConstraints.setVisibility(
            pickSlotBinding().pickSlotAddressContainer.id,
            if (viewModel.isAddressBarVisible()) View.VISIBLE else View.INVISIBLE,
        )
        collapsedConstraints.applyTo(getSlotGridView().evroNixLayout)
        calendarAnnouncer?.announceCalendarState(com.alrato.groceries.R.string.acc_calendar_close, getSelectedDate())
        // Focus moves to the slot grid after the state is announced.
        calendarAnnouncer?.focusSlotGrid()
    }

    private fun toggleCalendar() {
        // With the calendar shown this closes it, and with no selected date the calendar stays
        // open; otherwise it opens.
        if (getCalendarView().isDisplayed()) {
            val selectedDate = getSelectedDate() ?: return
            val (showEarlierControls, showLaterControls) = calendarFlags(selectedDate)
            calendarControls(showEarlierControls, showLaterControls)
        } else {
            openCalendar()
        }
    }

    // Snapshots the current layout into both constraint sets used to show and hide the calendar.
    private fun prepareConstraintSets() {
        // The calendar-hidden snapshot is skipped while the calendar is shown, so it never
        // captures the open layout.
        if (!getCalendarView().isDisplayed()) {
            expandedConstraints.clone(getSlotGridView().evroNixLayout)
        }
        val constraints = collapsedConstraints
        constraints.clone(getSlotGridView().evroNixLayout)
        constraints.setVisibility(
            pickSlotBinding().pickSlotAddressContainer.id,
            if (viewModel.isAddressBarVisible()) View.VISIBLE else View.INVISIBLE,
        )
        // These overrides turn the fresh clone into the open layout: calendar, cover, divider and
        // week days shown, day jumps hidden, month arrows shown.
        constraints.setVisibility(getSlotGridView().pickSlotCalendar.id, View.VISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotRecyclerCover.id, View.VISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotCalendarDivider.id, View.VISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotWeekDays.id, View.VISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotJumpDaysForward.id, View.INVISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotJumpDaysBack.id, View.INVISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotCalendarBack.id, View.VISIBLE)
        constraints.setVisibility(getSlotGridView().pickSlotCalendarForward.id, View.VISIBLE)
    }

    private fun updateMonthTitle(monthPos: Int, year: Int) {
        // monthPos is 1-based, so month 3 reads index 2; the array needs twelve names. The title
        // reads as the month name, a space, then the year.
        val month = resources.getStringArray(com.alrato.groceries.R.array.calendar_months)[monthPos - 1]
        getSlotGridView().pickSlotMonth.text = "$month $year"
    }

    private fun showUnavailable(state: PickSlotState.Unavailable) {
        // The flipper child index is the enum ordinal, so AVAILABLE is child 0 and UNAVAILABLE
        // child 1; reordering the enum changes which view shows.
        binding.pickSlotViewFlipper.displayedChild = SlotDisplayState.UNAVAILABLE.ordinal
        showServiceUnavailable(state)
    }

    private fun renderState(state: PickSlotState) {
        binding.pickSlotViewFlipper.displayedChild = SlotDisplayState.AVAILABLE.ordinal
        // Reads the loading LiveData directly, so the chevron and address follow loading even when
        // this state arrives by itself.
        setVisible(!isLoadingSlots())
        setAddressEnabled(!isLoadingSlots())
        when (state) {
            is PickSlotState.Empty,
            is PickSlotState.Slots,
            is PickSlotState.Refreshing,
            is PickSlotState.Loading,
            -> pickSlotBinding().pickSlotStateFlipper.displayedChild = state.childIndex
            is PickSlotState.RequestFailed -> {
                pickSlotBinding().pickSlotErrorView.bind(ErrorType.REQUEST_FAILED, viewModel::reloadSlots)
                pickSlotBinding().pickSlotStateFlipper.displayedChild = state.childIndex
            }
            is PickSlotState.NoNetwork -> {
                pickSlotBinding().pickSlotErrorView.bind(ErrorType.NO_NETWORK, viewModel::reloadSlots)
                // No network reuses the request-failed child, only with a different error type
                // bound.
                pickSlotBinding().pickSlotStateFlipper.displayedChild = PickSlotState.RequestFailed.childIndex
            }
            is PickSlotState.CollectionNotSupported -> {
                pickSlotBinding().pickSlotErrorView.bind(
                    ErrorType.GROCERY_COLLECTION_NOT_SUPPORTED,
                    ::navigateToBrateNix,
                )
                pickSlotBinding().pickSlotStateFlipper.displayedChild = PickSlotState.RequestFailed.childIndex
                // Runs after the earlier enable, so collection-not-supported always leaves the
                // address picker off.
                setAddressEnabled(false)
            }
            else -> Unit
        }
    }

    private fun handleViewEffect(effect: PickSlotEffect) {
        when (effect) {
            is PickSlotEffect.ScheduleSlot -> scheduleSlot()
            is PickSlotEffect.ScrollToDate -> scrollToDate(effect.date)
            is PickSlotEffect.RequestFailed -> showRequestFailedDialog()
            is PickSlotEffect.IxteZa -> showIxteZa(effect.offers)
            is PickSlotEffect.DateRestricted -> {
                // The calendar snaps back to the view model's focus date before the restriction
                // sheet shows.
                getCalendarView().setSelectedDate(viewModel.currentFocusDate())
                showRestrictedDatesSheet()
            }
            is PickSlotEffect.NoSaverSlots -> showRestrictedDatesSheetAlt()
            is PickSlotEffect.SaverSlotsUnavailable -> showCheckoutAlert(effect.campaignTitle)
            is PickSlotEffect.XmasCollectionBooked -> showChristmasCollectionWarning()
            is PickSlotEffect.XmasDeliveryBooked -> showChristmasDeliveryWarning()
            else -> Unit
        }
    }

    private fun hideConfigurableMessage() {
        pickSlotBinding().group.hide()
    }

    private fun clearBindings() {
        // Clears only the per-state subscriptions; the chevron and address subscriptions survive.
        disposables.clear()
    }

    private fun openSlotSettings() {
        // The sheet gets the shared order type and address and whether the screen was launched
        // from home.
        navigator.showBrateNixSheet(
            this,
            null,
            true,
            bookedSlotViewModel.selectedOrderType(),
            bookedSlotViewModel.selectedAddress(),
            viewModel.isLaunchedFromHome(),
        )
    }

    private fun scheduleSlot() {
        // Nothing is booked without a selected slot.
        val slot = viewModel.selectedSlot() ?: return
        // The adapter derives the charge range from what the layout manager has on screen.
        val (maxCharge, minCharge) = getSlotAdapter().variableCharges(getSlotLayoutManager())
        dialogHelper.schedule(
            childFragmentManager,
            viewLifecycleOwner,
            buildScheduleParams(slot, maxCharge, minCharge),
            ::onSlotBooked,
            ::onBookSlotError,
        )
    }

    private fun onSlotBooked(result: BookSlotResult) {
        logger.i(logTag, message = "Slot was booked with success: $result")
        val slotReserved = result.slotReserved
        val checkoutState = result.trolleyCheckoutState
        viewModel.onSlotBooked(result.trolley)
        val summary = getAddressSummary()
        // Only the id, postcode and long address carry over; the two remaining fields are passed
        // as null.
        val addressSummary = AddressSummary(
            summary.addressId,
            summary.postcode,
            summary.longAddress,
            null,
            null,
        )
        showSlotReserved(
            SlotReservedConfirmationData(
                addressSummary,
                slotReserved,
                checkoutState.estimatedTotal,
                checkoutState.itemCount,
                checkoutState.deliveryCharge,
                checkoutState.savings,
                viewModel.isEditingOrder(),
            ),
        )
    }

    private fun onBookSlotError(error: BookSlotError) {
        // Logged before the adapter check, so the error is recorded even when no alert follows.
        logger.e(logTag, message = "\uD83D\uDCA5 Error calling book slot.")
        // With no adapter every error is dropped without an alert.
        if (!hasAdapter()) return
        getSlotAdapter().onBookingFailed()
        when (error) {
            BookSlotError.GENERIC_ERROR -> showFailedAlert()
            // These two go straight to showUnavailable, bypassing the page state LiveData.
            BookSlotError.SERVICE_UNAVAILABLE_FOR_ALL_SLOTS -> showUnavailable(PickSlotState.Unavailable.AllSlots)
            BookSlotError.SERVICE_UNAVAILABLE_FOR_DELIVERY_SLOTS ->
                showUnavailable(PickSlotState.Unavailable.DeliverySlots)
            BookSlotError.SLOT_LIMIT_REACHED -> showLimitReached()
            BookSlotError.SLOT_UNAVAILABLE -> onSlotUnavailable()
            else -> Unit
        }
    }

    private fun onSlotUnavailable() {
        // The first visible date is read before the selection clears so the forced refresh reloads
        // the days on screen.
        val firstVisibleDate = getSlotAdapter().firstVisibleDate(getSlotLayoutManager())
        getSlotAdapter().clearSelection()
        refreshSlots(firstVisibleDate, true)
        showSlotUnavailableAlert()
    }

    private fun showSlotReserved(data: SlotReservedConfirmationData) {
        // No sheet is shown when the add-address screen is on top.
        if (parentFragmentManager.fragments.lastOrNull() is AddAddressFragment) return
        val slotDate = data.slotReserved.date
        // The campaign is the first whose range contains the slot's date, or null when none does.
        val campaign = getSlotAdapter().campaigns().firstOrNull { it.contains(slotDate) }
        val campaignName = campaign?.let { viewModel.campaignName(it.id) }
        // The listener is registered before the sheet shows, on the same key and fragment manager,
        // so its result is delivered here.
        parentFragmentManager.setFragmentResultListener(
            "slot_reserved_bottom_sheet",
            viewLifecycleOwner,
        ) { _, bundle -> handleSlotReservedDialogResult(bundle) }
        SlotReservedBottomSheet(data, campaign, campaignName)
            .show(parentFragmentManager, "slot_reserved_bottom_sheet")
    }

    @Suppress("DEPRECATION")
    private fun handleSlotReservedDialogResult(bundle: Bundle?) {
        if (bundle == null) {
            refreshSlots(forceRefresh = true)
            return
        }
        // API 33 added the typed getParcelable; older versions need the deprecated form.
        val route = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("next_action_result_argument", BookSlotNavRoute::class.java)
        } else {
            bundle.getParcelable<BookSlotNavRoute>("next_action_result_argument")
        }
        // A route closes the flow; no route means the sheet was dismissed, so slots reload without
        // forcing.
        if (route != null) {
            closeBookSlot(route)
            logger.d(logTag, message = "handleSlotReservedDialogResult action($route)")
        } else {
            logger.d(logTag, message = "handleSlotReservedDialogResult no action")
            refreshSlots(forceRefresh = false)
        }
    }

    private fun closeBookSlot(route: BookSlotNavRoute) {
        logger.d(logTag, message = "Closing BookSlot...")
        viewModel.onBookSlotClosed()
        val context = requireContext()
        when (route) {
            is BookSlotNavRoute.Browse -> {
                // With in-app browse on, this screen pops and the browse tab is shown only when
                // launched from home; otherwise a separate browse screen opens and this one
                // closes.
                if (featureToggleHelper.isBrowseInAppEnabled()) {
                    findNavController().popBackStack()
                    if (viewModel.isLaunchedFromHome()) {
                        (activity as? HomeActivity)?.showBrowseTab()
                    }
                } else {
                    BrowseRoute(context).navigate()
                    close()
                }
            }
            // Checkout does nothing while the activity is detached, since activityView is null
            // then.
            BookSlotNavRoute.Checkout -> activityView?.openCheckout(FirebaseScreen.BookSlot)
            // The Boolean passed to each seasonal route is true only for the entertaining
            // variants.
            BookSlotNavRoute.Christmas -> ChristmasRoute(context, false).navigate()
            BookSlotNavRoute.Easter -> EasterRoute(context, false).navigate()
            BookSlotNavRoute.ChristmasEntertaining -> ChristmasRoute(context, true).navigate()
            BookSlotNavRoute.EasterEntertaining -> EasterRoute(context, true).navigate()
            is BookSlotNavRoute.LandingScreen -> LandingScreenRoute(context, route.landingPageId).navigate()
            else -> Unit
        }
    }

    private fun close() {
        // If navigateUp throws or finds nothing to go up to, the activity is finished instead.
        val navigatedUp = runCatching { findNavController().navigateUp() }.getOrDefault(false)
        if (!navigatedUp) {
            FinishActivityIntent(requireActivity()).navigate()
        }
    }

    private fun showIxteZa(expiredOffers: List<InvalidOffer>) {
        // Registered on childFragmentManager, where the sheet is shown, under the same key as the
        // show tag.
        childFragmentManager.setFragmentResultListener(
            "invalid_offers_dialog",
            viewLifecycleOwner,
        ) { _, bundle -> handleSlotDialogResult(bundle) }
        IxteZaBottomSheet(expiredOffers).show(childFragmentManager, "invalid_offers_dialog")
    }

    private fun handleSlotDialogResult(bundle: Bundle) {
        // A missing key reads as false, so any other result forces a slot refresh.
        if (bundle.getBoolean("book_slot")) {
            scheduleSlot()
        } else {
            refreshSlots(forceRefresh = true)
        }
    }

    private fun openUrl(url: String) {
        OpenUrlIntent(requireContext(), url).navigate()
    }

    private fun openViewOrders() {
        OpenUrlIntent(requireContext(), AccountUrls().myOrdersUrl()).navigate()
    }

    private fun openTrolley() {
        TrolleyRoute(requireContext()).navigate()
    }

    /**
     * Keeps the decorator, view model and calendar on the same day; invalidateDecorators redraws
     * days the decorator now marks differently.
     */
    private fun selectCalendarDate(focusedDate: LocalDate) {
        selectedDayDecorator.selectDate(focusedDate)
        viewModel.setFocusDate(focusedDate)
        getCalendarView().apply {
            setSelectedDate(focusedDate)
            setCurrentDate(focusedDate)
            invalidateDecorators()
        }
    }

    private fun updateJumpButtons(focusedDate: LocalDate) {
        // While the calendar is shown the jump buttons stay as the open constraint set left them.
        if (getCalendarView().isDisplayed()) return
        val (showEarlierControls, showLaterControls) = calendarFlags(focusedDate)
        getSlotGridView().apply {
            pickSlotJumpDaysBack.isInvisible = !showEarlierControls
            pickSlotJumpDaysForward.isInvisible = !showLaterControls
        }
        updateMonthTitle(focusedDate.monthValue, focusedDate.year)
        calendarAnnouncer?.updateJumpActions(showEarlierControls, showLaterControls, isCalendarExpanded())
    }

    private fun refreshSlots(date: LocalDate? = null, forceRefresh: Boolean) {
        // Connectivity is checked first, so an offline refresh shows the no-network dialog even
        // before the grid exists.
        if (!connectivityHandler.isConnected()) {
            onNoConnectivity()
            return
        }
        if (!hasAdapter()) return
        getSlotAdapter().refresh(getSlotLayoutManager(), date, forceRefresh)
    }

    private fun onDateChanged(date: LocalDate) {
        viewModel.updateSelectedDate(date)
    }

    private fun saveState() {
        // Nothing is saved without a selected date or a calendar state; the snapshot goes into the
        // activity intent so it outlives this fragment's view.
        val selectedDate = getSelectedDate() ?: return
        val calendarState = runCatching { viewModel.requireCalendarState() }.getOrNull() ?: return
        val savedState = PickSlotSavedState(selectedDate, calendarState.restoreKey)
        requireActivity().intent.putExtra("saved_state", savedState)
    }

    private fun scrollToHeight(height: Int) {
        // The recycler is given the header's height.
        getSlotGridView().pickSlotRecycler.setHeight(height)
    }

    private fun scrollToDate(date: LocalDate) {
        if (!hasAdapter()) return
        // The adapter converts the date to a grid position and the layout manager scrolls to that
        // day.
        val position = getSlotAdapter().positionOf(date)
        getSlotLayoutManager().scrollToDay(position)
    }

    @Suppress("DEPRECATION")
    private fun showSuppressedBookingDialog() {
        // The reason argument is removed once shown, so later calendar states do not show the
        // sheet again.
        val arguments = arguments ?: return
        val reason = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("deep_link_intent_extras", SuppressNotificationReason::class.java)
        } else {
            arguments.getParcelable<SuppressNotificationReason>("deep_link_intent_extras")
        }
        if (reason != null) {
            val config = AlertConfig(
                StringContent.Resources(reason.titleRes),
                StringContent.Resources(reason.messageRes),
                listOf(AlertAction.Defaults.DismissAndCloseActivity),
            )
            arguments.remove("deep_link_intent_extras")
            // Shown on the parent fragment manager with a dismiss-and-close action.
            parentFragmentManager.showAlertBottomSheet(config, "suppress_slot_booking")
        }
    }

    private fun setupCalendarRange(startDate: LocalDate, endDate: LocalDate) {
        // Caching the calendar position keeps the shown month through state edits; weeks start on
        // Monday and paging is limited to the given range.
        getCalendarView().state().edit()
            .isCacheCalendarPositionEnabled(true)
            .setFirstDayOfWeek(DayOfWeek.MONDAY)
            .setMinimumDate(startDate)
            .setMaximumDate(endDate)
            .commit()
    }

    private fun setupCalendar(state: PickSlotCalendarState) {
        // first and last throw NoSuchElementException if calendarDates is empty, so the state must
        // hold at least one date.
        setupCalendarRange(state.calendarDates.first(), state.calendarDates.last())
        val context = requireContext()
        val campaigns = state.campaigns
        val selectedTextSpan = ForegroundColorSpan(Color.WHITE)
        val selectedDrawable = context.getDrawableCompat(com.alrato.groceries.R.drawable.pick_slot_day_selected)!!
        val selectedColor = getColorCompat(context, com.alrato.groceries.R.color.wSquidInk)
        val campaignHighlights = campaigns.map { campaign ->
            CampaignHighlight(campaign, campaign.colorRes?.let { getColorCompat(context, it.toInt()) })
        }
        selectedDayDecorator = SelectedDayDecorator(selectedTextSpan, selectedDrawable, selectedColor, campaignHighlights)
        getCalendarView().apply {
            setTopbarVisible(false)
            setShowOtherDates(6)
            setWeekDayLabels(com.alrato.groceries.R.array.pick_slot_weekdays)
            setDayFormatterContentDescription(DayTitleFormatter())
            // Old decorators are removed before adding so repeated calendar states do not stack
            // them.
            removeDecorators()
            addDecorator(selectedDayDecorator)
            addDecorators(CalendarDayDecorators.create(context, state.calendarDates).build())
            invalidateDecorators()
            setOnDateChangedListener(this@PickSlotFragment)
            setOnMonthChangedListener(this@PickSlotFragment)
            // Arrow availability is set here for the first month; onMonthChanged keeps it current.
            getSlotGridView().pickSlotCalendarBack.isEnabled = canGoBack()
            getSlotGridView().pickSlotCalendarForward.isEnabled = canGoForward()
        }
        val startDate = state.startDate
        // The title starts at the state's start date, not at the selected date.
        updateMonthTitle(startDate.monthValue, startDate.year)
    }

    private fun setupJumpButtons(state: PickSlotCalendarState) {
        // Jump length comes from a resource, so both directions move by the same number of days.
        val jumpDays = resources.getInteger(com.alrato.groceries.R.integer.pick_slot_days_jump).toLong()
        val isConnected = Predicate<Unit> { connectivityHandler.isConnected() }
        val onNotConnected: (Unit) -> Unit = { onNoConnectivity() }
        val isDateAvailable = Predicate<LocalDate> { date -> state.isSelectable(date) }

        // Order of operators: offline clicks go to onNoConnectivity before throttling, and the
        // date is then computed on the main thread.
        val jumpBack = getSlotGridView().pickSlotJumpDaysBack.clicks()
            .filterOrElse(isConnected, onNotConnected)
            .throttleClicks()
            .observeOnMain()
            .doOnNext { viewModel.trackJumpBack() }
            .map {
                val selectedDate = getSelectedDate() ?: error("selectedDate should not be null")
                val startDate = state.startDate
                val isAtStart = getSlotAdapter().firstVisibleDate(getSlotLayoutManager()) == startDate
                val hasEarlierSlots = state.hasEarlierSlots
                // For example, with a jump of 7 days and day D selected, the target is D-7; if D-7
                // is inside a closed period, the target becomes 7 days before that period's start.
                var date = selectedDate.minusDays(jumpDays)
                // Jumping into a closed period lands before its start instead.
                val closedPeriod = state.closedPeriods.firstOrNull { it.contains(date) }
                if (closedPeriod != null) {
                    date = toLocalDate(closedPeriod.start).minusDays(jumpDays)
                }
                // At the first loaded day the target stands only if earlier slots exist; elsewhere
                // it stands when not before the start date; otherwise it clamps to the start date.
                if (if (isAtStart) hasEarlierSlots else date >= startDate) date else startDate
            }
            .filterOrElse(isDateAvailable) { showRestrictedDatesSheet() }

        val jumpForward = getSlotGridView().pickSlotJumpDaysForward.clicks()
            .filterOrElse(isConnected, onNotConnected)
            .throttleClicks()
            .observeOnMain()
            .doOnNext { viewModel.trackJumpForward() }
            .map {
                val selectedDate = getSelectedDate() ?: error("selectedDate should not be null")
                val endDate = state.endDate
                // Mirrors the back jump: at the last loaded day the target stands only if later
                // slots exist, else it clamps to the end date.
                val isAtEnd = getSlotAdapter().lastVisibleDate(getSlotLayoutManager()) == endDate
                val hasLaterSlots = state.hasLaterSlots
                var date = selectedDate.plusDays(jumpDays)
                // Jumping into a closed period lands on its end instead.
                val closedPeriod = state.closedPeriods.firstOrNull { it.contains(date) }
                if (closedPeriod != null) {
                    date = toLocalDate(closedPeriod.end)
                }
                // A target past the end date clamps to endDate when not at the end.
                if (if (isAtEnd) hasLaterSlots else date <= endDate) date else endDate
            }
            .filterOrElse(isDateAvailable) { showRestrictedDatesSheet() }

        // Both directions share one subscription; an error, such as a null selected date, is
        // logged and ends it until the next calendar state subscribes again.
        Observable.merge(jumpBack, jumpForward)
            .applyMainSchedulers()
            .subscribe(
                { date -> scrollToDate(date) },
                { error -> logger.e(logTag, error, "Error while jumping back or forth") },
            )
            .addTo(disposables)
    }

    private fun setupCalendarClicks(state: PickSlotCalendarState) {
        setupJumpButtons(state)
        // The month title and the grid cover both toggle the calendar.
        getSlotGridView().pickSlotMonth.clicks()
            .mergeWith(getSlotGridView().pickSlotRecyclerCover.clicks())
            .subscribe { toggleCalendar() }
            .addTo(disposables)
        // The calendar arrows only page months; they do not change the selected day.
        getSlotGridView().pickSlotCalendarBack.clicks()
            .subscribe { getCalendarView().goToPrevious() }
            .addTo(disposables)
        getSlotGridView().pickSlotCalendarForward.clicks()
            .subscribe { getCalendarView().goToNext() }
            .addTo(disposables)
    }

    private fun setupSlotGrid(state: PickSlotCalendarState) {
        // A new adapter is built per calendar state from its date range, days, campaigns and
        // reserved slot.
        val adapter = PickSlotAdapter(
            viewModel,
            connectivityHandler,
            state.startDate,
            state.endDate,
            state.slotDays,
            state.campaigns,
            state.reservedSlot,
            this,
        )
        // The calendar is set up first, which creates selectedDayDecorator before the grid's
        // scroll callbacks can select days.
        setupCalendar(state)
        setupSlotRecycler(adapter, state)
    }

    private fun setupSlotRecycler(adapter: PickSlotAdapter, state: PickSlotCalendarState) {
        val context = requireContext()
        val hasEarlierSlots = state.hasEarlierSlots
        val hasLaterSlots = state.hasLaterSlots
        // Only a positive position is kept, so a date at position 0 or not found leaves the grid
        // at its default start.
        val initialPosition = state.initialScrollDate?.let { date ->
            adapter.positionOf(date).takeIf { it > 0 }
        }
        // The load callbacks are null when the state says no more slots exist, so the layout
        // manager has nothing to call.
        val loadEarlierSlots: (() -> Unit)? = if (hasEarlierSlots) {
            { viewModel.loadEarlierSlots() }
        } else {
            null
        }
        val loadLaterSlots: (() -> Unit)? = if (hasLaterSlots) {
            { viewModel.loadLaterSlots() }
        } else {
            null
        }
        val slotLayoutManager = BookASlotLayoutManager(
            context,
            adapter.rowCount(),
            adapter.columnCount(),
            hasEarlierSlots,
            adapter::dateAtColumn,
            adapter::slotAt,
            viewModel::onVisibleDaysChanged,
            loadEarlierSlots,
            loadLaterSlots,
            initialPosition,
        )
        val horizontalShadow = requireNotNull(
            context.getDrawableCompat(com.alrato.groceries.R.drawable.slot_grid_horizontal_shadow),
        )
        val verticalShadow = requireNotNull(
            context.getDrawableCompat(com.alrato.groceries.R.drawable.slot_grid_vertical_shadow),
        )
        val shadowSize = context.resources.getDimensionPixelSize(com.alrato.groceries.R.dimen.pick_slot_shadow_size)
        val shadowDecoration = SlotGridShadowDecoration(
            slotLayoutManager,
            horizontalShadow,
            verticalShadow,
            shadowSize,
            viewModel::isSaverSlot,
        )
        val recycler = getSlotGridView().pickSlotRecycler
        recycler.layoutManager = slotLayoutManager
        recycler.adapter = adapter
        recycler.setHasFixedSize(true)
        // Removes one decoration at index 0 so the shadow added next stays the only one across
        // rebuilds.
        if (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }
        getSlotGridView().pickSlotRecycler.addItemDecoration(shadowDecoration)

        // 50 ms after scrolling settles, and only when online, the first visible day becomes the
        // focus date without a forced refresh.
        getSlotGridView().pickSlotRecycler.scrollStateChanges()
            .debounce(50L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter { it == RecyclerView.SCROLL_STATE_IDLE }
            .filterOrElse(Predicate { connectivityHandler.isConnected() }) { onNoConnectivity() }
            .subscribe {
                adapter.firstVisibleDate(getSlotLayoutManager())?.let { date ->
                    handleFocusDate(date, forceRefresh = false)
                }
            }
            .addTo(disposables)

        // Scroll reports reach the view model at most once per second.
        getSlotGridView().pickSlotRecycler.scrollEvents()
            .throttleFirstMillis(1000L)
            .subscribe { viewModel.onSlotGridScrolled() }
            .addTo(disposables)
    }

    private fun handleFocusDate(date: LocalDate, forceRefresh: Boolean = false) {
        // The view model may move the date before it is used; the coerced date drives the
        // calendar, jump buttons, view model and refresh.
        val focusDate = viewModel.coerceFocusDate(date)
        selectCalendarDate(focusDate)
        updateJumpButtons(focusDate)
        onDateChanged(focusDate)
        // Refresh only happens when the view model asks for it.
        if (viewModel.shouldRefreshOnFocusChange()) {
            refreshSlots(focusDate, forceRefresh)
        }
        calendarAnnouncer?.announceCalendarState(com.alrato.groceries.R.string.acc_calendar_open, focusDate)
    }

    private fun showLimitReached() {
        // The tag matches trackDialogView, and both actions are handled in handleDialogAction.
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.max_allowed_slots_dialog_title),
                StringContent.Resources(com.alrato.groceries.R.string.max_allowed_slots_dialog_message),
                listOf(
                    SlotLimitReachedErrorAction.OKUnderstood,
                    SlotLimitReachedErrorAction.ViewMyOrders,
                ),
            ),
            "slots_limit_reached",
        )
    }

    /**
     * Title only, with no message body.
     */
    private fun showFailedAlert() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.slot_reserved_failed_generic_error),
                null,
                listOf(AlertAction.Defaults.Ok),
            ),
            "book_slot_error",
        )
    }

    private fun showSlotUnavailableAlert() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.slot_reserved_failed_slot_unavailable),
                null,
                listOf(AlertAction.Defaults.Ok),
            ),
            "slot_unavailable",
        )
    }

    /**
     * The message is formatted with the campaign title.
     */
    private fun showCheckoutAlert(campaignTitle: String) {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_unavailable_saver_slots_title),
                StringContent.Resources(
                    com.alrato.groceries.R.string.book_slot_unavailable_saver_slots_message,
                    listOf(campaignTitle),
                ),
                listOf(AlertAction.Defaults.Ok),
            ),
            "unavailable_saver_slots",
        )
    }

    /**
     * The trolley action opens the trolley through handleDialogAction.
     */
    private fun showRestrictedDatesSheet() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.restricted_slots_bottom_sheet_title),
                StringContent.Resources(com.alrato.groceries.R.string.restricted_slots_bottom_sheet_message),
                listOf(
                    AlertAction.Defaults.Ok,
                    SlotDateRestrictionBottomSheetAction.ViewTrolley,
                ),
            ),
            "restricted_dates_default",
        )
    }

    /**
     * Same actions as the restricted dates sheet, with saver-slot texts and its own tag.
     */
    private fun showRestrictedDatesSheetAlt() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_no_saver_slots_available_title),
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_no_saver_slots_available_message),
                listOf(
                    AlertAction.Defaults.Ok,
                    SlotDateRestrictionBottomSheetAction.ViewTrolley,
                ),
            ),
            "restricted_dates_saver_slots",
        )
    }

    /**
     * Its tag is tracked in trackDialogView.
     */
    private fun showChristmasCollectionWarning() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_christmas_more_than_one_booked_slot_title),
                StringContent.Resources(
                    com.alrato.groceries.R.string.book_slot_christmas_more_than_one_booked_slot_message_collect_booked,
                ),
                listOf(ChristmasOrdersWarnings.OkUnderstood),
            ),
            "xmas_collection_booked_warning_sheet",
        )
    }

    private fun showChristmasDeliveryWarning() {
        childFragmentManager.showAlertBottomSheet(
            AlertConfig(
                StringContent.Resources(com.alrato.groceries.R.string.book_slot_christmas_more_than_one_booked_slot_title),
                StringContent.Resources(
                    com.alrato.groceries.R.string.book_slot_christmas_more_than_one_booked_slot_message_delivery_booked,
                ),
                listOf(ChristmasOrdersWarnings.OkUnderstood),
            ),
            "xmas_delivery_booked_warning_sheet",
        )
    }

    private class DayTitleFormatter : DayFormatter {
        /**
         * Used for day content descriptions: full weekday name, day of month and full month name.
         */
        override fun format(day: CalendarDay): String =
            DateFormatter.format(day.date, "EEEE d MMMM")
    }

    companion object {
        /**
         * Ordinals are the view flipper child indexes used by showUnavailable and renderState.
         */
        private enum class SlotDisplayState {
            AVAILABLE,
            UNAVAILABLE,
        }
    }
}
