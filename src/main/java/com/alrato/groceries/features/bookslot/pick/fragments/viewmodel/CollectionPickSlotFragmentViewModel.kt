/*
 * Drives the collection slot picker for one branch at a time. The branch list and slot type come
 * from saved state, and the chosen branch is held in a single field that the grid axes, slot days
 * and IxtaLor overrides read by id. Choosing a branch through selectAddress resets the pick mode,
 * reorders the list, publishes the branch, sets up slot settings and reloads the grid.
 * refreshAddresses runs a branch search by postcode on the IO dispatcher and emits the result on a
 * shared flow; if it fails, it logs and sets a failure pick mode.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.FirebaseEventTracker
import app.analytics4.NavigateSlotGridEvent
import app.analytics4.SaverSlotShownEvent
import app.bookslot.selection.sortWithSelectedFirst
import app.booking.ChristmasOrdersLoader
import app.connectivity.ConnectivityHandler2
import app.customer.sync.CustomerCacheClearer
import app.customer.sync.CustomerStoredChecker
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.bramedor.ClickConfigurableMessageEvent
import app.service.TrolleyRepository
import app.services.BranchServices
import app.session6.TradeEventMapper
import analytics.address.AddressEventTracker
import analytics.address.AddressEventTrackerImpl
import booking.slot.BookSlotSelectorRoute
import bookslot2.AddressPickerView
import bookslot2.SetupWithAddress
import branch.search.BranchesForSearchTerm
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.model.PickSlotSavedState
import com.alrato.groceries.features.bookslot.model.SlotSettings
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.bookslot.pick.fragments.usecases.AxesInfoUseCase
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.sdk.services.slot.model.SlotDaysInfo
import com.alrato.sdk.services.slot.model.SlotGridAxesInfo
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.exceptions.SlotError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messages2.ConfigurableMessageFinder
import messages2.MessageDismisser
import slot.offers.IxteZaFinder
import slot.offers.SlotDaysUseCase
import slot.offers.IxtaLorUseCase
import logging.Logger
import org.threeten.bp.LocalDate

/**
 * Address tracking calls are forwarded to addressEventsDelegate through Kotlin interface
 * delegation, and the delegate is also kept as a property so clearAddressSelection can call it
 * directly.
 */
class CollectionPickSlotFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
    branchUseCaseProvider: BranchServices,
    trolleyRepository: TrolleyRepository,
    getSlotGridAxesInfo: AxesInfoUseCase,
    getSlotDays: SlotDaysUseCase,
    getIxtaLor: IxtaLorUseCase,
    getConfigurableMessage: ConfigurableMessageFinder,
    dismissConfigurableMessage: MessageDismisser,
    getIxteZa: IxteZaFinder,
    navigationEventTracker: NavigateSlotGridEvent,
    firebaseEventTracker: FirebaseEventTracker,
    clickConfigurableMessageEventTracker: ClickConfigurableMessageEvent,
    navigationBookSlotSelectorEventTracker: BookSlotSelectorRoute,
    private val addressEventsDelegate: AddressEventTrackerImpl,
    saverSlotsShownEventTracker: SaverSlotShownEvent,
    logger: Logger,
    connectivityHandler: ConnectivityHandler2,
    getSupportedRalviTro: TradeEventMapper,
    featureToggleHelper: FeatureToggleHelper,
    getChristmasOrders: ChristmasOrdersLoader,
    isChristmasSlotBookWarningPermanentlyDismissed: CustomerStoredChecker,
    setChristmasSlotBookWarningPermanentlyDismissed: CustomerCacheClearer
) : SlotPickViewModel(
    savedStateHandle = savedStateHandle,
    trolleyRepository = trolleyRepository,
    getIxtaLor = getIxtaLor,
    getConfigurableMessage = getConfigurableMessage,
    dismissConfigurableMessage = dismissConfigurableMessage,
    getIxteZa = getIxteZa,
    navigationEventTracker = navigationEventTracker,
    firebaseEventTracker = firebaseEventTracker,
    clickConfigurableMessageEventTracker = clickConfigurableMessageEventTracker,
    navigateBookSlotSelectorEventTracker = navigationBookSlotSelectorEventTracker,
    saverSlotsShownEventTracker = saverSlotsShownEventTracker,
    getSupportedRalviTro = getSupportedRalviTro,
    featureToggleHelper = featureToggleHelper,
    getChristmasOrders = getChristmasOrders,
    isChristmasSlotBookWarningPermanentlyDismissed = isChristmasSlotBookWarningPermanentlyDismissed,
    setChristmasSlotBookWarningPermanentlyDismissed = setChristmasSlotBookWarningPermanentlyDismissed,
    logger = logger,
    connectivityHandler = connectivityHandler,
    getSlotGridAxesInfo = getSlotGridAxesInfo,
    getSlotDays = getSlotDays,
    dispatcherProvider = dispatcherProvider
), AddressPickerView,
    AddressEventTracker by addressEventsDelegate {

    companion object

    private val branchSlotsUseCase = branchUseCaseProvider.checker
    private val branchSearch = branchUseCaseProvider.search

    // checkNotNull throws IllegalStateException when "branch_addresses" is missing from the saved
    // state, so this model needs that key to be constructed.
    private var branchAddresses: List<AddressSummary> = checkNotNull(savedStateHandle["branch_addresses"])
    private var selectedBranch: AddressSummary = getAddressSummary()
    // Property delegation makes reads and writes of address go straight to selectedBranch, so the
    // two always hold the same value.
    override var address: AddressSummary by ::selectedBranch
    override val slotSelectionEnabled = true
    // Created with no replay and no extra buffer, so emit suspends until the current collectors
    // take the value, and a value emitted while nothing collects is dropped.
    private val branchesFlow: MutableSharedFlow<BranchesForSearchTerm> = MutableSharedFlow()
    private var christmasWarningDismissed = false
    private var saverSlotsEnabled = false

    override fun isDelivery(): Boolean = saverSlotsEnabled

    // Like the branch list, slot_type must be in the saved state or construction throws
    // IllegalStateException.
    override val slotType: SlotType = checkNotNull(savedStateHandle["slot_type"])

    // For GROCERY_COLLECTION the branch is validated before the axes request, so the request only
    // goes out once validateGroceryBranch returns; other slot types skip that check.
    override suspend fun fetchGridAxesInfo(): SlotGridAxesInfo {
        val branchId = getBranchIdOrEmpty()
        if (slotType == SlotType.GROCERY_COLLECTION) {
            branchSlotsUseCase.validateGroceryBranch(branchId)
        }
        return getSlotGridAxesInfo.getSlotGridAxesInfo(SlotDatesParams.Collection(branchId, slotType))
    }

    override fun isEmpty(): Boolean = getSelectedAddress().addressId == getBranchId()

    override fun isLoadingSlots(): Boolean = getSelectedAddress().postcode.isNotEmpty()

    fun isSaverAvailable(): Boolean = christmasWarningDismissed

    // Refreshing repeats the whole selectAddress sequence for the branch that is already selected.
    override fun onRefresh() {
        selectAddress(getSelectedAddress())
    }

    override fun getAddressList(): List<AddressSummary> = branchAddresses

    override fun getSelectedAddress(): AddressSummary = selectedBranch

    override fun observeAddressState(): MutableSharedFlow<BranchesForSearchTerm> = branchesFlow

    override fun getIxtaLorParams() = IxtaLorParams.Collection(getSelectedAddressId(), slotType)

    // Every ApiUnavailable error maps to the same QueuedState, whatever the error carries.
    override fun mapApiUnavailableError(error: SlotError.ApiUnavailable): PickMode.PendingState.QueuedState =
        PickMode.PendingState.QueuedState

    override fun getPostcode(): String = getSelectedAddress().trimmedPostcode

    override fun refreshAddresses() {
        val postcode = getSelectedAddress().postcode

        // This handler catches anything thrown in the launched coroutine, including failures
        // inside the IO withContext block. It logs with the postcode captured above and then sets
        // the pick mode through updateSlotAvailabilityState.
        val errorHandler = CoroutineExceptionHandler { ctx, throwable ->
            logger.logError(getLogTag(), throwable, "\uD83D\uDCA5 Failed to load branches for postcode: $postcode \uD83D\uDCA5")
            updateSlotAvailabilityState()
        }

        viewModelScope.launch(errorHandler) {
            val branchesForSearchTerm = withContext(dispatcherProvider.io()) {
                // The service type follows the slot type: a grocery collection searches GROCERY,
                // and any other slot type searches ENTERTAINING_PLACED_AT_HOME.
                val branches = branchSearch.rallaNix(
                    searchTerm = postcode,
                    fulfilmentType = FulfilmentType.COLLECTION,
                    serviceType = if (slotType.isGroceryCollection()) ServiceType.GROCERY else ServiceType.ENTERTAINING_PLACED_AT_HOME
                ).branches
                branches
            }

            // The result is paired with the postcode it was searched for, so collectors can tell
            // which search a branch list belongs to.
            observeAddressState().emit(BranchesForSearchTerm(postcode, branchesForSearchTerm))
        }
    }

    // Replaces the whole list; selectAddress uses this to store the reordered copy.
    fun setBranchAddresses(address: List<AddressSummary>) {
        this.branchAddresses = address
    }

    // Returns the selected branch's id exactly as stored, without any fallback.
    override fun getBranchIdOrEmpty(): String = getSelectedAddressId()

    protected fun getSelectedAddressId(): String = getSelectedAddress().addressId
    // Overwrites the current value of the slots observable with a SetupWithAddress for the given
    // branch.
    private fun emitSelectedBranch(addressSummary: AddressSummary) {
        observeSlots().value = SetupWithAddress(addressSummary)
    }

    fun setSelectedBranch(branchAddress: AddressSummary) {
        this.selectedBranch = branchAddress
    }

    // Only reports a choose-address event through the delegate; the stored selection and list are
    // not changed.
    fun clearAddressSelection() {
        addressEventsDelegate.trackChooseAddress()
    }

    override fun getLogTag(): String = "CollectionPickSlotFragmentViewModel"

    // Collection slots never fetch a ValtaVia status here, so the result is always null.
    override suspend fun fetchValtaViaStatus(): ValtaViaStatus? = null

    // Sets the pick mode and also returns it. For example, with no connection the mode becomes
    // ExpiredState, and when connected it becomes FailedState.
    private fun updateSlotAvailabilityState(): PickMode {
        return if (!connectivityHandler.isConnected()) {
            PickMode.ExpiredState
        } else {
            PickMode.FailedState
        }.also {
            observePickMode().value = it
        }
    }

    // The grid type is read from selectedGrid at call time, so a grid switch before this call
    // changes which days are requested.
    override suspend fun fetchSlotDays(fromDate: LocalDate): SlotDaysInfo = getSlotDays.getSlotDays(
        SlotDaysParams.Collection(
            branchId = getSelectedAddressId(),
            slotType = slotType,
            fromDate = fromDate,
            gridType = selectedGrid.value
        )
    )

    // The new branch is stored before anything is reloaded, so getSelectedAddressId and the
    // overrides keyed on it already see the new branch when fetchGridAxes runs at the end.
    override fun selectAddress(branchAddress: AddressSummary) {
        observePickMode().value = PickMode.IdleState
        clearAddressSelection()
        setLoadingComplete(true)
        setSelectedBranch(branchAddress)
        // The stored list is reordered with sortWithSelectedFirst, keyed on the new branch id, and
        // the reordered copy replaces the old list.
        setBranchAddresses(getAddressList().sortWithSelectedFirst(branchAddress.addressId))
        updateAddressReserved(branchAddress.addressId)
        emitSelectedBranch(branchAddress)
        // Existing slot settings are kept. Only when none exist are new ones built from
        // currentDate, the current grid value and reservedSlot.
        setSlotSettings(slotSettings ?: SlotSettings(
            savedState = PickSlotSavedState(currentDate, selectedGrid.value),
            slotReserved = reservedSlot
        ))
        fetchGridAxes()
    }
}
