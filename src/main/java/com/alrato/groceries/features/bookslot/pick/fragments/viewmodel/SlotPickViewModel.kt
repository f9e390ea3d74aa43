/*
 * Holds the state behind a slot picker screen and drives its loading. fetchGridAxes reads the grid
 * axes, stores the chosen grid and the selection state, then loads a week of slot days from a
 * start date. onDateSelected reloads the days for a new date and cancels the load still running.
 * Subclasses supply the data through the abstract fetch methods and turn an unavailable API into a
 * pick mode. The screen reads the pick mode, loading and setup state as LiveData, reads the
 * selection, days, messages and one-off effects as flows, and reads the segment bar through a
 * Compose state.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.viewmodel

import analytics.FirebaseEventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.NavigateSlotGridEvent
import app.analytics4.SaverSlotShownEvent
import app.booking.ChristmasOrdersLoader
import app.bramedor.ClickConfigurableMessageEvent
import app.connectivity.ConnectivityHandler2
import app.customer.sync.CustomerCacheClearer
import app.customer.sync.CustomerStoredChecker
import app.datetime.LocalDateProvider
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import app.messaging.HomeSlot
import app.service.TrolleyRepository
import app.session6.TradeEventMapper
import app.slot.ui.SlotGridViewState
import app.slot.ui.SlotsViewState
import app.slot.ui.toSlotGridState
import booking.slot.BookSlotSelectorRoute
import bookslot2.SetupState
import branch.search.SlotPickEffect
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.SlotSettings
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.bookslot.pick.fragments.usecases.AxesInfoUseCase
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.slot.model.SlotDay
import com.alrato.sdk.services.slot.model.SlotDaysInfo
import com.alrato.sdk.services.slot.model.SlotGridAxesInfo
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.exceptions.SlotError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import messages2.ConfigurableMessageFinder
import messages2.MessageDismisser
import slot.offers.IxtaLorUseCase
import slot.offers.IxteZaFinder
import slot.offers.SlotDaysUseCase
import org.threeten.bp.LocalDate

/**
 * Shared state of the delivery and collection slot pickers: the grid axes, the slot days of the
 * shown week, the selected slot and the screen's pick mode. Subclasses say where the slots come
 * from (address or branch).
 */
abstract class SlotPickViewModel(
    protected val savedStateHandle: SavedStateHandle,
    protected val trolleyRepository: TrolleyRepository,
    protected val getIxtaLor: IxtaLorUseCase,
    protected val getConfigurableMessage: ConfigurableMessageFinder,
    protected val dismissConfigurableMessage: MessageDismisser,
    protected val getIxteZa: IxteZaFinder,
    protected val navigationEventTracker: NavigateSlotGridEvent,
    protected val firebaseEventTracker: FirebaseEventTracker,
    protected val clickConfigurableMessageEventTracker: ClickConfigurableMessageEvent,
    protected val navigateBookSlotSelectorEventTracker: BookSlotSelectorRoute,
    protected val saverSlotsShownEventTracker: SaverSlotShownEvent,
    protected val getSupportedRalviTro: TradeEventMapper,
    protected val featureToggleHelper: FeatureToggleHelper,
    protected val getChristmasOrders: ChristmasOrdersLoader,
    protected val isChristmasSlotBookWarningPermanentlyDismissed: CustomerStoredChecker,
    protected val setChristmasSlotBookWarningPermanentlyDismissed: CustomerCacheClearer,
    protected val getSlotGridAxesInfo: AxesInfoUseCase,
    protected val getSlotDays: SlotDaysUseCase,
    protected val dispatcherProvider: DispatcherProvider,
    protected val logger: Logger,
    protected val connectivityHandler: ConnectivityHandler2
) : ViewModel(), BookSlotPickView {

    abstract var address: AddressSummary

    abstract val slotSelectionEnabled: Boolean

    /**
     * Called on the IO dispatcher by loadSlotDays. The slotDays of its result replace the shown
     * list.
     */
    protected abstract suspend fun fetchSlotDays(fromDate: LocalDate): SlotDaysInfo

    /**
     * Called on the IO dispatcher by fetchGridAxes. A SlotError.ApiUnavailable thrown here goes
     * through mapApiUnavailableError, and any other exception gives FailedState.
     */
    protected abstract suspend fun fetchGridAxesInfo(): SlotGridAxesInfo

    abstract fun getIxtaLorParams(): IxtaLorParams

    abstract fun getLogTag(): String

    abstract fun getBranchIdOrEmpty(): String

    abstract suspend fun fetchValtaViaStatus(): ValtaViaStatus?

    abstract fun getPostcode(): String

    /**
     * Chooses the pick mode shown when fetchGridAxesInfo throws SlotError.ApiUnavailable.
     */
    abstract fun mapApiUnavailableError(error: SlotError.ApiUnavailable): PickMode

    /**
     * Starts at IdleState. fetchGridAxes moves it to LoadingState, then to EmptyState,
     * ScheduledState or FailedState.
     */
    private val pickMode = MutableLiveData<PickMode>(PickMode.IdleState)
    private val setupState = MutableLiveData<SetupState?>()
    /**
     * True while a slot days load runs. setLoadingComplete writes the inverse of its argument, so
     * setLoadingComplete(true) stores false.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Null until the axes load and again after clearSelection. observeSelectionState drops the
     * nulls.
     */
    private val selectionState = MutableStateFlow<SlotGridViewState?>(null)
    private val days = MutableStateFlow<List<SlotDay>>(emptyList())
    /**
     * This flow has no replay, so an effect emitted while nothing collects it is lost.
     */
    private val effects = MutableSharedFlow<SlotPickEffect>()
    private val messages = MutableStateFlow<ConfigurableMessage?>(null)
    private val viewState: MutableState<SlotsViewState> = mutableStateOf(SlotsViewState())
    private val gridType = MutableStateFlow(SlotGridType.DEFAULT_GRID)

    private var branchId: String = ""
    private var hasSaverSlots = false
    private var reservedAddressId: String? = null
    private var source: HomeSlot? = null
    /**
     * The date the next axes load starts from. When it is null, the grid's focus date is used, and
     * then its first available date.
     */
    private var fromDate: LocalDate? = null
    /**
     * The load started by the last onDateSelected, kept so that a newer date can cancel it.
     */
    private var slotDaysJob: Job? = null

    var slotSettings: SlotSettings? = null
        private set

    /**
     * Read once when the view model is created, so it keeps that day for the view model's whole
     * life.
     */
    override val currentDate: LocalDate = LocalDateProvider.today()

    /**
     * Any slot type other than DELIVERY counts as collection.
     */
    override val fulfilmentType: FulfilmentType
        get() = if (slotType == SlotType.DELIVERY) FulfilmentType.DELIVERY else FulfilmentType.COLLECTION

    /**
     * Read once from saved state under slot_reserved. setReservedSlot replaces it in this field
     * only.
     */
    private var slotReserved: SlotReserved? = savedStateHandle.get<SlotReserved>("slot_reserved")

    override val reservedSlot: SlotReserved?
        get() = slotReserved

    override val uiState: State<SlotsViewState> = viewState

    override var selectedSlot: SlotItem? = null
        protected set

    override val selectedDay: SlotGridViewState?
        get() = selectionState.value

    /** The grid whose slots are shown; a booking is made against it. */
    val selectedGrid: StateFlow<SlotGridType> = gridType

    override val slotDays: Flow<List<SlotDay>> = days

    /**
     * True when any slot of any loaded day is green leaf, and false when no days are loaded.
     */
    override val shouldShowGreenLeafFooter: Boolean
        get() = days.value.any { day -> day.slots.any { it.isGreenLeaf } }

    /**
     * Throws if the saved state holds no address_summary.
     */
    protected fun getAddressSummary(): AddressSummary =
        savedStateHandle.get<AddressSummary>("address_summary")!!

    fun getBranchId(): String = branchId

    fun setBranchId(id: String) {
        branchId = id
    }

    fun setLoadingComplete(complete: Boolean) {
        loading.value = !complete
    }

    fun setHasSaverSlots(hasSaver: Boolean) {
        hasSaverSlots = hasSaver
    }

    fun updateAddressReserved(addressId: String) {
        reservedAddressId = addressId
    }

    fun setSlotSettings(settings: SlotSettings) {
        slotSettings = settings
    }

    override fun observeLoading(): LiveData<Boolean> = loading

    override fun observeSlots(): MutableLiveData<SetupState?> = setupState

    override fun observeSelectionState(): Flow<SlotGridViewState> = selectionState.filterNotNull()

    override fun observeState(): Flow<SlotPickEffect> = effects

    override fun observePickMode(): MutableLiveData<PickMode> = pickMode

    override fun observeMessages(): StateFlow<ConfigurableMessage?> = messages

    override fun refresh() = onRefresh()

    override fun clearMessages() {
        messages.value = null
    }

    /**
     * Reads the grid axes (the bookable dates of every grid), picks the grid and date to show and
     * loads that week's slots.
     */
    protected fun fetchGridAxes() {
        // Set before the coroutine starts, so the screen shows loading at once.
        pickMode.value = PickMode.LoadingState
        viewModelScope.launch {
            try {
                // Only the fetch runs on the IO dispatcher. The state updates below run back on
                // the view model scope's dispatcher.
                val axes = withContext(dispatcherProvider.io()) { fetchGridAxesInfo() }
                // With no grids, or with grids where no date entry has dates, there is nothing to
                // book. The screen shows EmptyState and no days load.
                if (axes.axesByGrid.isEmpty() || axes.axesByGrid.all { grid -> grid.dates.none { it.hasDates() } }) {
                    pickMode.value = PickMode.EmptyState
                    return@launch
                }
                // Built with the slotSettings held at this moment, so setSlotSettings must run
                // before this load for the settings to apply.
                val state = axes.toSlotGridState(slotSettings)
                gridType.value = state.selectedGrid
                // Replaces any value given earlier through setHasSaverSlots.
                hasSaverSlots = state.hasSaverGrid()
                selectionState.value = state
                // The start date falls back in order. If fromDate and focusDate are both null, the
                // week starts at the first available date.
                loadSlotDays(fromDate ?: state.focusDate ?: state.firstAvailableDate)
            } catch (error: SlotError.ApiUnavailable) {
                // This clause comes before the general Exception clause, so this error gets its
                // own pick mode.
                pickMode.value = mapApiUnavailableError(error)
            } catch (error: Exception) {
                logger.logError(getLogTag(), error, "Error fetching slot dates")
                pickMode.value = PickMode.FailedState
            }
        }
    }

    private suspend fun loadSlotDays(date: LocalDate) {
        // Set on the caller's dispatcher before the IO fetch, and cleared in finally whether the
        // fetch succeeds or throws.
        loading.value = true
        try {
            // If the fetch throws, the days and the pick mode stay as they were, and the exception
            // passes to the caller.
            val info = withContext(dispatcherProvider.io()) { fetchSlotDays(date) }
            days.value = info.slotDays
            pickMode.value = if (info.slotDays.isEmpty()) PickMode.EmptyState else PickMode.ScheduledState
        } finally {
            loading.value = false
        }
    }

    override fun onDateSelected(selectedDate: LocalDate) {
        // Recorded so that a later fetchGridAxes starts from this date.
        fromDate = selectedDate
        // Cancels the previous load, so days from an older date cannot overwrite the newer ones.
        slotDaysJob?.cancel()
        slotDaysJob = viewModelScope.launch {
            effects.emit(SlotPickEffect.DateSelected(selectedDate))
            try {
                loadSlotDays(selectedDate)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                logger.logError(getLogTag(), error, "Error fetching slot days")
                pickMode.value = PickMode.FailedState
            }
        }
    }

    override fun hideProgress() {
        loading.value = false
    }

    /**
     * False when no days are loaded or when every loaded day has no slots.
     */
    override fun hasSlots(): Boolean = days.value.any { it.slots.isNotEmpty() }

    override fun selectSlot(slotItem: SlotItem) {
        // Ignored while selection is disabled, and the earlier selection stays.
        if (slotSelectionEnabled) selectedSlot = slotItem
    }

    override fun setReservedSlot(slotReserved: SlotReserved?) {
        this.slotReserved = slotReserved
    }

    override fun resetSlots() {
        days.value = emptyList()
        selectedSlot = null
    }

    override fun setSelectedDate(date: LocalDate) {
        fromDate = date
    }

    override fun setTitle(title: String) = Unit

    /**
     * Clamps the date to the available range. With available days 10 to 20, day 5 gives 10, day 25
     * gives 20 and day 14 stays. Before the axes load, the date is returned unchanged.
     */
    override fun getSuitableDate(date: LocalDate): LocalDate {
        val state = selectionState.value ?: return date
        return when {
            date.isBefore(state.firstAvailableDate) -> state.firstAvailableDate
            date.isAfter(state.lastAvailableDate) -> state.lastAvailableDate
            else -> date
        }
    }

    override fun onSegmentSelect(index: Int, targetDate: LocalDate?) {
        val segments = viewState.value.segmentsViewState
        // An index outside the segments changes neither the highlight nor the days.
        if (index !in segments.segments.indices) return
        viewState.value = viewState.value.copy(segmentsViewState = segments.copy(selectedIndex = index))
        // A null target only moves the highlight. A date also reloads the days through
        // onDateSelected.
        targetDate?.let { onDateSelected(it) }
    }

    override fun setFromDate(fromDate: LocalDate) {
        this.fromDate = fromDate
    }

    override fun setSource(source: HomeSlot) {
        this.source = source
    }

    override fun dismiss() {
        // Launched because emit suspends. This call only queues the close effect.
        viewModelScope.launch { effects.emit(SlotPickEffect.Close) }
    }

    override fun clearSelection() {
        selectedSlot = null
        // Observers of observeSelectionState do not see this null, because that flow skips nulls.
        selectionState.value = null
    }

    override fun setDate(date: LocalDate) {
        fromDate = date
    }

    override fun hasReservedSlot(): Boolean = reservedSlot != null

    override fun isBookable(): Boolean = selectedSlot != null

    /**
     * Either a slot already reserved or a slot picked on this screen is enough.
     */
    override fun canBookSlot(): Boolean = hasReservedSlot() || selectedSlot != null

    /**
     * Matches on the title and returns that title, so the result is either campaignName itself or
     * null.
     */
    override fun getCampaignMessage(campaignName: String): String? =
        selectionState.value?.allCampaigns?.firstOrNull { it.title == campaignName }?.title
}
