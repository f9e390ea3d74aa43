/*
 * Drives the voucher wallet screen by keeping one `MutableStateFlow` of view state, changed only
 * through `viewStateProvider` transition functions, and a `MutableSharedFlow` of one-off events.
 * Loading reads the voucher cache first. Refreshes run `refreshAllVouchers` and then re-read the
 * cache; the fetched data is applied only when both succeed, and otherwise `refreshIfNeeded`
 * chooses between cached vouchers and a connectivity state. Selecting or deselecting a voucher
 * first updates state through `toChoiceChanged`, then calls the change use case, then re-reads the
 * cache to emit `ChoiceChanged` and analytics, or routes the failure to a refresh or a
 * connectivity event. UI and view events enter through the two `onEvent` overloads, which dispatch
 * back into this class with `accept`.
 */
package com.alrato.loyalty.voucherwallet.presentation.vouchers.viewmodel

import result.CacheResult
import settings.GetScreenSettings
import settings.OnboardUser
import settings.SetUserScrolledCarousel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import urls.UrlProvider
import com.alrato.loyalty.shared.domain.model.exception.ChangeIPickChoiceException
import viewstate.VouchersViewEvent
import viewstate.VouchersViewState
import provider.VouchersEventHandler
import provider.VouchersViewActions
import provider.VouchersViewStateProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.WalletAnalytics
import featuretoggle.FeatureToggleHelper
import model.Vouchers
import logging.Logger
import usecase.ChangeVoucherSelectionAndGetUpdatedVouchers
import usecase.GetAllCachedVouchers
import usecase.RefreshAllVouchers
import events.ConnectivityEvent
import events.VoucherFormatter
import events.VoucherSource
import events.VouchersEvent
import events.VouchersEvents
import events.VouchersSelectionActions
import events.VouchersUiEvent
import preferences.C2cPilotStatus
import preferences.HowToUseVouchersOnlineMessage
import connectivity.ConnectivityHandler
import wallet.R

/**
 * Implements the screen's action and event-handler interfaces and delegates every
 * `WalletAnalytics` member to `walletAnalytics`, so the `track...` calls below go to that object.
 */
class VouchersViewModel(
    urlProvider: UrlProvider,
    private val savedStateHandle: SavedStateHandle,
    private val refreshAllVouchers: RefreshAllVouchers,
    private val changeVoucherSelection: ChangeVoucherSelectionAndGetUpdatedVouchers,
    private val getCachedVouchers: GetAllCachedVouchers,
    private val howToUseVouchersOnlineMessage: HowToUseVouchersOnlineMessage,
    private val c2cPilotStatus: C2cPilotStatus,
    private val getScreenSettings: GetScreenSettings,
    private val onboardUser: OnboardUser,
    private val setUserScrolledCarousel: SetUserScrolledCarousel,
    private val viewStateProvider: VouchersViewStateProvider,
    private val walletAnalytics: WalletAnalytics,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(), VouchersViewActions, VouchersEventHandler, VouchersSelectionActions,
    WalletAnalytics by walletAnalytics {

    /**
     * Created with the default arguments, so it has no replay and no buffer: `emit` suspends until
     * every current collector takes the event, and an event emitted while nothing collects is
     * lost.
     */
    override val events = MutableSharedFlow<VouchersEvent>()
    /**
     * Computed once, at construction. With the wallet title toggle off, the title is `hub_title`
     * and the third argument is false; with it on, the title is `voucher_wallet_activity_title`
     * and the third argument is true.
     */
    override val viewState = isWalletTitleHidden().let { titleHidden ->
        MutableStateFlow(
            viewStateProvider.initialState(
                isSpgMode(),
                if (titleHidden) R.string.hub_title else R.string.voucher_wallet_activity_title,
                !titleHidden
            )
        )
    }

    /**
     * Read once from `urlProvider` when the object is built; `getUrl` returns this stored value.
     */
    private val url = urlProvider.url()

    override fun getUrl() = url

    /**
     * Shows cached vouchers if any exist. Otherwise it passes null to `refreshIfNeeded`, which
     * always takes the connectivity-state branch with `refreshVouchers` as the retry, so no
     * network refresh starts from here.
     */
    override fun onInitialLoad() {
        viewModelScope.launch {
            val cachedVouchers = getCachedVouchers.execute().firstOrNull
            if (cachedVouchers != null) {
                // Keeps the current offline flag from the state instead of forcing one.
                applyVouchers(cachedVouchers)
            } else {
                refreshIfNeeded(null, ::refreshVouchers)
            }
        }
    }

    override fun onScrolledCarousel() {
        viewModelScope.launch {
            // The scroll flag is persisted before the state drops the hint, because both steps run
            // in order inside one coroutine.
            setUserScrolledCarousel.execute()
            viewState.update(viewStateProvider::toScrollingHintDisabled)
        }
    }

    override fun setScrollingHintDisabled(disabled: Boolean) {
        viewState.update { viewStateProvider.toScrollingHintSet(it, disabled) }
    }

    override fun onRetry() {
        viewModelScope.launch {
            // Onboarding is stored first; the state changes only after `execute` returns.
            onboardUser.execute()
            viewState.update(viewStateProvider::toUserOnboarded)
        }
    }

    override fun onRefreshRequested() {
        // Set synchronously, before the coroutine starts, so the refreshing state is visible at
        // once; `refreshVouchers` instead sets `toLoading` inside its coroutine.
        viewState.update(viewStateProvider::toRefreshing)
        viewModelScope.launch {
            val refreshResult = refreshAllVouchers.execute()

            val cachedVouchers = getCachedVouchers.execute().firstOrNull
            // Both conditions are required. A failed refresh with a valid cache still shows the
            // cache, but through `refreshIfNeeded`, which passes true as the third argument where
            // `applyFetchedVouchers` passes false.
            if (refreshResult is CacheResult.Success && cachedVouchers != null) {
                applyFetchedVouchers(cachedVouchers)
            } else {
                refreshIfNeeded(cachedVouchers, ::refreshVouchers)
            }
        }
    }

    override fun onHowToUseClicked() {
        viewModelScope.launch {
            howToUseVouchersOnlineMessage.execute()
            viewState.update(viewStateProvider::toClosedHowToUseOnlineMessage)
        }
    }

    override fun onCardScanned() {
        viewState.update(viewStateProvider::toCardScanned)
    }

    override fun onUserOnboarded() {
        viewModelScope.launch {
            // Three flags from the loaded settings are copied into the state in one update.
            val screenSettings = getScreenSettings.load()

            viewState.update {
                viewStateProvider.toScreenSettingsApplied(
                    it,
                    screenSettings.isUserOnboarded,
                    screenSettings.hasUserScrolledCarousel,
                    screenSettings.isHowToUseOnlineMessageClosed
                )
            }
        }
    }

    override fun onVoucherDeselected(promoCode: String, supportedCategoryName: VoucherSource, position: Int) {
        // The state changes through `toChoiceChanged` with true before the use case runs;
        // `handleChoiceError` repeats the call with false on failure.
        viewState.update {
            viewStateProvider.toChoiceChanged(it, promoCode, supportedCategoryName, true)
        }
        viewModelScope.launch {
            // False tells the use case to deselect. The retry lambda re-enters this same method
            // with identical arguments.
            val allVouchers = changeVoucherSelection.execute(promoCode, supportedCategoryName, false)
            changeVoucherChoice(
                allVouchers,
                promoCode,
                supportedCategoryName,
                position,
                select = false
            ) { onVoucherDeselected(promoCode, supportedCategoryName, position) }
        }
    }

    override fun onVoucherSelected(promoCode: String, supportedCategoryName: VoucherSource, position: Int) {
        viewState.update {
            viewStateProvider.toChoiceChanged(it, promoCode, supportedCategoryName, true)
        }
        viewModelScope.launch {
            // True selects; otherwise this mirrors `onVoucherDeselected`, including a retry lambda
            // that calls this method again.
            val allVouchers = changeVoucherSelection.execute(promoCode, supportedCategoryName, true)
            changeVoucherChoice(
                allVouchers,
                promoCode,
                supportedCategoryName,
                position,
                select = true
            ) { onVoucherSelected(promoCode, supportedCategoryName, position) }
        }
    }

    override fun refreshVouchers() {
        viewModelScope.launch {
            viewState.update(viewStateProvider::toLoading)

            val refreshResult = refreshAllVouchers.execute()

            val cachedVouchers = getCachedVouchers.execute().firstOrNull
            if (refreshResult is CacheResult.Success && cachedVouchers != null) {
                applyFetchedVouchers(cachedVouchers)
            } else {
                refreshIfNeeded(cachedVouchers, ::refreshVouchers)
            }
        }
    }

    private fun isWalletTitleHidden() = !featureToggleHelper.isWalletTitleEnabled()

    /**
     * A missing `isSpgMode` key in the saved state reads as false.
     */
    private fun isSpgMode() = savedStateHandle.get<Boolean>("isSpgMode") ?: false

    private suspend fun applyVouchers(allCachedVouchers: Vouchers?) {
        // `firstOrNull == true` counts both a missing result and false as not participating.
        val isC2CPilotParticipant = c2cPilotStatus.fetch().firstOrNull == true
        viewState.update {
            viewStateProvider.toVouchersLoaded(
                it,
                allCachedVouchers,
                it.isOffline(),
                true,
                isC2CPilotParticipant
            )
        }
    }

    private suspend fun changeVoucherChoice(
        allVouchers: CacheResult<Unit>,
        promoCode: String,
        supportedCategoryName: VoucherSource,
        position: Int,
        select: Boolean,
        onRetryClick: () -> Unit
    ) {
        // On success the cache is read again. A `getOrThrow` failure is caught and handled like a
        // failed change, so both branches end in `handleChoiceError`.
        when (allVouchers) {
            is CacheResult.Success -> {
                try {
                    val allCachedVouchers = getCachedVouchers.execute().getOrThrow()
                    notifyChoiceChanged(select, promoCode, position ,allCachedVouchers)
                } catch (error: Exception) {
                    handleChoiceError(error, promoCode, supportedCategoryName, onRetryClick)
                }
            }

            is CacheResult.Failure ->
                handleChoiceError(allVouchers.throwable, promoCode, supportedCategoryName, onRetryClick)
        }
    }

    private suspend fun notifyChoiceChanged(
        select: Boolean,
        promoCode: String,
        position: Int,
        allCachedVouchers: Vouchers
    ) {
        val isC2CPilotParticipant = c2cPilotStatus.fetch().firstOrNull == true
        // The state is updated before the `ChoiceChanged` event is emitted, and the offline
        // argument is forced to false here.
        viewState.update {
            viewStateProvider.toVouchersLoaded(it, allCachedVouchers, false, false, isC2CPilotParticipant)
        }
        events.emit(VouchersEvents.ChoiceChanged(select, isSpgMode(), featureToggleHelper.isVoucherChoiceEnabled()))

        // If the promo code is no longer in the refreshed cache, the method returns without
        // analytics, after the state and event have already gone out.
        val vouchers =
            allCachedVouchers.findVoucher(voucherPromoCode = promoCode)
                ?: return

        // Selecting reports `trackVoucherDisplayed` and deselecting reports
        // `trackSponsoredVoucherDisplayed`, both with the same arguments.
        if (select) {
            trackVoucherDisplayed(
                voucherId = vouchers.id,
                category = VoucherFormatter.formatCategory(vouchers.category),
                lineNumber = vouchers.productInfo?.lineNumber,
                position = position,
                sponsored = vouchers.sponsored,
            )
        } else {
            trackSponsoredVoucherDisplayed(
                voucherId = vouchers.id,
                category = VoucherFormatter.formatCategory(vouchers.category),
                lineNumber = vouchers.productInfo?.lineNumber,
                position = position,
                sponsored = vouchers.sponsored,
            )
        }
    }

    /**
     * The parameter is named `it`. Inside the `viewState.update` lambda below, `it` is shadowed by
     * the current state, and outside that lambda it again means the throwable.
     */
    private suspend fun handleChoiceError(
        it: Throwable,
        promoCode: String,
        supportedCategoryName: VoucherSource,
        onRetryClick: () -> Unit
    ) {
        logger.error(TAG, it, "💥 Failed to change the choice of the voucher 💥")

        viewState.update {
            viewStateProvider.toChoiceChanged(it, promoCode, supportedCategoryName, false)
        }

        // `CannotChange` and `VoucherNotInWallet` trigger a full refresh and a `NoVouchers` event.
        // `RequestFailed` emits a connectivity event carrying the retry. Any other throwable is
        // only logged and the choice state is reset.
        if (it is ChangeIPickChoiceException.CannotChange || it is ChangeIPickChoiceException.VoucherNotInWallet) {
            // `refreshVouchers` launches its own coroutine, so the `NoVouchers` event is emitted
            // without waiting for the refresh to finish.
            refreshVouchers()
            events.emit(VouchersEvents.NoVouchers(isSpgMode()))
        } else if (it is ChangeIPickChoiceException.RequestFailed) {
            emitConnectivityState { onRetryClick() }
        }
    }

    // Without usable cached vouchers the connectivity state is shown, otherwise the cached vouchers.
    private suspend fun refreshIfNeeded(allCachedVouchers: Vouchers?, onRetryClick: () -> Unit) =
        if (allCachedVouchers == null || !allCachedVouchers.isValid()) {
            // Connectivity is read when the update runs, and `onRetryClick` is stored in the
            // resulting state.
            viewState.update {
                viewStateProvider.toConnectivityState(
                    it,
                    gotConnection = connectivityHandler.isConnected(),
                    onRetryClick
                )
            }
        } else {
            // With a valid cache while the state is offline, a connectivity event is emitted
            // before the cached vouchers are shown.
            if (viewState.value.isOffline()) {
                emitConnectivityState(onRetryClick)
            }
            val isC2CPilotParticipant = c2cPilotStatus.fetch().firstOrNull == true
            viewState.update {
                viewStateProvider.toVouchersLoaded(
                    it,
                    allCachedVouchers,
                    true,
                    true,
                    isC2CPilotParticipant
                )
            }
        }

    /**
     * Used only after a successful refresh with a non-null cache, so the offline argument is
     * false.
     */
    private suspend fun applyFetchedVouchers(allCachedVouchers: Vouchers?) {
        val isC2CPilotParticipant = c2cPilotStatus.fetch().firstOrNull == true
        viewState.update {
            viewStateProvider.toVouchersLoaded(it, allCachedVouchers, false, true, isC2CPilotParticipant)
        }
    }

    /**
     * Emits `Offline` when `isConnected` returns false and `Online` otherwise; both carry the same
     * retry callback.
     */
    private suspend fun emitConnectivityState(onConnectivityRetry: () -> Unit) =
        events.emit(
            if (!connectivityHandler.isConnected()) ConnectivityEvent.Offline(onConnectivityRetry)
            else ConnectivityEvent.Online(onConnectivityRetry)
        )

    /**
     * Dispatches back into this object through `accept`. Exceptions thrown synchronously are
     * logged and swallowed, but failures inside coroutines that a handler launches are outside
     * this `try`.
     */
    override fun onEvent(event: VouchersUiEvent) {
        try {
            logger.debug(TAG, message = "onEvent: Received $event")
            event.accept(this)
        } catch (e: Exception) {
            logger.error(TAG, e, "onEvent: Error processing event $event")
        }
    }

    /**
     * Same dispatch-and-log handling as the `VouchersUiEvent` overload, for view events.
     */
    override fun onEvent(event: VouchersViewEvent) {
        try {
            logger.debug(TAG, message = "onEvent: Received $event")
            event.accept(this)
        } catch (e: Exception) {
            logger.error(TAG, e, "onEvent: Error processing event $event")
        }
    }

    companion object {
        /**
         * Log tag passed to every `logger` call in this class.
         */
        private const val TAG = "VouchersViewModel"
    }
}
