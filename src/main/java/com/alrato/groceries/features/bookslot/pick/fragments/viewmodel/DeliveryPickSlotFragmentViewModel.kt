/*
 * Delivery variant of the slot picker: it keeps the current delivery address, resolves a branch id
 * from that address's postcode and then has the base class seed slot settings and load the grid
 * axes. An address change runs through saveAddress or onRefresh into selectAddress, which resets
 * the pick state, loads the selectable addresses and looks up the branch in viewModelScope.
 * Separately, a ValtaVia status stream is turned into a banner state, and banner clicks emit a
 * redirect or no-op effect on navigationEvents. Slot, grid and offer requests are all built from
 * whichever address is current when they run.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.viewmodel

import kotlinx.coroutines.rx3.awaitFirst
import app.campaigns.AddressSummaryLoader
import analytics.address.AddressEventTracker
import analytics.address.AddressEventTrackerImpl
import address2.SelectAddressUiData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cyrinia.ValtaViaBannerEvents
import booking.slot.BookSlotSelectorRoute
import app.branch2.BranchRepository
import branch.search.BranchSearchEffect
import app.booking.ChristmasOrdersLoader
import app.customer.sync.CustomerCacheClearer
import app.customer.sync.CustomerStoredChecker
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.PickSlotSavedState
import com.alrato.groceries.features.bookslot.model.SlotSettings
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.bookslot.pick.fragments.usecases.AxesInfoUseCase
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.exceptions.SlotError
import app.connectivity.ConnectivityHandler2
import org.threeten.bp.LocalDate
import app.valtavia.ValtaViaStatusUseCase
import app.valtavia.GetRemoteConfigValuesUseCase
import app.valtavia.KillSwitchUseCase
import app.valtavia.RefreshValtaViaUseCase
import app.slot.ui.UnsubscribeAction
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import analytics.FirebaseEventTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics2.AnalyticsUrl
import logging.Logger
import app.bramedor.ClickConfigurableMessageEvent
import messages2.ConfigurableMessageFinder
import messages2.MessageDismisser
import analytics.outboundlink.OutboundLinkClickEvent
import app.analytics4.NavigateSlotGridEvent
import app.analytics4.SaverSlotShownEvent
import bookslot2.BranchPickerView
import bookslot2.SetupWithAddress
import bookslot2.SetupWithPostcode
import slot.offers.IxteZaFinder
import slot.offers.SlotDaysUseCase
import slot.offers.IxtaLorUseCase
import app.session6.TradeEventMapper
import app.service.TrolleyRepository
import app.url.EnvironmentUrls

/**
 * Extends SlotPickViewModel with delivery-specific parameters and callbacks, and delegates every
 * AddressEventTracker method to addressEventsDelegate, so trackChooseAddress and similar calls
 * come from that object.
 */
class DeliveryPickSlotFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    trolleyRepository: TrolleyRepository,
    getSlotGridAxesInfo: AxesInfoUseCase,
    getSlotDays: SlotDaysUseCase,
    getIxtaLor: IxtaLorUseCase,
    getConfigurableMessage: ConfigurableMessageFinder,
    dismissConfigurableMessage: MessageDismisser,
    getIxteZa: IxteZaFinder,
    navigationEventTracker: NavigateSlotGridEvent,
    clickConfigurableMessageEventTracker: ClickConfigurableMessageEvent,
    private val addressEventsDelegate: AddressEventTrackerImpl,
    firebaseEventTracker: FirebaseEventTracker,
    navigateBookSlotSelectorEventTracker: BookSlotSelectorRoute,
    saverSlotsShownEventTracker: SaverSlotShownEvent,
    logger: Logger,
    connectivityHandler: ConnectivityHandler2,
    getSupportedRalviTro: TradeEventMapper,
    featureToggleHelper: FeatureToggleHelper,
    getChristmasOrders: ChristmasOrdersLoader,
    isChristmasSlotBookWarningPermanentlyDismissed: CustomerStoredChecker,
    setChristmasSlotBookWarningPermanentlyDismissed: CustomerCacheClearer,
    private val getValtaViaStatusStream: ValtaViaStatusUseCase,
    private val urlProvider: EnvironmentUrls,
    private val branchService: BranchRepository,
    private val getUserSelectableAddresses: AddressSummaryLoader,
    private val refreshValtaViaStatus: RefreshValtaViaUseCase,
    private val getValtaViaLevel: GetRemoteConfigValuesUseCase,
    private val isValtaViaKillSwitchEnabled: KillSwitchUseCase,
    private val outboundLinkClickEventTracker: OutboundLinkClickEvent,
    private val valtaViaBannerClickEventTracker: ValtaViaBannerEvents
) : BranchPickerView, AddressEventTracker by addressEventsDelegate,
    SlotPickViewModel(
        savedStateHandle,
        trolleyRepository,
        getIxtaLor,
        getConfigurableMessage,
        dismissConfigurableMessage,
        getIxteZa,
        navigationEventTracker,
        firebaseEventTracker,
        clickConfigurableMessageEventTracker,
        navigateBookSlotSelectorEventTracker,
        saverSlotsShownEventTracker,
        getSupportedRalviTro,
        featureToggleHelper,
        getChristmasOrders,
        isChristmasSlotBookWarningPermanentlyDismissed,
        setChristmasSlotBookWarningPermanentlyDismissed,
        getSlotGridAxesInfo = getSlotGridAxesInfo,
        getSlotDays = getSlotDays,
        dispatcherProvider,
        logger,
        connectivityHandler
    ) {

    // Thrown by fetchBranchId when the postcode has no default branch, so showBranchError can show
    // CancelledState instead of the generic FailedState.
    inner class DeliveryNotSupported : Exception()

    // Stays null until loadSelectableAddresses finishes; getAddressPicker dereferences it with !!,
    // so calling that earlier throws a NullPointerException.
    private var slotState: SelectAddressUiData? = null

    // Replaced by selectAddress and by onAddressChanged; only selectAddress also reloads the
    // branch and the slots.
    override var address: AddressSummary = getAddressSummary()

    companion object {
        private const val TAG = "DeliveryPickSlotFragmentViewModel"
    }

    // The status refresh only runs when isDelivery() is true, meaning the remote config reports
    // the feature as enabled.
    init {
        if (isDelivery()) {
            fetchValtaViaStatusAndLog()
        }
    }

    override val slotType = SlotType.DELIVERY

    override val slotSelectionEnabled = true

    // The grid type is read from selectedGrid at call time, so switching grids and calling again
    // requests different days for the same address.
    override suspend fun fetchSlotDays(fromDate: LocalDate) =
        getSlotDays.getSlotDays(
            SlotDaysParams.Delivery(
                addressId = address.addressId,
                slotType = slotType,
                fromDate = fromDate,
                gridType = selectedGrid.value
            )
        )

    override suspend fun fetchGridAxesInfo() = getSlotGridAxesInfo.getSlotGridAxesInfo(
        SlotDatesParams.Delivery(addressId = address.addressId, slotType = slotType)
    )

    override fun getIxtaLorParams() = IxtaLorParams.Delivery(addressId, slotType)

    fun resetAddressSelection() {
        addressEventsDelegate.trackChooseAddress()
    }

    override fun openUrl(url: String) {
        outboundLinkClickEventTracker.track(OutboundLinkClickEvent.OutboundLinkClickParams(AnalyticsUrl.cleanUrl(url)))
    }

    // Empty until fetchBranchId succeeds, and cleared back to empty by showBranchError.
    private var branchId: String = ""

    protected val addressId: String get() = address.addressId

    override fun getLogTag() = "DeliveryPickSlotFragmentViewModel"

    override fun getBranchIdOrEmpty() = branchId

    // Any non-empty postcode counts as loading slots, whether or not a branch has been found yet.
    override fun isLoadingSlots() = address.postcode.isNotEmpty()

    // Suspends until the stream emits at least once, then returns only that first status.
    override suspend fun fetchValtaViaStatus(): ValtaViaStatus =
        getValtaViaStatusStream.getStatusStream().first()

    override fun getPostcode() = address.trimmedPostcode

    override fun getAddressPicker(): SelectAddressUiData = slotState!!

    private val navigationEvents = MutableSharedFlow<BranchSearchEffect>()

    override fun observeEvents(): MutableSharedFlow<BranchSearchEffect> = navigationEvents

    // distinctUntilChanged avoids recomputing the banner for a repeated status.
    // WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
    // leaves, and the initial null means no banner.
    private val bannerState: StateFlow<UnsubscribeAction?> =
        getValtaViaStatusStream.getStatusStream().distinctUntilChanged().map { status -> computeBannerState(status) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    override fun observeBranches(): StateFlow<UnsubscribeAction?> = bannerState

    // Reads the remote config flag rather than slotType, which is always DELIVERY here.
    override fun isDelivery() = getValtaViaLevel.getRemoteConfigValues().isEnabled

    // Both cases are checked. AllDeliverySlotsDisabled becomes UnqueuedState when the loading
    // value is anything but true, and QueuedState otherwise. AllSlotsDisabled always becomes
    // QueuedState.
    override fun mapApiUnavailableError(error: SlotError.ApiUnavailable) = when (error) {
        SlotError.ApiUnavailable.AllDeliverySlotsDisabled -> {
            if (isChristmasWarningShown()) {
                PickMode.PendingState.UnqueuedState
            } else {
                PickMode.PendingState.QueuedState
            }
        }
        SlotError.ApiUnavailable.AllSlotsDisabled -> PickMode.PendingState.QueuedState
    }

    // True when the locally resolved branch id matches the one the base class holds, for example
    // both empty after a branch error.
    override fun isEmpty(): Boolean = getBranchIdOrEmpty() == getBranchId()

    // A null or false loading value both count as the warning being shown.
    private fun isChristmasWarningShown() = observeLoading().value != true

    // Calls selectAddress directly, so the same address is reloaded and the same-id check in
    // saveAddress is skipped.
    override fun onRefresh() = selectAddress(address)

    // Picking the address that is already current does nothing at all, including no analytics
    // event.
    override fun saveAddress(newAddress: AddressSummary) {
        if (newAddress.addressId == address.addressId) return
        resetAddressSelection()
        selectAddress(newAddress)
    }

    // The address field is assigned before the other steps because loadSelectableAddresses reads
    // the field, not the parameter. Failures in the branch coroutine go to the handler, which logs
    // them and switches the pick mode to an error state.
    private fun selectAddress(newAddress: AddressSummary) {
        observePickMode().value = PickMode.IdleState
        address = newAddress
        setLoadingComplete(true)
        setHasSaverSlots(false)
        updateAddressReserved(address.addressId)
        updateAddressTitle(newAddress)
        loadSelectableAddresses()
        val handler = CoroutineExceptionHandler { _, e ->
            logger.logError(
                getLogTag(),
                e,
                "\uD83D\uDCA5 Error fetching branch \uD83D\uDCA5"
            )
            showBranchError(e)
        }
        viewModelScope.launch(handler) {
            // The branch lookup runs on the IO dispatcher, and branchId is assigned before the
            // slot settings exist. If fetchBranchId throws, setSlotSettings and fetchGridAxes are
            // skipped. This coroutine runs at the same time as loadSelectableAddresses, so
            // slotState may still be null here.
            branchId = withContext(dispatcherProvider.io()) { fetchBranchId(newAddress) }
            // Existing slotSettings are kept. Only when there are none is a new one built from
            // currentDate, the selected grid and reservedSlot.
            setSlotSettings(
                slotSettings
                    ?: SlotSettings(
                        savedState = PickSlotSavedState(
                            selectedDate = currentDate,
                            selectedGrid = selectedGrid.value
                        ),
                        slotReserved = reservedSlot
                    )
            )
            fetchGridAxes()
        }
    }

    override fun onAddressChanged(newAddress: AddressSummary) {
        address = newAddress
    }

    private fun updateAddressTitle(newAddress: AddressSummary) {
        // A postcode-only address gets the postcode title resource together with the raw postcode;
        // any other address is shown in full.
        observeSlots().value =
            when {
                newAddress.isPostcodeOnly -> SetupWithPostcode(
                    postcodeTitle = R.string.postcode_title,
                    postcode = newAddress.postcode
                )
                else -> SetupWithAddress(address = newAddress)
            }
    }

    private suspend fun fetchBranchId(newAddress: AddressSummary): String {
        // awaitFirst takes the first emission of the Rx source and throws NoSuchElementException
        // if the source completes empty.
        val branches =
            branchService.findBranchesByPostCode(
                postCode = newAddress.trimmedPostcode,
                fulfilmentType = fulfilmentType
            ).awaitFirst()
        // The default branch's id is converted to a string. A missing default branch or a null id
        // raises DeliveryNotSupported.
        return branches.defaultBranch?.id?.toString() ?: throw DeliveryNotSupported()
    }

    // The checks run in order. Example: delivery enabled and status active gives Subscribed at any
    // level. Otherwise level two or above with the kill switch on, a level below 1.5, or an
    // unavailable status gives null. A level of exactly 1.5 with an available status gives
    // Unsubscribed, and so does level two with the kill switch off.
    private suspend fun computeBannerState(
        status: ValtaViaStatus
    ): UnsubscribeAction? {
        val level = getValtaViaLevel.getRemoteConfigValues()
        // A failed kill switch lookup counts as enabled
        val killSwitchEnabled = isValtaViaKillSwitchEnabled.isKillSwitchEnabled().getOrDefault(true)

        if (isDelivery() && status.isActive()) {
            return UnsubscribeAction.Subscribed
        }

        if ((level.isLevelTwoOrAbove && killSwitchEnabled) || !level.isLevelOnePointFiveOrAbove || !status.isAvailable()) {
            return null
        }

        return UnsubscribeAction.Unsubscribed(onClick = { onValtaViaBannerClick() })
    }

    private fun handleBannerAction() {
        // The flow has no replay or buffer, so an emit with no collector returns at once and the
        // effect is lost.
        viewModelScope.launch {
            val level = getValtaViaLevel.getRemoteConfigValues()
            // Exactly level 1.5 redirects to the marketing page, level two or above emits NoOp,
            // and any other level only logs a warning.
            when {
                level.isLevelOnePointFive -> {
                    observeEvents().emit(
                        BranchSearchEffect.RedirectToBrowser(
                            urlProvider.valtaViaMarketingPageUrl
                        )
                    )
                }
                level.isLevelTwoOrAbove -> {
                    observeEvents().emit(BranchSearchEffect.NoOp)
                }
                else -> {
                    logger.logWarning(
                        TAG,
                        message = "Delivery Pass banner action triggered with level: $level"
                    )
                }
            }
        }
    }

    private fun onValtaViaBannerClick() {
        // The click is tracked before the level check, so it is recorded even when only a warning
        // follows.
        trackValtaViaBannerClick()
        handleBannerAction()
    }

    private fun showBranchError(e: Throwable) {
        // The empty id is also pushed to the base class, so isEmpty and later requests see that no
        // branch is set.
        branchId = ""
        setBranchId(branchId)
        observePickMode().value =
            when (e) {
                is DeliveryNotSupported -> PickMode.CancelledState
                else -> PickMode.FailedState
            }
    }

    private fun loadSelectableAddresses() {
        viewModelScope.launch {
            // The result only becomes available to getAddressPicker once this assignment completes
            // on the main coroutine.
            slotState =
                withContext(dispatcherProvider.io()) {
                    getUserSelectableAddresses.loadAddressSummary(
                        address,
                        true
                    )
                }
        }
    }

    private fun fetchValtaViaStatusAndLog() {
        viewModelScope.launch {
            // A failed refresh is only logged; nothing is shown to the user and the banner keeps
            // its current state.
            refreshValtaViaStatus.refresh()
                .onFailure { error ->
                    logger.logError(
                        TAG,
                        error,
                        "Failed to fetch Delivery Pass status"
                    )
                }
        }
    }

    private fun trackValtaViaBannerClick() {
        valtaViaBannerClickEventTracker.track(
            ValtaViaBannerEvents.ClickValtaViaBannerEvent()
        )
    }
}
