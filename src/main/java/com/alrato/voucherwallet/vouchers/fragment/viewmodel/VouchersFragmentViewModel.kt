/*
 * Backs a two-segment voucher screen (available vouchers to pick from and the vouchers already in
 * the wallet), exposing one VouchersViewState flow and a retry event flow to the view. Loading
 * goes from onScreenShown or refreshVouchers into fetchVouchers, which stores both voucher sets
 * and then refreshState rebuilds every part of the state through the injected providers. Picking a
 * voucher stages the server's answer in pending fields, which clearVouchers later moves into
 * availableVouchers and the wallet cache on a segment change or applyChosenVouchers. Onboarding
 * progress is loaded once through the delegate and kept in onboardingState for later actions.
 */
package com.alrato.voucherwallet.vouchers.fragment.viewmodel

import analytics.ApplyVoucherFilterEventTracker
import analytics.ChooseAvailableVouchersEventTracker
import analytics.ClickChooseVoucherEventTracker
import analytics.ViewVoucherBarcodeEventTracker
import analytics.ViewVoucherOptionsEventTracker
import analytics.ViewVoucherWalletEventTracker
import analytics.VoucherOnlineInstructionsEventTracker
import analytics.VoucherTermsAndConditionsEventTracker
import analytics.VoucherWalletLoyaltyCardEventTracker
import analyticsvalues.InstructionTab
import analyticsvalues.OnlineInstructionsAction
import analyticsvalues.OpenAction
import analyticsvalues.VoucherWalletAction
import analyticsvalues.WalletContext
import analyticsvalues.dailySelectionType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chosenvoucher.ChosenVoucher
import collectionutils.toVoucherList
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.AvailableVoucher
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.AvailableVouchers
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.Voucher
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.VoucherProductInfo
import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogHelper
import onboarding.NewspapersOnboardingAction
import onboarding.WithNewspapersOnboardingProvider
import onboarding.WithoutNewspapersOnboardingProvider
import onboardingdata.OnboardingStateData
import onboardingdelegate.OnboardingViewModelDelegate
import onboardingview.OnboardingViewState
import onlinemessage.HowToUseVouchersOnlineMessage
import positionparams.ListPosition
import productparams.ProductLineNumber
import results.Outcome
import showcase.OnboardingAction
import showcase.OnboardingProvider
import stateproviders.AvailableVouchersStateProvider
import stateproviders.VoucherWalletViewStateProvider
import usecases.ChooseAvailableVoucher
import usecases.GetAllVouchers
import usecases.GetAvailableVouchersWithProductInfo
import usecases.GetValidCachedVouchers
import vouchersync.RequestAndStoreVouchers
import walletstate.AvailableVouchersState
import walletstate.Segment
import walletstate.SegmentsState
import walletstate.VoucherWalletCache
import walletstate.VouchersActions
import walletstate.VouchersEvent
import walletstate.VouchersViewState
import walletstate.WalletViewState
import wallettabs.SubTab
import wallettabs.WalletTab

/**
 * Every analytics call goes through one of the injected trackers, and isNetworkAvailable is read
 * only when a retry event is emitted to choose between the online and offline event.
 */
internal class VouchersFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getAllVouchers: GetAllVouchers,
    private val requestAndStoreVouchers: RequestAndStoreVouchers,
    private val getAvailableVouchersWithProductInfo: GetAvailableVouchersWithProductInfo,
    private val chooseAvailableVoucher: ChooseAvailableVoucher,
    private val withNewspapersOnboardingProvider: WithNewspapersOnboardingProvider,
    private val withoutNewspapersOnboardingProvider: WithoutNewspapersOnboardingProvider,
    private val availableVouchersStateProvider: AvailableVouchersStateProvider,
    private val getValidCachedVouchers: GetValidCachedVouchers,
    private val voucherWalletViewStateProvider: VoucherWalletViewStateProvider,
    private val voucherWalletCache: VoucherWalletCache,
    private val howToUseVouchersOnlineMessage: HowToUseVouchersOnlineMessage,
    private val chooseAvailableVouchersEventTracker: ChooseAvailableVouchersEventTracker,
    private val viewVoucherWalletEventTracker: ViewVoucherWalletEventTracker,
    private val applyVoucherFilterEventTracker: ApplyVoucherFilterEventTracker,
    private val viewVoucherBarcodeEventTracker: ViewVoucherBarcodeEventTracker,
    private val voucherTermsAndConditionsEventTracker: VoucherTermsAndConditionsEventTracker,
    private val voucherOnlineInstructionsEventTracker: VoucherOnlineInstructionsEventTracker,
    private val viewVoucherOptionsEventTracker: ViewVoucherOptionsEventTracker,
    private val voucherWalletLoyaltyCardEventTracker: VoucherWalletLoyaltyCardEventTracker,
    private val clickChooseVoucherEventTracker: ClickChooseVoucherEventTracker,
    private val logger: LogHelper,
    private val isNetworkAvailable: () -> Boolean,
    private val onboardingViewModelDelegate: OnboardingViewModelDelegate
) : ViewModel(),
    VouchersActions {

    // Last fetched available vouchers; a failed fetch sets it back to null, which makes counts and
    // picks read as 0 and sponsored lookups as false.
    private var availableVouchers: AvailableVouchers? = null
    // Available vouchers staged after a successful pick, applied and reset to null by
    // clearVouchers.
    private var pendingAvailableVouchers: AvailableVouchers? = null
    // Wallet vouchers staged after a successful pick; null means nothing is staged, and
    // selectSegment applies staged data only when this or the pending field is set.
    private var walletVouchers: List<Voucher>? = null
    // Read only by shouldSelectFirstTab, so it affects segment choice only while the segment state
    // is still loading.
    private var navigatingFromDeeplink = false
    // Starts empty, and resolveWalletState treats an empty value as not yet loaded.
    private var onboardingState = OnboardingStateData()

    // Created with no replay or buffer, so emit suspends until current collectors take the event
    // and an event emitted with no collector is lost.
    private val eventFlow = MutableSharedFlow<VouchersEvent>()
    private val stateFlow = MutableStateFlow(initialState())

    companion object {
        private const val TAG = "VouchersFragmentViewModel"
        // Keys for flags kept in savedStateHandle; nothing in this class writes the how-to-use and
        // card-button keys, so their getters fall back to true.
        private const val IS_CARD_SCANNED = "IS_CARD_SCANNED"
        private const val SHOW_HOW_TO_USE_ONLINE = "SHOW_HOW_TO_USE_ONLINE"
        private const val SHOW_MY_ALRATO_CARD_BUTTON = "SHOW_MY_ALRATO_CARD_BUTTON"
    }

    // The two function references let the built state call back into onCategoryTabChanged and
    // chooseVoucher when the user switches a category or picks a voucher.
    private fun createTabState(selectedWalletTab: WalletTab, isLoading: Boolean): AvailableVouchersState {
        return availableVouchersStateProvider.create(
            selectedWalletTab.type,
            availableVouchers,
            voucherWalletCache.hasVouchers(),
            isLoading,
            isShowRalteZoCardButton(),
            ::onCategoryTabChanged,
            ::chooseVoucher
        )
    }

    // Gives an empty onboarding view when neither the wallet cache nor the available set has
    // vouchers; otherwise the provider is picked from whether newspaper vouchers exist. Once
    // loaded, the stored onboarding state is reused on later calls, so its step count stays the
    // one read when it was first loaded.
    private suspend fun resolveWalletState(): OnboardingViewState {
        if (!hasAnyVouchers()) {
            return OnboardingViewState()
        }

        val provider = selectOnboardingProvider(voucherWalletCache.hasNewspaperVouchers())
        // An empty onboarding state has not been loaded yet
        val currentState = onboardingState.takeIf { !it.isEmpty }
            ?: loadOnboardingState("vouchers", provider.stepCount)
        // Storing it lets onOnboardingAction advance from this state instead of loading again.
        setOnboardingState(currentState)

        return provider.createViewState(
            currentState.stepIndex,
            currentState.stepCount,
            currentState.status.isOngoing()
        )
    }

    // Recomputes both segment counts and picks the selected index in priority order. Example: on
    // the first load with no deeplink, no available vouchers and a non-empty wallet, the old index
    // is kept even if an index was passed; otherwise a passed index wins, and with none the
    // default index is used.
    private fun updateTabState(oldState: SegmentsState, selectedIndex: Int? = null): SegmentsState {
        return oldState.copy(
            isLoading = false,
            segments = buildSegments(availableVouchers?.voucherCount ?: 0, voucherWalletCache.getWalletVoucherCount()),
            selectedIndex = when {
                oldState.isLoading && shouldSelectFirstTab() -> oldState.selectedIndex
                selectedIndex != null -> selectedIndex
                else -> oldState.defaultIndex
            }
        )
    }

    private fun buildViewState(
        tabIndex: Int? = null,
        isRefreshing: Boolean = false,
        showHowToUseOnlineMessage: Boolean
    ): WalletViewState {
        // The previous wallet view state is handed in so the provider can carry values over; the
        // message flag only shows when the saved how-to-use flag is also true, and a null tabIndex
        // leaves the tab choice to the provider.
        return voucherWalletViewStateProvider.build(
            stateFlow.value.walletViewState,
            voucherWalletCache.getVouchers(),
            voucherWalletCache.getWalletInfo(),
            voucherWalletCache.isNewspaperWalletEnabled(),
            isRefreshing,
            isShowRalteZoCardButton(),
            isShowHowToUseOnline(),
            showHowToUseOnlineMessage && isShowHowToUseOnline(),
            isOnlineMessageAllowed(),
            !availableVouchers?.vouchers.isNullOrEmpty(),
            availableVouchers?.remainingPicks ?: 0,
            availableVouchers?.totalPicks ?: 0,
            ::onSelectCardsClicked,
            tabIndex
        )
    }

    // Only a start-up call hits the network; later calls rebuild the state from the vouchers
    // already held.
    private suspend fun loadVouchers(fromStartUp: Boolean) {
        if (!fromStartUp) {
            refreshState()
            return
        }
        fetchVouchers()
    }

    // Each request has its own try block, so a failure of one still lets the other's result be
    // stored. A failed available request is only logged and leaves the value null; a failed wallet
    // request also goes through onWalletVouchersFailed.
    private suspend fun fetchVouchers() {
        var fetchedAvailableVouchers: AvailableVouchers? = null
        var freshWalletVouchers: List<Voucher>? = null

        try {
            fetchedAvailableVouchers = getAvailableVouchersWithProductInfo()
        } catch (e: Exception) {
            logger.logError(TAG, e, "\uD83D\uDCA5 Get available vouchers failed \uD83D\uDCA5")
        }

        try {
            freshWalletVouchers = requestAndStoreVouchers()
        } catch (e: Exception) {
            onWalletVouchersFailed(e)
        }

        // The available set is replaced even when null, so a failed fetch drops the earlier set
        // instead of keeping it.
        setAvailableVouchers(fetchedAvailableVouchers)
        storeWalletVouchers(freshWalletVouchers)
        // Runs after both results are stored so the rebuilt state reflects both sets together.
        refreshState()
    }

    // Without fresh vouchers the cache is cleared and refilled from the still valid cached vouchers
    private suspend fun storeWalletVouchers(vouchers: List<Voucher>?) {
        if (vouchers == null) voucherWalletCache.clear()
        // The second argument is true exactly when the fallback list from getValidCachedVouchers
        // is used.
        voucherWalletCache.update(vouchers ?: getValidCachedVouchers().toVoucherList(), vouchers == null)
    }

    // Rebuilding the state replaces the available-vouchers state that markVoucherInProgress
    // changed, then a retry event offers to run the same pick again.
    private suspend fun onChooseVoucherFailed(voucher: UiAvailableVoucher, throwable: Throwable) {
        logger.logError(TAG, throwable, "\uD83D\uDCA5 Failed to choose the voucher \uD83D\uDCA5")
        refreshState()
        emitRetryEvent { chooseVoucher(voucher) }
    }

    // Sponsorship and list position are read before any staging, while the chosen voucher is still
    // in the current data. With the Available segment open, the pick is only marked in the view
    // and the staged data waits for the next segment change or applyChosenVouchers; from any other
    // segment it is applied and the state rebuilt at once.
    private suspend fun onVoucherChosen(chosenVoucher: ChosenVoucher) {
        val sponsored = availableVouchers?.findByRewardId(chosenVoucher.rewardId)?.isSponsored ?: false
        trackVoucherChosen(chosenVoucher, sponsored)

        val result = getAllVouchers()
        walletVouchers = result.vouchers
        // When the server returns no available set, the local one is adjusted by removing the
        // picked voucher and one pick.
        pendingAvailableVouchers = result.availableVouchers ?: availableVouchers?.withoutVoucher(chosenVoucher.rewardId)

        if (stateFlow.value.segmentsState.selectedSegment is Segment.Available) {
            onRewardSelected(chosenVoucher.rewardId)
            return
        }

        clearVouchers()
        refreshState()
    }

    // Falls back to the cached vouchers; a retry event is sent only if that fallback leaves the
    // cache with vouchers, so an empty wallet gets no retry prompt.
    private suspend fun onWalletVouchersFailed(exception: Exception) {
        logger.logError(TAG, exception, "\uD83D\uDCA5 Get wallet vouchers failed \uD83D\uDCA5")

        storeWalletVouchers(null)

        if (!voucherWalletCache.hasVouchers()) return

        emitRetryEvent { refreshVouchers() }
    }

    // Example: with 3 picks left, choosing gives 2 picks and the list without that id; with 1 pick
    // left, choosing gives 0 and an empty list, since nothing more can be picked.
    private fun AvailableVouchers.withoutVoucher(id: String): AvailableVouchers {
        val newRemainingPicks = remainingPicks - 1
        val remainingVouchers = if (newRemainingPicks > 0) {
            vouchers.filter { it.id != id }
        } else {
            emptyList()
        }
        return copy(remainingPicks = newRemainingPicks, vouchers = remainingVouchers)
    }

    // Both segments start at count 0 and the available state as loading; the single tab gives
    // refreshState and selectTab an entry to index before the provider builds the real tab list.
    private fun initialState() = VouchersViewState(
        segmentsState = SegmentsState(segments = buildSegments()),
        availableVouchersState = AvailableVouchersState(isLoading = true),
        walletViewState = WalletViewState(
            tabs = listOf(WalletTab.AllVouchers(0)),
            showRalteZoCardButton = true
        )
    )

    // The first segment stays selected unless opened from a deeplink or there are available vouchers
    private fun shouldSelectFirstTab(): Boolean {
        // Besides the cases in the comment above, it is also false when the wallet cache is empty.
        return !navigatingFromDeeplink && availableVouchers?.hasVouchers != true && voucherWalletCache.hasVouchers()
    }

    // A null line number is sent as null, and the position comes from where the reward sits in the
    // current view state.
    private fun trackVoucherChosen(chosenVoucher: ChosenVoucher, sponsored: Boolean) {
        chooseAvailableVouchersEventTracker.track(
            ChooseAvailableVouchersEventTracker.Event(
                rewardName = chosenVoucher.rewardName,
                rewardId = chosenVoucher.rewardId,
                lineNumber = chosenVoucher.lineNumber?.let { ProductLineNumber.from(it) },
                position = ListPosition.from(stateFlow.value.positionOf(chosenVoucher.rewardId)),
                dailySelectionType = dailySelectionType(sponsored)
            )
        )
    }

    // The instruction tab is derived from the tab index selected in the available-vouchers state.
    private fun trackInstructionsAction(action: String) {
        viewVoucherOptionsEventTracker.track(
            ViewVoucherOptionsEventTracker.Event(
                action,
                InstructionTab.from(stateFlow.value.availableVouchersState.selectedTabIndex)
            )
        )
    }

    // Moves staged data into place and resets it, so each staged result is applied once. A null
    // staged wallet list makes storeWalletVouchers clear the cache and refill it from valid cached
    // vouchers, and a null staged available set clears availableVouchers.
    private suspend fun clearVouchers() {
        setAvailableVouchers(pendingAvailableVouchers)
        storeWalletVouchers(walletVouchers)

        pendingAvailableVouchers = null
        walletVouchers = null
    }

    // StateFlow.update re-runs the block if another update lands between reading and writing, so
    // the block may run more than once.
    private fun updateState(block: (VouchersViewState) -> VouchersViewState) {
        stateFlow.update { block(it) }
    }

    // The online message is allowed only while there are no available vouchers and the cache
    // reports online use enabled.
    private fun isOnlineMessageAllowed(): Boolean {
        return availableVouchers?.hasVouchers != true && voucherWalletCache.isOnlineEnabled()
    }

    // Re-selecting the current segment goes through selectSegment, so any staged picks are applied
    // before the state is rebuilt.
    private fun onCategoryTabChanged(tabName: String) {
        trackCategoryTab(tabName, OpenAction.tabClicked())
        selectSegment(stateFlow.value.segmentsState.selectedIndex)
    }

    // The selected wallet tab and the onboarding view are worked out before the update, so the
    // whole state is replaced in one step with all four parts built from the same data.
    private suspend fun refreshState() {
        val showHowToUseOnlineMessage = !howToUseVouchersOnlineMessage.isDismissed()

        val walletViewState = stateFlow.value.walletViewState
        val selectedWalletTab = walletViewState.tabs[walletViewState.selectedTabIndex]
        val onboardingViewState = resolveWalletState()

        updateState { state ->
            state.copy(
                segmentsState = updateTabState(state.segmentsState),
                availableVouchersState = createTabState(selectedWalletTab, isLoading = false),
                walletViewState = buildViewState(showHowToUseOnlineMessage = showHowToUseOnlineMessage),
                onboardingState = onboardingViewState
            )
        }
    }

    // Unlike refreshState this leaves onboardingState untouched. A given subTab is resolved to its
    // index in the current tabs, and without one the current wallet tab index is kept.
    private suspend fun selectTab(
        segmentIndex: Int,
        subTab: SubTab? = null
    ) {
        val showHowToUseOnlineMessage = !howToUseVouchersOnlineMessage.isDismissed()

        val walletViewState = stateFlow.value.walletViewState
        val selectedTabIndex = walletViewState.selectedTabIndex
        val subTabIndex = subTab?.let { walletViewState.tabIndexOf(it) }
        val selectedWalletTab = walletViewState.tabs[subTabIndex ?: selectedTabIndex]

        updateState { state ->
            state.copy(
                segmentsState = updateTabState(state.segmentsState, segmentIndex),
                availableVouchersState = createTabState(selectedWalletTab, isLoading = false),
                walletViewState = buildViewState(
                    tabIndex = subTabIndex ?: selectedTabIndex,
                    showHowToUseOnlineMessage = showHowToUseOnlineMessage
                )
            )
        }
    }

    // Keeps the current segment and only changes the wallet sub-tab.
    private suspend fun selectSubTab(subTab: SubTab) {
        selectTab(stateFlow.value.segmentsState.selectedIndex, subTab)
    }

    // Network availability is checked at emit time, and the same retry action is wrapped in either
    // event type.
    private suspend fun emitRetryEvent(onRetryClick: () -> Unit) {
        eventFlow.emit(
            if (isNetworkAvailable()) {
                VouchersEvent.Online(onRetryClick)
            } else {
                VouchersEvent.Offline(onRetryClick)
            }
        )
    }

    // Tracks the choose action before switching to the Available segment's index.
    private fun onSelectCardsClicked() {
        trackInstructionsAction(VoucherWalletAction.chooseVouchers())
        selectSegment(stateFlow.value.segmentsState.availableSegmentIndex)
    }

    // Available is always first and Wallet second; counts default to 0.
    private fun buildSegments(totalAvailable: Int = 0, totalInWallet: Int = 0): List<Segment> {
        return listOf(Segment.Available(totalAvailable), Segment.Wallet(totalInWallet))
    }

    private fun selectOnboardingProvider(hasNewspaperVouchers: Boolean): OnboardingProvider {
        return if (hasNewspaperVouchers) withNewspapersOnboardingProvider else withoutNewspapersOnboardingProvider
    }

    // Defaults to true when no value is saved.
    private fun isShowHowToUseOnline(): Boolean {
        return savedStateHandle.get<Boolean>(SHOW_HOW_TO_USE_ONLINE) ?: true
    }

    // Defaults to true when no value is saved.
    private fun isShowRalteZoCardButton(): Boolean {
        return savedStateHandle.get<Boolean>(SHOW_MY_ALRATO_CARD_BUTTON) ?: true
    }

    // True when either the wallet cache or the available set holds vouchers.
    private fun hasAnyVouchers(): Boolean {
        return voucherWalletCache.hasVouchers() || availableVouchers?.hasVouchers == true
    }

    private fun onRewardSelected(rewardId: String) {
        updateState { it.withChosenVoucher(rewardId) }
    }

    private fun markVoucherInProgress(voucherId: String) {
        updateState { it.withVoucherInProgress(voucherId) }
    }

    // Shows loading in the available segment and a refreshing wallet before a fetch, keeping
    // whatever message flag the wallet state had.
    private fun resetSelectedTab() {
        updateState {
            it.copy(
                availableVouchersState = AvailableVouchersState(isLoading = true),
                walletViewState = buildViewState(
                    isRefreshing = true,
                    showHowToUseOnlineMessage = it.walletViewState.showHowToUseOnlineMessage
                )
            )
        }
    }

    // Runs right after selectSegment launches its coroutine and reads the flow directly without
    // waiting for that coroutine's update.
    private fun trackSegmentOpened() {
        if (stateFlow.value.isAvailableSegmentSelected) {
            trackInstructionsAction(VoucherWalletAction.viewAction())
        }
    }

    private fun setAvailableVouchers(availableVouchers: AvailableVouchers?) {
        this.availableVouchers = availableVouchers
    }

    private fun setOnboardingState(onboardingStateData: OnboardingStateData) {
        onboardingState = onboardingStateData
    }

    // Returns the first voucher whose product line number matches; vouchers without product info
    // never match.
    private fun List<Voucher>.findVoucherByLineNumber(lineNumber: String): Voucher? {
        return firstOrNull { it.productInfo?.lineNumber == lineNumber }
    }

    // Same matching rule as above, applied to available vouchers.
    private fun List<AvailableVoucher>.findAvailableVoucherByLineNumber(lineNumber: String): AvailableVoucher? {
        return firstOrNull { it.productInfo?.lineNumber == lineNumber }
    }

    // The context passed along counts wallet vouchers and tabs and notes whether either segment
    // has vouchers, all taken from the current state.
    fun trackCategoryTab(tabName: String, action: String) {
        val availableVouchersState = stateFlow.value.availableVouchersState
        val walletViewState = stateFlow.value.walletViewState
        viewVoucherWalletEventTracker.track(
            ViewVoucherWalletEventTracker.Event(
                tabName,
                action,
                WalletContext.from(
                    walletViewState.voucherCount,
                    availableVouchersState.vouchers.isNotEmpty(),
                    walletViewState.hasVouchers,
                    walletViewState.tabCount
                )
            )
        )
    }

    // These three pass straight through to the onboarding delegate and return its new state
    // without storing it; callers here store it through setOnboardingState.
    suspend fun loadOnboardingState(screenName: String, stepCount: Int): OnboardingStateData {
        return onboardingViewModelDelegate.loadOnboardingState(screenName, stepCount)
    }

    suspend fun moveToNextOnboardingStep(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData
    ): OnboardingStateData {
        return onboardingViewModelDelegate.moveToNextOnboardingStep(screenName, tooltipAnalyticsName, stateData)
    }

    suspend fun skipOnboarding(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData
    ): OnboardingStateData {
        return onboardingViewModelDelegate.skipOnboarding(screenName, tooltipAnalyticsName, stateData)
    }

    // Returns the backing mutable flows themselves, not read-only views.
    override fun state(): MutableStateFlow<VouchersViewState> {
        return stateFlow
    }

    override fun events(): MutableSharedFlow<VouchersEvent> {
        return eventFlow
    }

    override fun onScreenShown(fromStartUp: Boolean) {
        viewModelScope.launch {
            loadVouchers(fromStartUp)
        }
    }

    // Always fetches from the network, whatever the start-up flag was, after putting the screen
    // into its loading look.
    override fun refreshVouchers() {
        viewModelScope.launch {
            resetSelectedTab()
            fetchVouchers()
        }
    }

    // Staged pick results are applied only when something is staged, then the segment is selected
    // and its state rebuilt.
    override fun selectSegment(segmentIndex: Int) {
        viewModelScope.launch {
            if (walletVouchers != null || pendingAvailableVouchers != null) {
                clearVouchers()
            }

            selectTab(segmentIndex)
        }
        trackSegmentOpened()
    }

    override fun trackViewVoucherBarcode(
        voucherId: String,
        lineNumber: String,
        categoryTabName: String,
        category: String
    ) {
        // An empty list is used when no tab content is selected; a voucher not in the list gives
        // index -1 to ListPosition.from.
        val vouchers = stateFlow.value.walletViewState.selectedTabContent?.vouchers.orEmpty()
        viewVoucherBarcodeEventTracker.track(
            ViewVoucherBarcodeEventTracker.Event(
                voucherId,
                ProductLineNumber.from(lineNumber),
                category,
                categoryTabName,
                ListPosition.from(vouchers.indexOfFirst { it.id == voucherId })
            )
        )
    }

    // A missing line number is sent as an empty string, and sponsorship falls back to false when
    // the voucher is not in the available set.
    override fun trackChooseVoucherClicked(voucher: UiAvailableVoucher) {
        val sponsored = availableVouchers?.findByRewardId(voucher.id)?.isSponsored ?: false

        clickChooseVoucherEventTracker.track(
            ClickChooseVoucherEventTracker.Event(
                ProductLineNumber.from(voucher.lineNumber.orEmpty()),
                ListPosition.from(stateFlow.value.positionOf(voucher.id)),
                dailySelectionType(sponsored)
            )
        )
    }

    // Looks only in the wallet cache, not in available vouchers.
    override fun findVoucher(id: String): Voucher? {
        return voucherWalletCache.getVouchers()?.find { it.id == id }
    }

    // Wallet vouchers are searched first, and available vouchers only if no wallet voucher matches
    // the line number.
    override fun getProductInfo(lineNumber: String): VoucherProductInfo? {
        voucherWalletCache.getVouchers()?.findVoucherByLineNumber(lineNumber)?.productInfo?.let { return it }

        return availableVouchers?.vouchers?.findAvailableVoucherByLineNumber(lineNumber)?.productInfo
    }

    // The voucher is marked in progress before the request, and the outcome sends control to the
    // failure or success path.
    override fun chooseVoucher(voucher: UiAvailableVoucher) {
        viewModelScope.launch {
            markVoucherInProgress(voucher.id)
            when (val outcome = chooseAvailableVoucher(voucher.id, voucher.offerId)) {
                is Outcome.Failure -> onChooseVoucherFailed(voucher, outcome.error)
                is Outcome.Success -> onVoucherChosen(outcome.value)
            }
        }
    }

    // ShowNewspapers switches to the newspapers sub-tab before advancing the step; unknown actions
    // change nothing, but the onboarding view is still re-resolved afterwards from the stored
    // state.
    override fun onOnboardingAction(action: OnboardingAction, tooltipAnalyticsName: String?) {
        viewModelScope.launch {
            val stateData = onboardingState
            when (action) {
                is NewspapersOnboardingAction.ShowNewspapers -> {
                    selectSubTab(SubTab.NEWSPAPERS)
                    setOnboardingState(moveToNextOnboardingStep("vouchers", tooltipAnalyticsName, stateData))
                }
                is OnboardingAction.Next ->
                    setOnboardingState(moveToNextOnboardingStep("vouchers", tooltipAnalyticsName, stateData))
                is OnboardingAction.Skip ->
                    setOnboardingState(skipOnboarding("vouchers", tooltipAnalyticsName, stateData))
                else -> Unit
            }

            stateFlow.update { it.copy(onboardingState = resolveWalletState()) }
        }
    }

    // Unlike selectSegment this applies staged data without checking whether any is staged.
    override fun applyChosenVouchers() {
        viewModelScope.launch {
            clearVouchers()
            refreshState()
        }
    }

    override fun trackTermsAndConditions() {
        voucherTermsAndConditionsEventTracker.track()
    }

    override fun trackLoyaltyCardClicked() {
        voucherWalletLoyaltyCardEventTracker.track()
    }

    override fun onOnlineInstructionsClosed() {
        voucherOnlineInstructionsEventTracker.track(
            VoucherOnlineInstructionsEventTracker.Event(OnlineInstructionsAction.closed())
        )
    }

    override fun onOnlineInstructionsOpened() {
        voucherOnlineInstructionsEventTracker.track(
            VoucherOnlineInstructionsEventTracker.Event(OnlineInstructionsAction.opened())
        )
    }

    // Only read while the segment state is still loading, so setting it later has no effect on
    // segment choice.
    override fun setNavigatingFromDeeplink(isNavigatingFromDeeplink: Boolean) {
        navigatingFromDeeplink = isNavigatingFromDeeplink
    }

    // The dismissal is recorded before the rebuild, and the refreshing flag is kept if either the
    // wallet or its loading state is still active.
    override fun dismissHowToUseOnlineMessage() {
        viewModelScope.launch {
            howToUseVouchersOnlineMessage.dismiss()
            val walletViewState = stateFlow.value.walletViewState
            val isRefreshing = walletViewState.isRefreshing || walletViewState.loadingState.isActive
            val viewState = buildViewState(isRefreshing = isRefreshing, showHowToUseOnlineMessage = false)
            updateState { it.copy(walletViewState = viewState) }
        }
    }

    // The stored onboardingState is not changed here.
    override fun finishOnboarding() {
        onboardingViewModelDelegate.finishOnboarding()
    }

    // Kept in savedStateHandle so the flag survives the view model being recreated from saved
    // state.
    override fun onCardScanned() {
        savedStateHandle[IS_CARD_SCANNED] = true
    }

    // Defaults to false when the flag was never set.
    override fun isCardScanned(): Boolean {
        return savedStateHandle.get<Boolean>(IS_CARD_SCANNED) ?: false
    }

    // Only the wallet view state is rebuilt for the new tab index; segments and the
    // available-vouchers state stay as they are.
    override fun selectWalletTab(tabIndex: Int) {
        viewModelScope.launch {
            val showHowToUseOnlineMessage = !howToUseVouchersOnlineMessage.isDismissed()
            val walletViewState = stateFlow.value.walletViewState
            val isRefreshing = walletViewState.isRefreshing || walletViewState.loadingState.isActive
            val viewState = buildViewState(tabIndex, isRefreshing, showHowToUseOnlineMessage)
            updateState { it.copy(walletViewState = viewState) }
        }
    }

    // Re-selects the current segment, which applies any staged picks and rebuilds its state.
    override fun reloadSelectedSegment() {
        selectSegment(stateFlow.value.segmentsState.selectedIndex)
    }

    override fun trackVoucherFilterApplied(tabName: String) {
        applyVoucherFilterEventTracker.track(ApplyVoucherFilterEventTracker.Event(tabName))
    }

    override fun isNewspaperWalletEnabled(): Boolean {
        return voucherWalletCache.isNewspaperWalletEnabled()
    }
}
