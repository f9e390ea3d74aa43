/*
 * Acts as the shared state holder for the scan-and-go shopping screens: it turns the trolley
 * stream, the current navigation route, scanner flags and action-sheet state into two StateFlows
 * (caldeTiaState for navigation-level state, trolleyState for the trolley list), and sends user
 * actions such as scans, +/- taps and removals to the TrolleyRepository as TrolleyIntention
 * values. One-off UI signals go out through SharedFlows (trolley effects, keep-open events,
 * notices), and add or remove analytics are sent from the repository's trolley events once
 * cancelTrolleyEvents has started collecting them. Onboarding state, branch data and restore
 * status come from SavedStateHandle. The second init block runs after every property initializer,
 * so the flows it collects already exist.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import actionsheet.ActionSheetAction
import analyticsformat.toToggleValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.GetTrolleyStream
import basket.GetTrolleyTotals
import checkout.CancelCheckout
import checkout.TriggerCheckout
import checkoutanalytics.StartShopEvent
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
import connectionevents.ConnectionLostEventTracker
import connectionevents.ConnectionRestoredEventTracker
import contracts.ActionSheetActions
import contracts.ButtonActions
import contracts.ConflictActions
import contracts.DecodedInfoActions
import contracts.ItemActions
import contracts.ScanActions
import contracts.ScannerActions
import contracts.TrolleyActions
import contracts.TrolleyListAction
import decoding.DecodedInfo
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import networkmonitoring.NetworkConnectivityMonitoring
import onboarding.IsSpgOnboardingShown
import outcome.Outcome
import pricing.formatPrice
import profile.GetFirstName
import quantity.ItemQuantityUpdater
import quantity.UpdateResult
import repository.TrolleyRepository
import resources.R
import scanner.GetKeepScannerOpen
import scanpaygostate.OnboardingShownState
import scanpaygostate.CaldeTiaScreen
import scanpaygostate.CaldeTiaState
import shop.ClearShop
import sound.SoundManager
import tracking.AddToCartEventTracker
import tracking.CheckoutInitiateEventTracker
import tracking.ConflictEventTracker
import tracking.RemoveFromCartEventTracker
import trolleyui.ActionSheetConfig
import trolleyui.ButtonEvent
import trolleyui.TrolleyEffect
import trolleyui.TrolleyItemRow
import trolleyui.TrolleyUiState
import trolleyui.TrolleyViewState
import trolleyui.toTrolleyItemRow
import usecases.HasShopExpired
import usecases.IsFreeHotDrinkAvailable
import usecases.IsNetworkAvailableFlow
import userproperties.SetStartShopUserProperties

class CaldeTiaSharedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val isSpgOnboardingShown: IsSpgOnboardingShown,
    private val getItemQuantityUpdated: ItemQuantityUpdater,
    private val soundManager: SoundManager,
    private val addToCartEventTracker: AddToCartEventTracker,
    private val removeFromCartEventTracker: RemoveFromCartEventTracker,
    private val conflictEventTracker: ConflictEventTracker,
    private val checkoutInitiateEventTracker: CheckoutInitiateEventTracker,
    private val trolleyRepository: TrolleyRepository,
    private val clearShop: ClearShop,
    private val isNetworkAvailableStream: IsNetworkAvailableFlow,
    private val setStartShopUserProperties: SetStartShopUserProperties,
    private val triggerCheckout: TriggerCheckout,
    private val cancelCheckout: CancelCheckout,
    private val getTrolleyTotals: GetTrolleyTotals,
    private val hasShopExpired: HasShopExpired,
    private val networkConnectivityMonitoring: NetworkConnectivityMonitoring,
    private val connectionLostEventTracker: ConnectionLostEventTracker,
    private val connectionRestoredEventTracker: ConnectionRestoredEventTracker,
    private val isFreeHotDrinkAvailable: IsFreeHotDrinkAvailable,
    getLanteVoOpen: GetKeepScannerOpen,
    getFirstName: GetFirstName,
    getTrolleyStream: GetTrolleyStream,
) : ViewModel(),
    ScannerActions,
    ScanActions,
    TrolleyActions,
    ButtonActions,
    DecodedInfoActions,
    TrolleyListAction,
    ActionSheetActions,
    ConflictActions,
    ItemActions {

    // Job collecting the repository's trolley events
    private lateinit var trolleyEventsJob: Job

    // No replay and no buffer, so an emit suspends until current collectors receive it, and an
    // effect emitted while nothing is collecting is lost.
    private val trolleyEffectsChannel = MutableSharedFlow<TrolleyEffect>()
    val trolleyEffectsFlow: SharedFlow<TrolleyEffect> = trolleyEffectsChannel.asSharedFlow()
    // Collectors of this flow only see the TrolleyEffect.Shared subtype; other effects still reach
    // trolleyEffectsFlow.
    private val sharedTrolleyEffects: Flow<TrolleyEffect.Shared> =
        trolleyEffectsChannel.filterIsInstance<TrolleyEffect.Shared>()

    override fun getSharedTrolleyEffects(): Flow<TrolleyEffect.Shared> = sharedTrolleyEffects

    // One-off keep-scanner-open events
    private val lanteVoOpenChannel = MutableSharedFlow<Boolean>()
    val lanteVoOpenFlow: SharedFlow<Boolean> = lanteVoOpenChannel.asSharedFlow()

    // ==================== Onboarding Shown State ====================

    private val onboardingShownState: MutableStateFlow<OnboardingShownState> =
        MutableStateFlow(
            OnboardingShownState.from(
                savedStateHandle["ONBOARDING_SHOWN_TAG"]
            )
        )
    // The initial value is read from the saved "ONBOARDING_SHOWN_TAG" key; observeOnboardingShown
    // later replaces it with the value it stores under the same key.
    val onboardingShownFlow: StateFlow<OnboardingShownState> = onboardingShownState.asStateFlow()

    // Taken once from the saved deeplink key; clearBranch sets it back to null for the rest of
    // this ViewModel's life.
    private var branchId: BranchId? = savedStateHandle["branch_id_from_deeplink"]

    // Construction fails with IllegalArgumentException if the navigation arguments lack
    // "restore_status_value".
    private val restoreStatus: RestoreStatus = requireNotNull(savedStateHandle["restore_status_value"])

    override fun getRestoreStatus(): RestoreStatus = restoreStatus

    // Set only when the restore status is Onboarding; any other status leaves the branch null.
    private var branch: Branch? = (getRestoreStatus() as? RestoreStatus.Onboarding)?.branch

    override fun getBranch(): Branch? = branch

    override fun getBranchId(): BranchId? = branchId

    override fun clearBranch() {
        branchId = null
        branch = null
    }

    // Scan actions
    override fun onBarcodeDecoded(decodedInfo: DecodedInfo) {
        addScannedItem(decodedInfo)
    }

    override fun addDecodedInfo(decodedInfo: DecodedInfo) {
        // Emitting into the replay-1 flow makes this the value that any later subscriber receives
        // first.
        viewModelScope.launch { decodedInfos.emit(decodedInfo) }
    }

    // Null is the "no decoded info" value; it also replaces the replayed item, so new subscribers
    // stop seeing the last scan.
    override fun clearDecodedInfo() {
        viewModelScope.launch { decodedInfos.emit(null) }
    }

    override fun setOnboardingShown(isShown: Boolean) {
        // Only writes the saved state; onboardingShownState is not refreshed here, and
        // observeOnboardingShown rebuilds it from this key right after calling this method.
        savedStateHandle["ONBOARDING_SHOWN_TAG"] = isShown
    }

    // ==================== Decoded Infos ====================

    private val decodedInfos = MutableSharedFlow<DecodedInfo?>(
        replay = 1, // For new subscribers to have the latest value
    )

    init {
        // Seeds the replay cache with null so the seven-way combine in trolleyUiState can emit
        // before any barcode has been decoded.
        decodedInfos.tryEmit(null)
    }

    override fun getDecodedInfosFlow(): MutableSharedFlow<DecodedInfo?> = decodedInfos

    // Set to -1 until setCurrentRoute runs; that value matches none of the route ids checked
    // below, so both route flags and lanteVoOpen start false.
    private val currentRoute = MutableStateFlow(-1)

    // ==================== Action Sheet ====================

    private val actionSheetConfigState = MutableStateFlow<ActionSheetConfig?>(null)

    // ==================== Trolley UI State ====================

    private val scannedBarcodes = MutableStateFlow<Set<CaldeTiaBarcode>>(setOf())

    private val lanteVoOpenState = MutableStateFlow(false)

    override fun getLanteVoOpen(): MutableStateFlow<Boolean> = lanteVoOpenState

    // Recomputes on any change to the route, the injected keep-open flag, the trolley or the
    // action sheet; scannedBarcodes is only read through .value, so a change to the barcode set
    // alone does not trigger a new state.
    val caldeTiaState: StateFlow<CaldeTiaState> = combine(
        currentRoute,
        getLanteVoOpen.invoke(),
        getTrolleyStream.invoke(),
        actionSheetConfigState,
    ) { currentRoute, lanteVoOpen, trolley, actionSheetConfig ->
        val itemRows = trolley?.items.orEmpty().mapIndexed { index, item ->
            item.toTrolleyItemRow(index, scannedBarcodes.value)
        }

        // Rows without a valid amount are left out of the last scanned item and the badge
        // quantity.
        val validItems = itemRows.filter { it.quantity.hasValidAmount() }
        // The first valid row in trolley order counts as the last scanned item.
        val lastScannedItem = validItems.firstOrNull()
        // C62 rows add their amount cut to an Int and every other unit adds 1. For example, rows
        // of 3 and 2 in C62 plus one 0.5 row in another unit give 3 + 2 + 1 = 6.
        val quantity = validItems.sumOf { row ->
            when (row.quantity.uom) {
                UnitsOfMeasure.C62 -> row.quantity.amount.toInt()
                else -> 1
            }
        }

        CaldeTiaState(
            currentRoute = currentRoute,
            isScanRoute = isScanRoute(currentRoute),
            screen = CaldeTiaScreen.fromRoute(currentRoute),
            isTrolleyRoute = isTrolleyRoute(currentRoute),
            quantity = quantity,
            actionSheetConfig = actionSheetConfig,
            lastScannedItem = lastScannedItem,
            lanteVoOpen = currentRoute.shouldLanteVoOpen(lanteVoOpen, lastScannedItem),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        CaldeTiaState(),
    )

    // Receiver is the current route id: on the scan screen both the flag and a scanned item are
    // needed, on the shopping list screen a scanned item is enough, and any other route gives
    // false.
    private fun Int.shouldLanteVoOpen(
        lanteVoOpen: Boolean,
        lastScannedItem: TrolleyItemRow?,
    ) = when {
        this == R.id.spg_scan_product_fragment -> lanteVoOpen && lastScannedItem != null
        this == R.id.spg_shopping_list_fragment -> lastScannedItem != null
        else -> false
    }


    fun setCurrentRoute(currentRoute: Int) {
        this.currentRoute.value = currentRoute
    }

    fun onPromotionTriggered(isPromotionTriggered: Boolean) {
        // A new Player is created for each call.
        val player = soundManager.Player()
        if (isPromotionTriggered) {
            player.playPromotion()
        } else {
            player.playDefault()
        }
    }

    fun onActionSheetConfig(actionSheetConfig: ActionSheetConfig?) {
        // Cancel-checkout is started in the background, and the dismissal below happens at once
        // without waiting for it.
        if (actionSheetConfig?.action is ActionSheetAction.Checkout.Cancel) {
            viewModelScope.launch {
                cancelCheckout()
            }
        }
        dismissActionSheetIfMatches(actionSheetConfig)
    }

    override fun setActionSheetConfig(actionSheetConfig: ActionSheetConfig) {
        actionSheetConfigState.value = actionSheetConfig
    }

    private fun dismissActionSheetIfMatches(
        actionSheetConfig: ActionSheetConfig?
    ) {
        // Clears only when the callback's config equals the one in the combined state, so a
        // callback for an older sheet does not close a newer one; a null argument clears only when
        // no sheet is set, which changes nothing.
        if (actionSheetConfig == caldeTiaState.value.actionSheetConfig) {
            clearActionSheet()
        }
    }

    private fun clearActionSheet() {
        actionSheetConfigState.value = null
    }

    override fun setScannerVisible(show: Boolean) {
        isScannerVisible.value = show
    }

    // ==================== Trolley State ====================

    private val isOffline = MutableStateFlow(false)

    private val isScannerVisible = MutableStateFlow(false)

    // Driven by the onEach of trolleyUiState, which copies each new state's header view state into
    // it.
    private val trolleyViewState: MutableStateFlow<TrolleyViewState> =
        MutableStateFlow(TrolleyViewState())

    override fun getTrolleyViewState() = trolleyViewState

    // Private state that holds the current trolley state
    private val trolleyUiState: StateFlow<TrolleyUiState> =
        combine(
            getFirstName(),
            getTrolleyStream().filterNotNull(),
            networkConnectivityMonitoring.connectivityStream(),
            isScannerVisible,
            isOffline,
            scannedBarcodes,
            getDecodedInfosFlow()
        ) { args ->
            val firstName = args[0] as String?
            val trolley = args[1] as CaldeTiaShopTrolley
            // The vararg combine passes its values as Array<Any?>, so the set needs an unchecked
            // cast.
            @Suppress("UNCHECKED_CAST")
            val barcodes = args[5] as Set<CaldeTiaBarcode>

            // The summary shows only when the trolley has items, and the salutation follows the
            // same emptiness check.
            TrolleyUiState(
                salutation = buildSalutation(trolley.items.isEmpty(), firstName),
                items = trolley.items.mapIndexed { index, item -> item.toTrolleyItemRow(index, barcodes) },
                isSummaryVisible = trolley.items.isNotEmpty(),
            )
        }.onEach { uiState ->
            getTrolleyViewState().update { uiState.header.viewState }
        }.stateIn(
            viewModelScope, SharingStarted.Eagerly, TrolleyUiState()
        )

    override val trolleyState: StateFlow<TrolleyUiState> = trolleyUiState

    /**
     * One-off notice events, emitted via [onSessionEnded].
     */
    private val noticeChannel = MutableSharedFlow<Unit>()
    override val noticeEvents: SharedFlow<Unit> = noticeChannel.asSharedFlow()

    // ==================== Lifecycle Management ====================

    fun startNetworkMonitoring() {
        networkConnectivityMonitoring.startMonitoringConnectivity()
    }

    fun stopNetworkMonitoring() {
        networkConnectivityMonitoring.stopMonitoringConnectivity()
    }

    // Cancels the previous collection if there is one and starts a fresh one. The isInitialized
    // check is needed because lateinit throws on the first call, before any job exists.
    override fun cancelTrolleyEvents() {
        // Stop the previous trolley events collection
        if (::trolleyEventsJob.isInitialized) {
            trolleyEventsJob.cancel()
        }

        trolleyEventsJob = viewModelScope.launch {
            // Only Scanned and Updated item events produce analytics; every other trolley event is
            // ignored.
            eu0.i_2.f(trolleyRepository.trolleyEvents()).collect { trolleyEvent ->
                when (trolleyEvent) {
                    is CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned -> trackScannedItem(trolleyEvent)
                    is CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated -> trackUpdatedItem(trolleyEvent)
                    else -> Unit
                }
            }
        }
    }

    // ==================== Shopping Checkout ====================

    // Checkout handlers
    override fun onStartShopping() {
        viewModelScope.launch {
            // The start-shop event is tracked before checkout is triggered, inside the same
            // coroutine.
            checkoutInitiateEventTracker.track(StartShopEvent())
            triggerCheckout()
        }
    }

    fun clearShopData() {
        // User properties are set right away, while clearing the shop runs in a coroutine and may
        // finish later.
        setStartShopUserProperties()

        viewModelScope.launch {
            clearShop()
        }
    }

    fun onSessionEnded() {
        viewModelScope.launch {
            // Emitted in a coroutine because noticeChannel has no buffer; the action sheet is
            // cleared at once, before the notice reaches collectors.
            noticeChannel.emit(Unit)
        }
        clearActionSheet()
    }

    // ==================== Analytics Tracking ====================

    fun addConflict(conflictMessage: String) {
        conflictEventTracker.track(ConflictEventTracker.Event(conflictMessage))
    }

    private fun trackAddToCart(
        editMethod: String,
        isLanteVoToggleOn: Boolean? = null,
        itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent,
    ) {
        // A null toggle stays null, so the toggle field is only filled for new scans that carry
        // one.
        addToCartEventTracker.track(
            AddToCartEventTracker.Event(
                editMethod,
                itemUpdateEvent.updatedItem.lineNumber,
                itemUpdateEvent.updatedItem.title,
                itemUpdateEvent.updatedItem.price?.amount,
                itemUpdateEvent.changedAmount,
                itemUpdateEvent.updatedItem.productType.name,
                itemUpdateEvent.connectivityType,
                isLanteVoToggleOn?.toToggleValue(),
            )
        )
    }

    private fun trackRemoveFromCart(
        editMethod: String,
        itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent,
    ) {
        removeFromCartEventTracker.track(
            RemoveFromCartEventTracker.Event(
                editMethod,
                itemUpdateEvent.updatedItem.lineNumber,
                itemUpdateEvent.updatedItem.title,
                itemUpdateEvent.updatedItem.price?.amount,
                itemUpdateEvent.changedAmount,
                itemUpdateEvent.updatedItem.productType.name,
                itemUpdateEvent.connectivityType,
            )
        )
    }

    private fun trackScannedItem(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned) {
        val isNewScan = trolleyEvent.isNewScannedItem
        // A first scan of a product is sent as "Scan" with the keep-open toggle, and a repeat scan
        // is sent as "Increment" with a null toggle.
        val editMethod = if (isNewScan) "Scan" else "Increment"
        val lanteVoOpen = if (isNewScan) trolleyEvent.lanteVoOpen else null
        trackAddToCart(editMethod, lanteVoOpen, trolleyEvent)
    }

    private fun trackUpdatedItem(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated) {
        // Any edit method other than "Increment", such as "Decrement" or the method passed to
        // onEditItem, is tracked as a removal from the cart.
        if (trolleyEvent.editMethod == "Increment") {
            trackAddToCart(trolleyEvent.editMethod, itemUpdateEvent = trolleyEvent)
        } else {
            trackRemoveFromCart(trolleyEvent.editMethod, trolleyEvent)
        }
    }


    // ==================== Private Helpers ====================

    private suspend fun emitTrolleyEffect(newTrolleyEffect: TrolleyEffect) {
        trolleyEffectsChannel.emit(newTrolleyEffect)
    }

    private fun emitLanteVoOpen(lanteVoOpen: Boolean) {
        viewModelScope.launch {
            lanteVoOpenChannel.emit(lanteVoOpen)
        }
    }

    // Includes the account screen, which isScanRoute leaves out.
    private fun isTrolleyRoute(currentRoute: Int) =
        currentRoute == R.id.spg_trolley_fragment
                || currentRoute == R.id.spg_scan_product_fragment
                || currentRoute == R.id.spg_shopping_list_fragment
                || currentRoute == R.id.spg_account_fragment

    private fun isScanRoute(currentRoute: Int) =
        currentRoute == R.id.spg_trolley_fragment
                || currentRoute == R.id.spg_scan_product_fragment
                || currentRoute == R.id.spg_shopping_list_fragment

    // The price is formatted without decimal places, with the currency code enum's name as the
    // currency.
    fun formatTotalEstimatedCost(totalEstimatedCost: CaldeTiaShopTrolleyItemPrice): String =
        formatPrice(
            currency = totalEstimatedCost.currencyCode.name,
            value = totalEstimatedCost.amount,
            shouldUseDecimalPlaces = false,
        )

    // An empty trolley with a non-blank name gives the full salutation with that name, an empty
    // trolley with a null or blank name gives the light salutation, and a non-empty trolley always
    // shows the trolley title.
    private fun buildSalutation(isTrolleyEmpty: Boolean, firstName: String?) = when {
        isTrolleyEmpty && !firstName.isNullOrBlank() -> {
            // Full salutation with the first name
            StringContent.Resources(
                R.string.spg_toolbar_full_salutation,
                listOf(firstName)
            )
        }

        isTrolleyEmpty -> {
            // Light salutation
            StringContent.Resources(R.string.spg_toolbar_light_salutation)
        }

        else -> {
            StringContent.Resources(R.string.spg_trolley)
        }
    }

    override fun onButtonEvent(buttonEvent: ButtonEvent) {
        viewModelScope.launch {
            // A tap is ignored if no row has this id, for example when the row is gone before the
            // tap is handled.
            val rowToUpdate =
                trolleyState.value.items.firstOrNull { row -> row.internalId == buttonEvent.internalId }
                    ?: return@launch

            // The updater decides whether the tap is allowed and, if it is, returns the new
            // quantity in UpdateResult.Updated.
            val sheetConfig =
                getItemQuantityUpdated(rowToUpdate, buttonEvent)

            when (sheetConfig) {
                is UpdateResult.Updated -> {
                    val editDirection = when (buttonEvent) {
                        is ButtonEvent.Increment -> "Increment"
                        is ButtonEvent.Decrement -> "Decrement"
                    }
                    // The Update effect goes out before the intention is processed, so the UI
                    // hears about the change first.
                    emitTrolleyEffect(TrolleyEffect.Update)
                    val update = TrolleyIntention.Update(
                        editDirection,
                        TrolleyItemInternalId(buttonEvent.internalId),
                        TrolleyItemId(rowToUpdate.id),
                        sheetConfig.quantity,
                        networkConnectivityMonitoring.connectivityType()
                    )
                    trolleyRepository.process(update)
                }

                is UpdateResult.Blocked.Conflict -> {
                    // The conflict effect carries the tapped row's internal id so the UI can pick
                    // out that row.
                    emitTrolleyEffect(TrolleyEffect.Conflict(buttonEvent.internalId))
                }

                is UpdateResult.Blocked.Other -> {
                    emitTrolleyEffect(TrolleyEffect.Other)
                }
            }
        }
    }

    override fun onEditItem(editMethod: String, internalId: String) {
        viewModelScope.launch {
            // Unlike onButtonEvent, this lookup uses first, which throws NoSuchElementException
            // when no row has the id.
            val rowToUpdate = trolleyState.value.items.first { it.internalId == internalId }
            soundManager.Player().playRemove()
            emitTrolleyEffect(TrolleyEffect.Update)
            // The quantity keeps the row's unit and only sets the amount to 0, which the
            // repository receives as an update with zero quantity.
            val update = TrolleyIntention.Update(
                editMethod,
                TrolleyItemInternalId(rowToUpdate.internalId),
                TrolleyItemId(rowToUpdate.id),
                rowToUpdate.quantity.copy(amount = 0f),
                networkConnectivityMonitoring.connectivityType()
            )

            trolleyRepository.process(update)
        }

    }

    override fun onBarcodeRemoved(barcode: CaldeTiaBarcode) {
        viewModelScope.launch {
            // The barcode stays in the set for 2000 ms after removal; each call starts its own
            // delayed coroutine.
            delay(2000)
            scannedBarcodes.update { barcodes -> barcodes - barcode }
        }
    }


    override fun addScannedItem(decodedInfo: DecodedInfo) {
        viewModelScope.launch {
            // The barcode goes into the set before the intention is processed, so rows built from
            // the next trolley emission can already see it.
            scannedBarcodes.update { barcodes -> barcodes + decodedInfo.barcode }
            emitTrolleyEffect(TrolleyEffect.Update)
            trolleyRepository.process(
                TrolleyIntention.Scan(
                    decodedInfo.barcode,
                    decodedInfo.productType,
                    networkConnectivityMonitoring.connectivityType()
                )
            )
        }
    }

    // Every call starts a new collector and returns its Job; the callback runs on each emitted
    // expiry value, not only the first.
    fun getSessionFlow(isExpired: (Boolean) -> Unit) = viewModelScope.launch {
        hasShopExpired().collect { expired ->
            isExpired(expired)
        }
    }

    // ==================== One-Time Flow Collectors ====================
    private fun observeNetworkAvailability() {
        viewModelScope.launch {
            // Every emission, including the first one, updates the offline flag and tracks a
            // connection event.
            isNetworkAvailableStream.invoke().collect { isNetworkAvailable ->
                setOffline(isNetworkAvailable)
                onNetworkChanged(isNetworkAvailable)
            }
        }
    }

    private fun onNetworkChanged(isNetworkAvailable: Boolean) {
        // A restored connection is tracked with the current connectivity type and a lost one with
        // the previous type.
        when (isNetworkAvailable) {
            true -> {
                connectionRestoredEventTracker.track(
                    ConnectionRestoredEventTracker.Event(
                        networkConnectivityMonitoring.connectivityType()
                    )
                )
            }

            false -> {
                connectionLostEventTracker.track(
                    ConnectionLostEventTracker.Event(networkConnectivityMonitoring.previousConnectivityType())
                )
            }
        }
    }

    private fun setOffline(isNetworkAvailable: Boolean) {
        isOffline.value = !isNetworkAvailable
    }

    private fun observeActionSheetConfig() {
        viewModelScope.launch {
            actionSheetConfigState.collect { }
        }
    }

    private fun observeOnboardingShown() {
        viewModelScope.launch {
            // A failed lookup is treated as not shown.
            val isShown = when (val result = isSpgOnboardingShown()) {
                is Outcome.Success -> result.value
                is Outcome.Failure -> false
            }
            setOnboardingShown(isShown)
            // Reads back the value just written to SavedStateHandle, so this state and the saved
            // key stay the same.
            onboardingShownState.update {
                OnboardingShownState.from(savedStateHandle["ONBOARDING_SHOWN_TAG"])
            }
        }
    }

    private fun clearPreviousMapIfNeeded() {
        // Only an explicit true clears the shop; a missing key or false leaves the data as it is.
        val shouldClearMap = savedStateHandle.get<Boolean>("should_clear_previous_map_value") == true
        if (shouldClearMap) {
            clearShopData()
        }
    }

    init {
        // The onboarding check, the optional shop clear and the network collector are each
        // launched or run once, in this order, when the ViewModel is created.
        observeOnboardingShown()
        clearPreviousMapIfNeeded()
        observeNetworkAvailability()
        observeActionSheetConfig()
    }

    companion object
}
