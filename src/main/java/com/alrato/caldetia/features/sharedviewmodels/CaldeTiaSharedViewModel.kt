/*
 * Holds the shared state behind the scan-and-pay trolley screens. It collects the trolley and its
 * events from TrolleyRepository and turns them into UI state flows for items, the button bar, the
 * action sheet, onboarding and loading, plus one-shot effects. It sends user intents such as
 * scans, quantity changes and checkout back to the repository. Saved-state keys seed the
 * onboarding flag, branch id and restore status at construction, and init starts onboarding
 * loading, optional clearing of the previous shop and network observation. Trolley collection and
 * event collection each run in one replaceable Job, so startShopTrolleyCollection and
 * cancelTrolleyEvents must be called for items and effects to flow.
 */
package com.alrato.caldetia.features.sharedviewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.caldetia.usecases.restore.RestoreStatus
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.sdk.caldetia.services.shop.model.CaldeTiaTrolleyEvent
import com.alrato.sdk.caldetia.services.shop.model.TrolleyIntention
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.ui.buttons.AlratoButtonState
import tracking.AddToCartEventTracker
import tracking.CheckoutBarcodeScannerEventTracker
import tracking.CheckoutInitiateEventTracker
import tracking.ConflictEventTracker
import tracking.RemoveFromCartEventTracker
import onboarding.IsSpgOnboardingShownUseCase
import quantity.GetItemQuantityUpdatedUseCase
import quantity.ItemQuantityUpdateResult
import sound.SoundManager
import repository.ShopRepository
import repository.TrolleyRepository
import shop.ClearShopUseCase
import network.NetworkAvailabilityUseCase
import userproperties.SetStartShopUserPropertiesUseCase
import usecases.GetCurrentNetworkTransportationUseCase
import usecases.GetTrolleyTotalsUseCase
import checkout.CancelCheckoutUseCase
import checkout.TriggerCheckoutUseCase
import state.OnboardingState
import state.CaldeTiaTab
import state.CaldeTiaUiState
import analytics.TrackingEvent
import result.Result2
import trolley.ActionSheetConfig
import trolley.ButtonBarState
import trolley.ButtonEvent
import trolley.GetTrolleyEstimatedItemTotals
import trolley.TrolleyEffect
import trolley.TrolleyItemUi
import trolley.TrolleyUiState
import actions.OffersView
import actions.OffersViewModel
import actions.OrdersViewModel
import actions.ScanPayGoActionSheetActions
import actions.ScanPayGoBottomBarActions
import actions.ScanPayGoConflictActions
import actions.ScanPayGoNavigationActions
import actions.ScanPayGoStatusActions
import actions.ScanPayGoTrolleyActions
import actionsheet.ActionSheetAction
import formatting.formatPrice
import res.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CaldeTiaSharedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val isSpgOnboardingShown: IsSpgOnboardingShownUseCase,
    private val getItemQuantityUpdated: GetItemQuantityUpdatedUseCase,
    private val soundManager: SoundManager,
    private val addToCartEventTracker: AddToCartEventTracker,
    private val removeFromCartEventTracker: RemoveFromCartEventTracker,
    private val checkoutBarcodeScannerEventTracker: CheckoutBarcodeScannerEventTracker,
    private val conflictEventTracker: ConflictEventTracker,
    private val checkoutInitiateEventTracker: CheckoutInitiateEventTracker,
    private val trolleyRepository: TrolleyRepository,
    private val shopRepository: ShopRepository,
    private val clearShop: ClearShopUseCase,
    private val isNetworkAvailableFlow: NetworkAvailabilityUseCase,
    private val setStartShopUserProperties: SetStartShopUserPropertiesUseCase,
    private val getCurrentNetworkTransportation: GetCurrentNetworkTransportationUseCase,
    private val triggerCheckout: TriggerCheckoutUseCase,
    private val cancelCheckout: CancelCheckoutUseCase,
    private val getTrolleyTotals: GetTrolleyTotalsUseCase
) : ViewModel(), ScanPayGoTrolleyActions, OffersView,
    ScanPayGoConflictActions,
    OffersViewModel,
    OrdersViewModel,
    ScanPayGoBottomBarActions,
    ScanPayGoActionSheetActions,
    ScanPayGoNavigationActions,
    ScanPayGoStatusActions {

    /**
     * Holds the collector started by startShopTrolleyCollection; each call replaces it, so only
     * one trolley collector runs at a time.
     */
    private var shopTrolleyJob: Job? = null
    /**
     * Holds the collector started by cancelTrolleyEvents; the previous one is cancelled before a
     * new one starts.
     */
    private var trolleyEventsJob: Job? = null
    /**
     * A barcode stored by setPendingBarcode and submitted later by consumePendingBarcode; null
     * when nothing is waiting.
     */
    private var pendingBarcode: String? = null

    private val uiState = MutableStateFlow<TrolleyUiState>(TrolleyUiState.Initial)
    /**
     * Created with no replay and no extra buffer, so emit suspends until every current subscriber
     * takes the effect, and an effect emitted while nobody subscribes is dropped.
     */
    private val trolleyEffectChannel = MutableSharedFlow<TrolleyEffect>()
    private val trolleyEffects = trolleyEffectChannel.asSharedFlow()
    /**
     * Narrows the same stream to checkout effects only; getTrolleyEffects exposes this view, while
     * getAllTrolleyEffects exposes every effect.
     */
    private val trolleyEffectsFlow = trolleyEffectChannel.filterIsInstance<TrolleyEffect.CheckoutEffect>()
    /**
     * Also has no replay, so a subscriber that arrives late misses earlier loading values.
     */
    private val loadingChannel = MutableSharedFlow<Boolean>()
    private val loadingState = loadingChannel.asSharedFlow()

    /**
     * Starts with a zero total and a disabled button until the first trolley snapshot reaches
     * updateTrolleyTotals.
     */
    private val buttonState = MutableStateFlow(
        ButtonBarState(
            total = formatTotal(CaldeTiaShopTrolleyItemPrice.ZERO),
            buttonState = AlratoButtonState.Disabled(),
            showLoading = false,
            isOffline = false
        )
    )

    /**
     * Seeded from the saved-state flag, so a recreated ViewModel shows the last stored value
     * before loadOnboardingState refreshes it.
     */
    private val onboardingShownState = MutableStateFlow(
        OnboardingState.from(savedStateHandle[ONBOARDING_SHOWN_TAG])
    )
    private val onboardingShownFlow = onboardingShownState.asStateFlow()
    /**
     * Read once from saved state; clearBranchId drops it only in memory and leaves the saved-state
     * entry as it is.
     */
    private var branchId: String? = savedStateHandle[BRANCH_ID_FROM_DEEP_LINK]
    private val resetChannel  = MutableSharedFlow<Unit>()
    private val resetEvents = resetChannel.asSharedFlow()
    /**
     * Construction throws IllegalArgumentException when saved state lacks this key, so whoever
     * creates this ViewModel must supply a restore status.
     */
    private val restoreStatus: RestoreStatus = requireNotNull(savedStateHandle.get<RestoreStatus>(RESTORE_STATUS_VALUE))
    /**
     * Until setCurrentRoute is first called, both route flags stay false and the tab is SCAN.
     */
    private val actionSheetState = MutableStateFlow(
        CaldeTiaUiState(
            currentRoute = -1,
            isScanRoute = false,
            tab = CaldeTiaTab.SCAN,
            isAccountOrScanRoute = false,
            numberOfItems = 0,
            actionSheetConfig = null
        )
    )
    private val actionSheetStateFlow = actionSheetState.asStateFlow()

    /**
     * Each call launches its own coroutine in viewModelScope, so all three run once per instance,
     * before any screen subscribes, and stop when the ViewModel is cleared.
     */
    init {
        loadOnboardingState()
        clearPreviousShopIfNeeded()
        observeNetworkAvailability()
    }

    /**
     * The trolley, scan-product and shopping-list destinations count as scan routes;
     * isAccountOrScanRoute adds the account destination to that set.
     */
    private fun isScanRoute(currentRoute: Int): Boolean = currentRoute == R.id.spg_trolley_fragment ||
        currentRoute == R.id.spg_scan_product_fragment ||
        currentRoute == R.id.spg_shopping_list_fragment

    private fun isAccountOrScanRoute(currentRoute: Int): Boolean = isScanRoute(currentRoute) || currentRoute == R.id.spg_account_fragment

    /**
     * Only flips isOffline; the total, button state and loading fields keep their values.
     */
    private fun setNetworkAvailable(isNetworkAvailable: Boolean) {
        buttonState.update {
            it.copy(isOffline = !isNetworkAvailable)
        }
    }

    /**
     * Builds the add-to-cart event from the updated item; changedAmount is sent as the quantity,
     * and unitPrice is null when the item has no price.
     */
    private fun trackAddToCart(
        editMethod: String,
        itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent
    ) {
        addToCartEventTracker.track(
            AddToCartEventTracker.Event(
                editMethod = editMethod,
                lineNumber = itemUpdateEvent.updatedItem.lineNumber,
                title = itemUpdateEvent.updatedItem.title,
                unitPrice = itemUpdateEvent.updatedItem.price?.amount,
                quantity = itemUpdateEvent.changedAmount,
                productType = itemUpdateEvent.updatedItem.productType.name,
                connectivityType = itemUpdateEvent.connectivityType
            )
        )
    }

    /**
     * Sends the same fields as trackAddToCart, but to the remove-from-cart tracker.
     */
    private fun trackRemoveFromCart(
        editMethod: String,
        itemUpdateEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent
    ) {
        removeFromCartEventTracker.track(
            RemoveFromCartEventTracker.Event(
                editMethod = editMethod,
                lineNumber = itemUpdateEvent.updatedItem.lineNumber,
                title = itemUpdateEvent.updatedItem.title,
                unitPrice = itemUpdateEvent.updatedItem.price?.amount,
                quantity = itemUpdateEvent.changedAmount,
                productType = itemUpdateEvent.updatedItem.productType.name,
                connectivityType = itemUpdateEvent.connectivityType
            )
        )
    }

    /**
     * The total is formatted through formatTotal, while the button state depends only on hasItems:
     * an empty visible list disables the button even when the total is not zero.
     */
    private fun updateTrolleyTotals(
        totalEstimatedCost: CaldeTiaShopTrolleyItemPrice,
        hasItems: Boolean
    ) {
        buttonState.update { currentState ->
            currentState.copy(
                total = formatTotal(totalEstimatedCost),
                buttonState = when {
                    hasItems -> AlratoButtonState.Enabled()
                    else -> AlratoButtonState.Disabled()
                }
            )
        }
    }

    /**
     * Clears the sheet only when the given config equals the one shown, so dismissing an older
     * sheet does not hide a newer one that replaced it.
     */
    private fun hideActionSheetIfMatches(actionSheetConfig: ActionSheetConfig?) {
        if (actionSheetConfig == actionSheetState.value.actionSheetConfig) {
            actionSheetState.update { currentState ->
                currentState.copy(
                    actionSheetConfig = null
                )
            }
        }
    }

    /**
     * Runs only when saved state holds true; a missing key or false skips both calls. User
     * properties are set before the shop is cleared, in one coroutine.
     */
    private fun clearPreviousShopIfNeeded() {
        if (savedStateHandle.get<Boolean>(SHOULD_CLEAR_PREVIOUS_SHOP_VALUE) == true) {
            viewModelScope.launch {
                setStartShopUserProperties()
                clearShop()
            }
        }
    }

    /**
     * Recomputes the route, both flags and the tab in one atomic update, so observers never see a
     * new route paired with stale flags.
     */
    fun setCurrentRoute(currentRoute: Int) {
        actionSheetState.update { currentState ->
            currentState.copy(
                currentRoute = currentRoute,
                isScanRoute = isScanRoute(currentRoute),
                tab = currentState.tab.getUpdatedState(currentRoute),
                isAccountOrScanRoute = isAccountOrScanRoute(currentRoute)
            )
        }
    }

    /**
     * Cancelling first keeps a single collector alive when this is called more than once.
     */
    override fun startShopTrolleyCollection() {
        shopTrolleyJob?.cancel()

        shopTrolleyJob = viewModelScope.launch {
            // Each snapshot is mapped to UI items, and items whose quantity is not positive are
            // dropped, so a line set to zero vanishes from the list.
            i_2.f(trolleyRepository.observeTrolley())
                .collect { trolley ->
                    val trolleyItems = trolley
                        .items
                        .map(TrolleyItemUi::from)
                        .filter { it.quantity.isPositive() }

                    // numberOfItems comes from the repository totals, not from the filtered list,
                    // so it can differ from the number of rows shown.
                    actionSheetState.update { currentState ->
                        currentState.copy(
                            numberOfItems = trolley.totals.numberOfItems
                        )
                    }

                    // hasItems uses the filtered list, so a trolley holding only zero-quantity
                    // lines leaves the checkout button disabled.
                    setTrolleyItems(trolleyItems)
                    updateTrolleyTotals(
                        totalEstimatedCost = trolley.totalEstimatedCost,
                        hasItems = trolleyItems.isNotEmpty()
                    )
                }
        }
    }

    /**
     * Replaces any earlier event collector with a new one that maps each trolley event to an
     * effect, a tracking call or both; event types not matched below are ignored.
     */
    override fun cancelTrolleyEvents() {
        trolleyEventsJob?.cancel()

        trolleyEventsJob = viewModelScope.launch {
            i_2.f(trolleyRepository.observeEvents())
                .collect { event ->
                    when (event) {
                        is CaldeTiaTrolleyEvent.Success ->
                            emitTrolleyEffect(TrolleyEffect.Success)
                        is CaldeTiaTrolleyEvent.Error ->
                            emitTrolleyEffect(TrolleyEffect.Error(event.trolleyError))
                        is CaldeTiaTrolleyEvent.Conflict -> {
                            // The conflict is tracked before its effect is emitted, because emit
                            // can suspend until subscribers have taken the effect.
                            showConflict(event.conflict.message)
                            emitTrolleyEffect(TrolleyEffect.ConflictEffect(event.conflict))
                        }
                        is CaldeTiaTrolleyEvent.Promotion ->
                            emitTrolleyEffect(TrolleyEffect.PromotionEffect(event.promotion))
                        is CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned ->
                            handleScanned(event)
                        is CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated ->
                            handleUpdated(event)
                        is CaldeTiaTrolleyEvent.Checkout.ProcessingCheckout ->
                            emitTrolleyEffect(TrolleyEffect.CheckoutEffect.ProcessingCheckout)
                        is CaldeTiaTrolleyEvent.Checkout.ReadyToCheckout -> {
                            // Totals are fetched when the ready event arrives, so the estimate
                            // reflects the trolley at that moment.
                            val trolleyTotals = getTrolleyTotals()
                            val estimatedTotals =
                                GetTrolleyEstimatedItemTotals.estimate(trolleyTotals)
                            emitTrolleyEffect(
                                TrolleyEffect.CheckoutEffect.ReadyToCheckout(estimatedTotals)
                            )
                        }
                        is CaldeTiaTrolleyEvent.Checkout.CancelCheckout -> {
                            // Only a NetworkException cause picks the network variant; any other
                            // cause, null included, gives CancelCheckoutOther.
                            if (event.cause is NetworkException) {
                                emitTrolleyEffect(TrolleyEffect.CheckoutEffect.CancelCheckoutNetwork)
                            } else {
                                emitTrolleyEffect(TrolleyEffect.CheckoutEffect.CancelCheckoutOther)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Does nothing when no barcode is waiting; otherwise submits it and clears it, so a second
     * call cannot rescan the same code.
     */
    override fun consumePendingBarcode() {
        pendingBarcode?.let {
            scanBarcode(it)
            pendingBarcode = null
        }
    }

    override fun onScreenViewed() {
        checkoutBarcodeScannerEventTracker.track(TrackingEvent())
    }

    override fun getUiState(): MutableStateFlow<TrolleyUiState> {
        return uiState
    }

    override fun getTrolleyEffects(): Flow<TrolleyEffect.CheckoutEffect> {
        return trolleyEffectsFlow
    }

    override fun getButtonState(): MutableStateFlow<ButtonBarState> {
        return buttonState
    }

    override fun getBranchId(): String? { return branchId }

    override fun clearBranchId() { branchId = null }

    override fun getRestoreStatus(): RestoreStatus = restoreStatus

    /**
     * Writes only to saved state; onboardingShownState is refreshed from it in
     * loadOnboardingState, not here.
     */
    override fun setOnboardingShown(isShown: Boolean) {
        savedStateHandle[ONBOARDING_SHOWN_TAG] = isShown
    }

    override fun setPendingBarcode(decodedInfo: String) {
        pendingBarcode = decodedInfo
    }

    override fun getResetEvents(): SharedFlow<Unit> {
        return resetEvents
    }

    /**
     * Emits a reset only when a shop exists; with no subscriber at that moment the event is lost,
     * since resetChannel keeps no replay.
     */
    override fun syncShopState() {
        viewModelScope.launch {
            if (shopRepository.hasShop()) {
                resetChannel.emit(Unit)
            }
        }
    }

    fun getLoadingState(): SharedFlow<Boolean> = loadingState

    fun getOnboardingShownFlow(): StateFlow<OnboardingState> = onboardingShownFlow

    fun getAllTrolleyEffects(): SharedFlow<TrolleyEffect> = trolleyEffects

    /**
     * Always formats as non-negative, passing the currency name and the amount to formatPrice.
     */
    fun formatTotal(totalEstimatedCost: CaldeTiaShopTrolleyItemPrice): String {
        return formatPrice(totalEstimatedCost.currency.name, totalEstimatedCost.amount, isNegative = false)
    }

    /**
     * A failed lookup counts as not shown. The result is written to saved state and then read
     * back, so the flow and saved state hold the same value.
     */
    private fun loadOnboardingState() {
        viewModelScope.launch {
            val isOnboardingShown = when (val result = isSpgOnboardingShown()) {
                is Result2.Success -> result.data
                is Result2.Failure -> false
            }

            setOnboardingShown(isOnboardingShown)

            onboardingShownState.value = OnboardingState.from(
                savedStateHandle[ONBOARDING_SHOWN_TAG]
            )
        }
    }

    /**
     * Each availability value updates the offline flag and is also emitted as the loading value:
     * true when online, false when offline.
     */
    private fun observeNetworkAvailability() {
        viewModelScope.launch {
            isNetworkAvailableFlow().collect { isAvailable ->
                setNetworkAvailable(isAvailable)
                emitLoading(isAvailable)
            }
        }
    }

    private suspend fun emitTrolleyEffect(newTrolleyEffect: TrolleyEffect) {
        trolleyEffectChannel.emit(newTrolleyEffect)
    }

    private fun setTrolleyItems(items: List<TrolleyItemUi>) {
        uiState.value = TrolleyUiState.fromItems(items)
    }

    /**
     * Launched in its own coroutine so that callers that cannot suspend can still emit.
     */
    private fun emitLoading(show: Boolean) {
        viewModelScope.launch {
            loadingChannel.emit(show)
        }
    }

    fun showConflict(conflictMessage: String) {
        conflictEventTracker.track(
            ConflictEventTracker.Event(conflictMessage = conflictMessage)
        )
    }

    /**
     * A newly scanned item is tracked as Scan and a repeat scan as Increment; both go to the
     * add-to-cart tracker.
     */
    private fun handleScanned(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned) {
        trackAddToCart(
            editMethod = when (trolleyEvent.isNewScannedItem) {
                true -> "Scan"
                false -> "Increment"
            },
            itemUpdateEvent = trolleyEvent
        )
    }

    /**
     * Only the Increment edit method counts as an addition; Decrement and any other method, such
     * as the one passed to updateItemQuantity, is tracked as a removal.
     */
    private fun handleUpdated(trolleyEvent: CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated) {
        when (trolleyEvent.editMethod) {
            "Increment" -> {
                trackAddToCart(
                    editMethod = trolleyEvent.editMethod,
                    itemUpdateEvent = trolleyEvent
                )
            }

            else -> {
                trackRemoveFromCart(
                    editMethod = trolleyEvent.editMethod,
                    itemUpdateEvent = trolleyEvent
                )
            }
        }
    }

    /**
     * The connectivity type is read when the coroutine runs, so it describes the network at the
     * time of submission.
     */
    fun scanBarcode(ean: String) {
        viewModelScope.launch {
            trolleyRepository.submit(
                TrolleyIntention.Scan(
                    ean = ean,
                    connectivityType = getCurrentNetworkTransportation()
                )
            )
        }
    }

    override fun setActionSheetConfig(actionSheetConfig: ActionSheetConfig) {
        actionSheetState.update { currentState ->
            currentState.copy(
                actionSheetConfig = actionSheetConfig
            )
        }
    }

    fun getActionSheetStateFlow(): StateFlow<CaldeTiaUiState> = actionSheetStateFlow

    /**
     * Finds the shown item by internal id, plays the scan sound and submits an update with
     * quantity zero; once the trolley refreshes, the positive-quantity filter in
     * startShopTrolleyCollection drops the line from the list.
     */
    override fun updateItemQuantity(editMethod: String, internalId: String) {
        viewModelScope.launch {
            val uiItem = uiState.value.items
                .first { it.internalId == internalId }

            soundManager.ScanSound().play()
            trolleyRepository.submit(
                intention = TrolleyIntention.Update(
                    editMethod = editMethod,
                    internalId = uiItem.internalId,
                    ean = uiItem.ean,
                    // The item's quantity is set to zero
                    quantity = uiItem.quantity.copy(0.0f),
                    connectivityType = getCurrentNetworkTransportation()
                )
            )
        }
    }

    /**
     * An unknown id ends the coroutine silently. getItemQuantityUpdated decides the new quantity;
     * when it refuses the change, an ItemEffect carrying the id is emitted instead of a submit.
     */
    override fun onButtonEvent(buttonEvent: ButtonEvent) {
        viewModelScope.launch {
            val uiItem = uiState.value.items
                .firstOrNull { it.internalId == buttonEvent.id } ?: return@launch

            when (val result = getItemQuantityUpdated(uiItem, buttonEvent)) {
                is ItemQuantityUpdateResult.Updated -> {
                    // The when has no else branch, so Increment and Decrement cover every
                    // ButtonEvent; the chosen name later decides add or remove tracking in
                    // handleUpdated.
                    val editMethod = when (buttonEvent) {
                        is ButtonEvent.Increment -> "Increment"
                        is ButtonEvent.Decrement -> "Decrement"
                    }

                    trolleyRepository.submit(
                        intention = TrolleyIntention.Update(
                            editMethod = editMethod,
                            internalId = buttonEvent.id,
                            ean = uiItem.ean,
                            quantity = result.quantity,
                            connectivityType = getCurrentNetworkTransportation()
                        )
                    )
                }
                is ItemQuantityUpdateResult.NotUpdated -> {
                    emitTrolleyEffect(TrolleyEffect.ItemEffect(buttonEvent.id))
                }
            }
        }
    }

    /**
     * Tracks the initiate event before triggering checkout, both in the same coroutine.
     */
    override fun startCheckout() {
        viewModelScope.launch {
            checkoutInitiateEventTracker.track(TrackingEvent())
            triggerCheckout()
        }
    }

    /**
     * A Cancel action also cancels checkout; a null config cancels nothing and only clears a sheet
     * that is already null.
     */
    fun handleActionSheet(actionSheetConfig: ActionSheetConfig?) {
        if (actionSheetConfig?.action is ActionSheetAction.Checkout.Cancel) {
            viewModelScope.launch {
                cancelCheckout()
            }
        }
        hideActionSheetIfMatches(actionSheetConfig)
    }

    /**
     * Only changes showLoading; the offline flag is set separately by observeNetworkAvailability.
     */
    override fun setShowLoading(show: Boolean) {
        buttonState.update { currentState ->
            currentState.copy(showLoading = show)
        }
    }

    /**
     * Saved-state keys read at construction, so whoever creates this ViewModel must store its
     * values under these exact names.
     */
    companion object {
        const val ONBOARDING_SHOWN_TAG = "ONBOARDING_SHOWN_TAG"
        const val BRANCH_ID_FROM_DEEP_LINK = "BRANCH_ID_FROM_DEEP_LINK"
        const val RESTORE_STATUS_VALUE = "RESTORE_STATUS_VALUE"
        const val SHOULD_CLEAR_PREVIOUS_SHOP_VALUE = "SHOULD_CLEAR_PREVIOUS_SHOP_VALUE"
    }
}
