/*
 * Backs the shopping screens: it combines the trolley stream, the current route, the action sheet
 * and recent scans into two observable states, and turns taps and scans into trolley intentions
 * sent to the repository. trolleyUiState feeds the activity's controls (fab, bottom nav badge,
 * last scanned item). uiState feeds the trolley list, toolbar title and checkout bar, and copies
 * that bar into buttonState. Results come back through observeTrolleyEvents, which reload()
 * collects to send analytics and to emit effects on two shared flows. The init blocks start the
 * onboarding, network and action sheet observers, and the property initializers depend on running
 * top to bottom.
 */
package caldetia.trolley.ui

import app.bottomsheet.BottomSheetContentState
import app.activity.ActivityScreenState
import app.activity.OnboardingState
import app.activity.ScanCloseTarget
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.AddToCartEvent
import app.analytics.events2.CheckoutInitiateEvent
import app.analytics.events2.RemoveFromCartEvent
import app.analytics.events2.SpgBusinessRuleExceptionEvent
import trolley7.TrolleyRefresher
import trolley7.TrolleyReloader
import app.shop.usecases.ClearShopUseCase
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.caldetia.domain.models.shop.TrolleyIntention
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemId
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemInternalId
import com.alrato.caldetia.domain.models.shop.trolley.item.UnitsOfMeasure
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.ui.utils.StringContent
import caldetia.events.ConnectionLostEvent
import caldetia.events.ConnectionRestoredEvent
import net.ixrino.ConnectivityMonitor
import app.ui.format2
import cyvavo.DecodedInfo
import lantevo.LanteVoOpenStatus
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pelvetra.PelveTraCheck
import app.result.Box
import app.customer2.FirstNameFlowProvider
import app.trolley.QuantityState
import app.trolley.TrolleyQuantityMapper
import caldetia.repository.TrolleyRepository
import app.pelvetra.PelveTraStatus
import caldetia.R
import app.resources6.StringResources
import app.eligibility.FreeHotDrinkChecker
import app.eligibility.NetworkStatusProvider
import app.eligibility.ShopSessionChecker
import app.audio.SoundPlayer
import trolley5.GetTrolley
import trolley5.GetTrolleyTotals
import app.caldetia.sheet.CheckoutSavingsSummary
import app.caldetia.sheet.ActionSheetConfig
import app.caldetia.sheet.CheckoutSummaryBarState
import app.caldetia.sheet.InternalItemId
import app.caldetia.sheet.CaldeTiaState
import app.caldetia.sheet.CaldeTiaUiTrolleyItem
import app.caldetia.sheet.TrolleyToolbarState
import app.caldetia.sheet.toUiItem
import com.alrato.caldetia.presentation.trolley.models.TrolleyEffect
import com.alrato.ui.buttons.AlratoButtonState
import kotlinx.coroutines.flow.filterNotNull
import app.caldetia.sheet.TrolleyScreenState
import app.analytics3.BranchShopUserProperties

/**
 * The constructor reads several savedStateHandle keys below: restore_status_value must be present,
 * while branch_id_from_deeplink, ONBOARDING_SHOWN_TAG and should_clear_previous_map_value may be
 * absent.
 */
class TrolleyViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val isSpgOnboardingShown: PelveTraCheck,
    private val getItemQuantityUpdated: TrolleyQuantityMapper,
    private val soundManager: SoundPlayer,
    private val addToCartEventTracker: AddToCartEvent,
    private val removeFromCartEventTracker: RemoveFromCartEvent,
    private val conflictEventTracker: SpgBusinessRuleExceptionEvent,
    private val checkoutInitiateEventTracker: CheckoutInitiateEvent,
    private val trolleyRepository: TrolleyRepository,
    private val clearShop: ClearShopUseCase,
    private val isNetworkAvailableStream: NetworkStatusProvider,
    private val setStartShopUserProperties: BranchShopUserProperties,
    private val triggerCheckout: TrolleyReloader,
    private val cancelCheckout: TrolleyRefresher,
    private val getTrolleyTotals: GetTrolleyTotals,
    private val hasShopExpired: ShopSessionChecker,
    private val networkConnectivityMonitoring: ConnectivityMonitor,
    private val connectionLostEventTracker: ConnectionLostEvent,
    private val connectionRestoredEventTracker: ConnectionRestoredEvent,
    private val isFreeHotDrinkAvailable: FreeHotDrinkChecker,
    private val getLanteVoOpen: PelveTraStatus,
    private val getFirstName: FirstNameFlowProvider,
    private val getTrolleyStream: GetTrolley,
) : ViewModel(), ActionSheetSurface, RestoreStatusProvider, TrolleyScreen, TrolleyView, BannerView, BranchScreen,
    ActionSheetTarget {

    // Holds the collector that reload() starts; it stays uninitialized until the first reload(),
    // which is why reload checks isInitialized before cancelling it.
    private lateinit var trolleyEventsJob: Job
    // Shared flow with no replay: emit suspends until every current subscriber has taken the
    // value, and a value emitted while nobody collects is lost.
    private val trolleyEffects = MutableSharedFlow<CaldeTiaState>()
    val trolleyEffectsStream: SharedFlow<CaldeTiaState> = trolleyEffects.asSharedFlow()
    // Only the ContentState subtypes of the same emissions pass through; getActionFlow exposes
    // this filtered view.
    private val trolleyEffectsState: Flow<CaldeTiaState.ContentState> = trolleyEffects.filterIsInstance()
    // One-off effects for the activity: removal requests, failed operations and business
    // conflicts.
    private val trolleyEffectsChannel = MutableSharedFlow<TrolleyEffect>()
    val trolleyEffectsFlow: SharedFlow<TrolleyEffect> = trolleyEffectsChannel.asSharedFlow()
    // Network availability as the activity's screen shows it (a snackbar on each change).
    val contentState: Flow<Boolean> = isNetworkAvailableStream.observeNetworkStatus()
    // Exposed through getLanteVoOpenStream; with no replay, a late collector gets only values
    // emitted after it subscribes.
    private val lanteVoOpenEffect = MutableSharedFlow<Boolean>()
    private val lanteVoOpenState = lanteVoOpenEffect.asSharedFlow()
    // Starts from whatever ONBOARDING_SHOWN_TAG the saved state already holds; observeOnboarding
    // later writes the checked value under that key and reloads this flow from it.
    private val onboardingStateChange =
        MutableStateFlow(OnboardingState.fromOnboardingShown(isOnboardingShown = savedStateHandle["ONBOARDING_SHOWN_TAG"]))
    private val onboardingStateStream: StateFlow<OnboardingState> = onboardingStateChange.asStateFlow()

    // Deep link branch, returned as the screen title by getScreenTitle until dismissSheet clears
    // it.
    private var branchId: String? = savedStateHandle.get<BranchId>("branch_id_from_deeplink")?.value
    // Required argument: construction fails with IllegalArgumentException when the key is missing.
    private val restoreStatus: RestoreStatus = requireNotNull(savedStateHandle["restore_status_value"])
    // Set only when the restore status is Onboarding; any other status leaves it null.
    override var branch: Branch? = (restoreStatus as? RestoreStatus.Onboarding)?.branchOfInterest
        private set
    // A replay of one gives a late collector, including uiState's combine, the latest decoded info
    // at once.
    private val decodedInfoFlow = MutableSharedFlow<DecodedInfo?>(replay = 1)
    init {
        // Seeds the replay buffer with null. tryEmit succeeds with no subscribers because the
        // buffer has room. combine in uiState waits for a first value from every source, so
        // without this seed it would build no state until something is decoded. This block runs
        // before uiState is built because initializers run in declaration order.
        decodedInfoFlow.tryEmit(null)
    }
    // -1 matches none of the route ids compared below, so the fab, bottom nav and last scanned
    // item stay hidden until setCurrentRoute is called.
    private val currentRouteState = MutableStateFlow(-1)
    private val actionSheetState = MutableStateFlow<ActionSheetConfig?>(null)
    // Barcodes scanned moments ago, which toUiItem uses to mark items. Because this is a set,
    // scanning the same barcode twice keeps one entry.
    private val scannedItems = MutableStateFlow<Set<CaldeTiaBarcode>>(emptySet())
    override val inProgressState = MutableStateFlow(false)


    // Activity-level state. WhileSubscribed(5000) keeps the combine running for five seconds after
    // the last collector leaves, so a short gap does not restart the sources.
    private val trolleyUiState: StateFlow<ActivityScreenState> =
        combine(
            currentRouteState,
            getLanteVoOpen.getStatus(),
            getTrolleyStream.observeTrolley(),
            actionSheetState,
        ) { currentRoute, lanteVoOpen, trolley, actionSheet ->
            val caldeTiaItems = trolley?.items.orEmpty()

            // The list position becomes each UI item's index. scannedItems is read by value rather
            // than combined, so a change to it alone does not recompute this state.
            val items = caldeTiaItems.mapIndexed { index, iteratedItem ->
                iteratedItem.toUiItem(
                    index = index,
                    barcodes = scannedItems.value,
                )
            }
            // Items without a valid amount are left out of both the badge count and the last
            // scanned item.
            val validItems = items
                .filter { item ->
                    item.quantity.hasValidAmount()
                }

            // The first valid item in the trolley's own order is used as the last scanned item.
            val scannedItem = validItems.firstOrNull()
            // Badge count: a C62 item adds its amount truncated to an int, and any other unit adds
            // one per line. For example, 3 of a C62 item plus a line of 0.75 in another unit gives
            // 3 + 1 = 4, and an amount of 2.9 under C62 adds 2.
            val itemCount = validItems.sumOf { item ->
                when (item.quantity.uom) {
                    UnitsOfMeasure.C62 -> item.quantity.amount.toInt()
                    else -> 1
                }
            }
            // The fab shows on the trolley, scan and shopping list routes; the bottom nav shows on
            // those and also on the account route.
            ActivityScreenState(
                currentRoute = currentRoute,
                fabVisible = isShoppingRoute(currentRoute),
                fabState = ScanCloseTarget.fromDestination(currentRoute),
                bottomNavVisible = isTrolleyOrBasketRoute(currentRoute),
                bottomNavBadgeContent = itemCount,
                actionSheetConfig = actionSheet,
                lastScannedItem = scannedItem,
                lastScannedItemVisible = shouldLanteVoOpen(currentRoute, lanteVoOpen, scannedItem),
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = ActivityScreenState(),
        )

    // Declared above uiState, whose combine reads it while being built; property initializers run
    // top to bottom.
    private val isOfflineState = MutableStateFlow(false)
    // Overwritten with the checkout bar state each time uiState emits; until then it holds the
    // default bar state.
    override val buttonState = MutableStateFlow(CheckoutSummaryBarState())
    // Trolley list screen state. Eagerly starts collecting when the view model is built and keeps
    // collecting, so uiState.value, which itemsFlow reads, stays current even when no UI collects.
    // filterNotNull means no state is produced until a non-null trolley arrives.
    private val uiState: StateFlow<TrolleyScreenState> = combine(
        getFirstName.observeFirstName(),
        getTrolleyStream.observeTrolley().filterNotNull(),
        networkConnectivityMonitoring.connectivityTypeFlow,
        isOfflineState,
        scannedItems,
        getDecodedInfoFlow(),
    ) { values ->
        // The six sources arrive in declaration order
        val firstName = values[0] as String?
        val trolley = values[1] as CaldeTiaShopTrolley
        // Index 3 is isOfflineState, which is true while the network is unavailable.
        val isOffline = values[3] as Boolean
        // The cast to a generic Set cannot be checked at runtime, so the warning is suppressed;
        // index 4 is scannedItems.
        @Suppress("UNCHECKED_CAST")
        val recentlyScannedItems = values[4] as Set<CaldeTiaBarcode>
        val items = trolley.items.mapIndexed { index, iteratedItem ->
            iteratedItem.toUiItem(
                index = index,
                barcodes = recentlyScannedItems,
            )
        }
        // Totals are fetched from getTrolleyTotals on every recompute, not taken from the combined
        // trolley.
        val totals = getTrolleyTotals.getTotals()
        // The checkout button is enabled by trolley.hasItems(), while the summary bar shows
        // whenever the mapped list is non-empty.
        TrolleyScreenState(
            trolleyListItems = items.toImmutableList(),
            isFreeHotDrinkAvailable = isFreeHotDrinkAvailable.isFreeHotDrinkAvailable(),
            trolleyToolbarState = TrolleyToolbarState(
                title = buildTrolleyTitle(items.isEmpty(), firstName),
                checkoutSummaryBarState = CheckoutSummaryBarState(
                    totalEstimatedCost = StringContent.Resources(
                        resId = StringResources.spg_total_label,
                        stringArgs = listOf(formatTotalPrice(totals.totalEstimatedCost)),
                    ),
                    buttonState = if (trolley.hasItems()) AlratoButtonState.Enabled() else AlratoButtonState.Disabled(),
                ),
                showCheckoutSummaryBar = items.isNotEmpty(),
                showNetworkBanner = isOffline,
            ),
        )
    }.onEach { state ->
        with(state) {
            // Copies the bar state into buttonState, which is exposed separately from uiState.
            buttonState.value = trolleyToolbarState.checkoutSummaryBarState
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TrolleyScreenState(),
    )

    // Dismiss signal returned by observeDismiss; with no replay, a signal sent while nothing
    // observes is dropped.
    private val _scanEvents = MutableSharedFlow<Unit>()
    private val scanEvents = _scanEvents.asSharedFlow()

    init {
        // The calls below only launch coroutines, except that clearShopState resets user
        // properties synchronously before its own launch, so construction does not wait on them.
        observeOnboarding()
        clearPreviousMapIfRequested()
        observeNetworkAvailability()
        observeActionSheet()
    }

    private fun clearPreviousMapIfRequested() {
        // Only an explicit true clears the shop; a missing key or false keeps the previous one.
        if (savedStateHandle.get<Boolean>("should_clear_previous_map_value") == true) {
            clearShopState()
        }
    }

    // A restore reports the connectivity type now in use, while a loss reports the previous type,
    // the one that was lost.
    private fun handleNetworkChange(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            connectionRestoredEventTracker.track(
                ConnectionRestoredEvent.RestoredConnectivityBundle(networkConnectivityMonitoring.currentType),
            )
        } else {
            connectionLostEventTracker.track(
                ConnectionLostEvent.ConnectivityBundle(networkConnectivityMonitoring.previousType),
            )
        }
    }

    // Marks the barcode as recently scanned and emits ItemAddedState with the barcode's raw value.
    // It then sends a Scan intention with the LanteVo toggle and the current connectivity type.
    // The result comes back later through observeTrolleyEvents.
    override fun updateDecodedInfo(decodedInfo: DecodedInfo) {
        viewModelScope.launch {
            scannedItems.update { it + decodedInfo.barcode }
            emitTrolleyEffect(CaldeTiaState.ItemAddedState(decodedInfo.barcode.rawValue))
            trolleyRepository.setTrolleyIntention(
                TrolleyIntention.Scan(
                    barcode = decodedInfo.barcode,
                    lanteVoOpen = decodedInfo.isLanteVoToggleOn,
                    connectivityType = networkConnectivityMonitoring.currentType,
                ),
            )
        }
    }

    // Routes that show the bottom nav: the three shopping routes plus the account route.
    private fun isTrolleyOrBasketRoute(currentRoute: Int): Boolean =
        currentRoute == R.id.spg_trolley_fragment ||
            currentRoute == R.id.spg_scan_product_fragment ||
            currentRoute == R.id.spg_shopping_list_fragment ||
            currentRoute == R.id.spg_account_fragment

    private fun isShoppingRoute(currentRoute: Int): Boolean =
        currentRoute == R.id.spg_trolley_fragment ||
            currentRoute == R.id.spg_scan_product_fragment ||
            currentRoute == R.id.spg_shopping_list_fragment

    // On the scan route, lanteVoOpen false hides the item even when one exists. On the shopping
    // list route an item alone is enough to show it. Any other route shows nothing.
    private fun shouldLanteVoOpen(
        currentRoute: Int,
        lanteVoOpen: Boolean,
        lastScannedItem: CaldeTiaUiTrolleyItem?,
    ) = if (currentRoute == R.id.spg_scan_product_fragment) {
        lanteVoOpen && lastScannedItem != null
    } else {
        currentRoute == R.id.spg_shopping_list_fragment && lastScannedItem != null
    }

    private fun observeOnboarding() {
        viewModelScope.launch {
            // A missing result counts as not shown.
            val isShown = when (val result = isSpgOnboardingShown.isPelveTra()) {
                is Box.Full -> result.value
                is Box.Empty -> false
            }
            // Writes the result to saved state first, then rebuilds the onboarding state from that
            // key, so both hold the same value and it survives process recreation.
            setBannerVisible(isShown)
            onboardingStateChange.value =
                OnboardingState.fromOnboardingShown(isOnboardingShown = savedStateHandle["ONBOARDING_SHOWN_TAG"])
        }
    }

    private fun observeActionSheet() {
        viewModelScope.launch {
            // A StateFlow delivers its current value first, so this also runs once for the initial
            // null.
            actionSheetState.collect { bottomSheetConfig ->
                onActionSheetConfigChanged(bottomSheetConfig)
            }
        }
    }

    private fun observeNetworkAvailability() {
        viewModelScope.launch {
            // Each status change is sent to analytics and drives the offline banner through
            // isOfflineState.
            isNetworkAvailableStream.observeNetworkStatus().collect { isNetworkAvailable ->
                handleNetworkChange(isNetworkAvailable)
                setOffline(isNetworkAvailable)
            }
        }
    }

    // The edit method is Increment when the event is InternalIdSecond and Decrement for any other
    // InternalItemId. The mapper decides whether the tap updates, removes or leaves the quantity.
    override fun onButtonEvent(buttonEvent: InternalItemId) {
        viewModelScope.launch {
            // A tap is ignored when the id is not among the items last published by uiState.
            val item = itemsFlow().firstOrNull { it.internalId == buttonEvent.internalId }
                ?: return@launch
            val quantityState = getItemQuantityUpdated.onButtonEvent(
                shopTrolleyItem = item,
                buttonEvent = buttonEvent,
            )

            when (quantityState) {
                is QuantityState.UpdatedState -> {
                    val editMethod = if (buttonEvent is InternalItemId.InternalIdSecond) {
                        "Increment"
                    } else {
                        "Decrement"
                    }
                    emitTrolleyEffect(CaldeTiaState.ItemAddedState(buttonEvent.internalId))
                    val updateIntention = TrolleyIntention.Update(
                        editMethod = editMethod,
                        internalId = buttonEvent.internalId,
                        itemId = item.itemId,
                        updatedQuantity = quantityState.updatedQuantity,
                        connectivityType = networkConnectivityMonitoring.currentType,
                    )
                    trolleyRepository.setTrolleyIntention(updateIntention)
                }

                is QuantityState.ChangeState.RemovalState -> {
                    // Removal is not sent to the repository here; only a RemoveItem effect goes to
                    // the activity.
                    trolleyEffectsChannel.emit(TrolleyEffect.RemoveItem(buttonEvent.internalId))
                }

                is QuantityState.ChangeState.NoChangeState -> {
                    // When nothing changes, only ReadyState is emitted on the effect stream.
                    emitTrolleyEffect(CaldeTiaState.ReadyState)
                }

                else -> {}
            }
        }
    }

    private fun setOffline(isNetworkAvailable: Boolean) {
        // Stored inverted: isOfflineState is true when the network is unavailable.
        isOfflineState.value = !isNetworkAvailable
    }

    // A new scanned item is tracked as Scan with the LanteVo toggle; otherwise it is tracked as
    // Increment with no toggle value.
    private fun handleScannedEvent(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned) {
        if (trolleyEvent.isNewScannedItem) {
            trackItemUpdate("Scan", trolleyEvent.lanteVoOpen, trolleyEvent)
        } else {
            trackItemUpdate("Increment", null, trolleyEvent)
        }
    }

    private fun handleUpdatedEvent(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated) {
        // Only the exact string Increment counts as an add; every other edit method goes to the
        // removal tracker.
        if (trolleyEvent.editMethod == "Increment") {
            trackItemUpdate(trolleyEvent.editMethod, itemUpdateEvent = trolleyEvent)
        } else {
            trackItemDeletion(trolleyEvent.editMethod, trolleyEvent)
        }
    }

    private fun trackItemUpdate(
        editMethod: String,
        isLanteVoToggleOn: Boolean? = null,
        itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent,
    ) {
        // The price becomes null when the item has none, and the LanteVo status is sent only when
        // a toggle value was passed in.
        addToCartEventTracker.track(
            AddToCartEvent.AddToCartParams(
                editMethod = editMethod,
                itemId = itemUpdateEvent.updatedItem.lineNumber.value,
                name = itemUpdateEvent.updatedItem.title,
                price = itemUpdateEvent.updatedItem.price?.amount?.toDouble(),
                quantity = itemUpdateEvent.changedAmount,
                itemVariant = itemUpdateEvent.updatedItem.productType.name,
                connectivityType = itemUpdateEvent.connectivityType,
                lanteVoOpenStatus = isLanteVoToggleOn?.let { LanteVoOpenStatus(it) },
            ),
        )
    }

    // Sends the same fields as an add, without the LanteVo status.
    private fun trackItemDeletion(editMethod: String, itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent) {
        removeFromCartEventTracker.track(
            RemoveFromCartEvent.RemoveFromCartParams(
                editMethod = editMethod,
                itemId = itemUpdateEvent.updatedItem.lineNumber.value,
                name = itemUpdateEvent.updatedItem.title,
                price = itemUpdateEvent.updatedItem.price?.amount?.toDouble(),
                quantity = itemUpdateEvent.changedAmount,
                itemVariant = itemUpdateEvent.updatedItem.productType.name,
                connectivityType = itemUpdateEvent.connectivityType,
            ),
        )
    }

    // Suspends until every subscriber of trolleyEffects has taken the value.
    private suspend fun emitTrolleyEffect(newTrolleyEffect: CaldeTiaState) {
        trolleyEffects.emit(newTrolleyEffect)
    }

    // An empty trolley with a non-blank name gives the full salutation with that name. An empty
    // trolley with a null or blank name gives the light salutation. Any items give the plain
    // trolley title.
    private fun buildTrolleyTitle(
        trolleyIsEmpty: Boolean,
        firstName: String?,
    ): StringContent =
        when {
            trolleyIsEmpty && !firstName.isNullOrBlank() -> StringContent.Resources(
                resId = StringResources.spg_toolbar_full_salutation,
                stringArgs = listOf(firstName),
            )

            trolleyIsEmpty -> StringContent.Resources(resId = StringResources.spg_toolbar_light_salutation)
            else -> StringContent.Resources(resId = StringResources.spg_trolley)
        }

    // A snapshot of the list in uiState's current value; it does not wait for a newer trolley.
    private fun itemsFlow() = uiState.value.trolleyListItems

    private fun clearActionSheet() {
        actionSheetState.value = null
    }

    // Clears the sheet only when the given config equals the one in trolleyUiState's current
    // value.
    private fun dismissActionSheetIfMatching(actionSheetConfig: ActionSheetConfig?) {
        if (actionSheetConfig == trolleyUiState.value.actionSheetConfig) {
            clearActionSheet()
        }
    }

    private fun emitLanteVoOpen(isLanteVoOpen: Boolean) {
        viewModelScope.launch {
            lanteVoOpenEffect.emit(isLanteVoOpen)
        }
    }

    // The session ended: the open action sheet goes, so that nothing stays over the session expired dialog.
    fun onSessionInvalidated() {
        clearActionSheet()
    }

    // User properties are reset at once, while the shop clear runs in a coroutine and may finish
    // after this returns.
    fun clearShopState() {
        setStartShopUserProperties.reset()
        viewModelScope.launch {
            clearShop.invoke()
        }
    }

    // Signals observeDismiss collectors and closes any open action sheet.
    fun emitClearEvent() {
        viewModelScope.launch {
            _scanEvents.emit(Unit)
        }
        clearActionSheet()
    }

    // Formats the amount with the currency code's enum name and no sign.
    fun formatTotalPrice(
        totalEstimatedCost: CaldeTiaShopTrolleyItemPrice,
    ): String {
        val price = format2(
            currencyCode = totalEstimatedCost.currencyCode.name,
            amount = totalEstimatedCost.amount,
            showSign = false,
        )
        return price
    }

    // Takes the same path as updateDecodedInfo.
    override fun presentDecodedInfo(decodedInfo: DecodedInfo) {
        updateDecodedInfo(decodedInfo)
    }

    // Cancels any earlier collector before starting a new one, so only the newest collector keeps
    // handling trolley events.
    override fun reload() {
        if (::trolleyEventsJob.isInitialized) {
            trolleyEventsJob.cancel()
        }
        trolleyEventsJob = viewModelScope.launch {
            // ReadyToCheckout turns the current totals into a TotalsState savings summary on
            // trolleyEffects. Conflicts are tracked before they are forwarded, and other events
            // are ignored.
            trolleyRepository.observeTrolleyEvents().collect { trolleyEvent ->
                when (trolleyEvent) {
                    is CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned -> handleScannedEvent(trolleyEvent)
                    is CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated -> handleUpdatedEvent(trolleyEvent)
                    is CaldeTiaTrolleyEvent.Checkout.ReadyToCheckout -> emitTrolleyEffect(
                        CaldeTiaState.ContentState.TotalsState(CheckoutSavingsSummary.fromTotals(getTrolleyTotals.getTotals())),
                    )
                    // A failed scan or update and a business conflict go to the activity, which shows them.
                    is CaldeTiaTrolleyEvent.Error -> trolleyEffectsChannel.emit(TrolleyEffect.OperationFailed(trolleyEvent.trolleyError))
                    is CaldeTiaTrolleyEvent.Conflict -> {
                        trackConflict(trolleyEvent.conflict)
                        trolleyEffectsChannel.emit(TrolleyEffect.Conflict(trolleyEvent.conflict))
                    }
                    else -> {}
                }
            }
        }
    }

    // Saved under the same key that the onboarding state is built from.
    override fun setBannerVisible(isShown: Boolean) {
        savedStateHandle["ONBOARDING_SHOWN_TAG"] = isShown
    }

    // Drives the visibility of the fab, bottom nav and last scanned item in trolleyUiState.
    fun setCurrentRoute(currentRoute: Int) {
        currentRouteState.value = currentRoute
    }

    // The id must be among the items last published by uiState, because first throws when none
    // matches. This plays the scan sound, emits ItemAddedState, then requests the item's quantity
    // set to zero with the given edit method. handleUpdatedEvent tracks the result as a removal
    // unless the method is Increment.
    override fun onItemEdited(editMethod: String, internalId: String) {
        viewModelScope.launch {
            val caldeTiaUiTrolleyItem =
                itemsFlow().first { it.internalId == internalId }
            soundManager.ItemSounds().playScanItemSound()
            emitTrolleyEffect(CaldeTiaState.ItemAddedState(internalId))
            val updateIntention = TrolleyIntention.Update(
                editMethod = editMethod,
                internalId = caldeTiaUiTrolleyItem.internalId,
                itemId = caldeTiaUiTrolleyItem.itemId,
                updatedQuantity = caldeTiaUiTrolleyItem.quantity.copy(amount = 0f),
                connectivityType = networkConnectivityMonitoring.currentType,
            )
            trolleyRepository.setTrolleyIntention(updateIntention)
        }
    }

    override fun getActionFlow(): Flow<CaldeTiaState.ContentState> {
        return trolleyEffectsState
    }

    override val trolleyStateFlow: StateFlow<TrolleyScreenState>
        get() = uiState

    // The deep link branch id, or null when none was passed or after dismissSheet has run.
    override fun getScreenTitle(): String? {
        return branchId
    }

    override fun getRestoreStatus(): RestoreStatus {
        return restoreStatus
    }

    // Removes the barcode after two seconds, which ends its recently scanned mark. A rescan within
    // that time is still removed by the first timer.
    override fun onBarcodeScanned(barcode: CaldeTiaBarcode) {
        viewModelScope.launch {
            delay(2000L)
            scannedItems.update { it - barcode }
        }
    }

    override fun getDecodedInfoFlow() = decodedInfoFlow

    override fun observeDismiss(): SharedFlow<Unit> {
        return scanEvents
    }

    fun getOnboardingStateStream(): StateFlow<OnboardingState> {
        return onboardingStateStream
    }

    fun getLanteVoOpenStream(): SharedFlow<Boolean> {
        return lanteVoOpenState
    }

    fun trackConflict(conflictMessage: String) {
        conflictEventTracker.track(SpgBusinessRuleExceptionEvent.BusinessRuleErrorParams(conflictMessage))
    }

    override fun dismissSheet() {
        branchId = null
        branch = null
    }

    // Resets the replayed decoded info to null so that later collectors do not receive the
    // previous value.
    override fun onLoaded() {
        viewModelScope.launch {
            decodedInfoFlow.emit(null)
        }
    }

    // Replaces the replayed value, and uiState recomputes with it.
    override fun showDecodedInfo(decodedInfo: DecodedInfo) {
        viewModelScope.launch {
            decodedInfoFlow.emit(decodedInfo)
        }
    }

    fun getTrolleyUiState(): StateFlow<ActivityScreenState> {
        return trolleyUiState
    }

    // Tracks the checkout initiate event, then asks triggerCheckout to reload; both run in the
    // same coroutine, so tracking comes first.
    override fun onCancel() {
        viewModelScope.launch {
            checkoutInitiateEventTracker.track()
            triggerCheckout.reload()
        }
    }

    // A StateFlow skips a value equal to its current one, so showing an equal config again does
    // not reach observeActionSheet.
    override fun showActionSheet(actionSheetConfig: ActionSheetConfig) {
        actionSheetState.update {
            actionSheetConfig
        }
    }

    // A total summary sheet makes cancelCheckout refresh in the background. Every config,
    // including null, then goes through the matching dismissal.
    fun onActionSheetConfigChanged(actionSheetConfig: ActionSheetConfig?) {
        if (actionSheetConfig?.bottomSheetType is BottomSheetContentState.TotalSummaryContent) {
            viewModelScope.launch {
                cancelCheckout.refresh()
            }
        }
        dismissActionSheetIfMatching(actionSheetConfig)
    }

    // Checks expiry once and calls back with the result; the returned Job lets the caller cancel a
    // check that is still running.
    fun observeShopExpiry(isExpired: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            isExpired(hasShopExpired.isSessionExpired())
        }

    companion object

    // Start and stop are left to the caller; connectivityTypeFlow, currentType and previousType
    // used in this class all come from this same monitor.
    fun stopConnectivityMonitoring() {
        networkConnectivityMonitoring.stopMonitoring()
    }

    fun startConnectivityMonitoring() {
        networkConnectivityMonitoring.startMonitoring()
    }

    // Chooses the triggered or untriggered promotion sound.
    fun playPromotionSound(isPromotionTriggered: Boolean) {
        soundManager.ItemSounds().run {
            if (isPromotionTriggered) {
                playPromotionTriggeredSound()
            } else {
                playPromotionUntriggeredSound()
            }
        }
    }
}
