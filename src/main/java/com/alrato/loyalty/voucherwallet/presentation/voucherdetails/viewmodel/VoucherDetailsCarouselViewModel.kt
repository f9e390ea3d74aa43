/*
 * Drives a voucher details carousel: it reads the voucher id, sort order and mode flags from the
 * saved state, loads cached vouchers, then refreshes them and pushes each rebuilt state into a
 * state flow. The view state provider builds every state; this class only picks the inputs, such
 * as the data source, and keeps the last loaded list in `vouchers`, which refresh reuses. Failures
 * are logged, mark the state as errored and emit an error event whose type depends on
 * connectivity. UI events are dispatched back into the action methods here, and analytics calls go
 * straight to the injected tracker.
 */
package com.alrato.loyalty.voucherwallet.presentation.voucherdetails.viewmodel

import aj0.CacheResult
import aj0.valueOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fd0.VoucherCarouselErrorEvent
import fd0.VoucherCarouselUiEvent
import fd0.VoucherDataSource
import hd0.VoucherCarouselActions
import hd0.VoucherCarouselStateHolder
import hd0.VoucherViewStateProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ld0.VoucherDetailsAnalytics
import mn.ErrorType
import pc0.Voucher
import qb0.Logger
import rc0.GetAllCachedVouchers
import rc0.RefreshAllVouchers
import un.ConnectivityHandler

/**
 * ViewModel for VoucherDetailsCarousel screen.
 * Uses [VoucherViewStateProvider] for building presentation states.
 *
 * Implements [VoucherCarouselActions], [VoucherCarouselStateHolder], and [VoucherDetailsAnalytics].
 */
class VoucherDetailsCarouselViewModel(
    savedStateHandle: SavedStateHandle,
    private val refreshAllVouchers: RefreshAllVouchers,
    private val getAllCachedVouchers: GetAllCachedVouchers,
    private val viewStateProvider: VoucherViewStateProvider,
    private val voucherDetailsAnalytics: VoucherDetailsAnalytics,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(),
    VoucherCarouselActions,
    VoucherCarouselStateHolder,
    VoucherDetailsAnalytics {
    /**
     * Missing SPG flag defaults to false, unlike the other saved values, which throw; it must be
     * initialised before `viewState`, whose initial state reads it.
     */
    private val spgMode = savedStateHandle.get<Boolean>("isSpgMode") ?: false
    override val viewState = MutableStateFlow(viewStateProvider.initialState(spgMode))

    /**
     * With no replay or buffer, an error event emitted while nothing collects is dropped.
     */
    override val events = MutableSharedFlow<VoucherCarouselErrorEvent>()

    // savedState values
    private val voucherId = requireNotNull(savedStateHandle.get<String>("voucherId"))
    /**
     * `requireNotNull` throws IllegalArgumentException during construction if the navigation
     * argument is absent.
     */
    private val offlineMode = requireNotNull(savedStateHandle.get<Boolean>("isOfflineMode"))
    private val vouchersOrder = requireNotNull(savedStateHandle.get<String>("vouchersOrder")) {
        "Sort order is required when using new C2C UI"
    }

    /**
     * Holds the list from the last `loadVouchers` run; refresh passes it as the original list and
     * as the fallback sorted list.
     */
    private var vouchers: List<Voucher> = emptyList()

    /**
     * A new handler is made for each launch, so uncaught exceptions from either coroutine end up
     * in `logError`.
     */
    private fun createExceptionHandler() = CoroutineExceptionHandler { _, throwable ->
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        logger.error(TAG, throwable, "\uD83D\uDCA5 Error in voucher details carousel. \uD83D\uDCA5")

        viewModelScope.launch {
            val connected = connectivityHandler.isConnected()
            // A connected device means the request itself failed; otherwise the event reports no
            // network.
            val errorType = if (connected) ErrorType.REQUEST_FAILED else ErrorType.NO_NETWORK
            events.emit(VoucherCarouselErrorEvent(errorType))
        }

        viewState.update(viewStateProvider::markError)
    }

    override fun setSpgMode(enabled: Boolean) {
        viewState.update { current -> viewStateProvider.withSpgMode(current, enabled) }
    }

    /**
     * Triggers voucher view tracking.
     */
    override fun trackVoucherView() {
        voucherDetailsAnalytics.trackVoucherView()
    }

    override fun refresh() {
        // The loading indicator is only shown over data that is already cached.
        if (viewState.value.cacheInfo.isCached) {
            viewState.update(viewStateProvider::withLoading)
        }

        viewModelScope.launch(createExceptionHandler()) {
            val freshResult = refreshAllVouchers.execute()
            // The cache is read after the refresh, whatever its outcome, so a failed refresh still
            // rebuilds the state from older cached data; a null cache result gives an empty list.
            val freshVoucherDetails = getAllCachedVouchers.execute().valueOrNull()

            val vouchersFromAllCache = (freshVoucherDetails?.vouchers ?: emptyList())

            if (freshResult is CacheResult.Failure) {
                logError(freshResult.throwable)
            }

            // Any result other than Success, including Failure, marks the data as CACHED.
            val cacheInfo = if (freshResult is CacheResult.Success) {
                VoucherDataSource.FRESH
            } else {
                VoucherDataSource.CACHED
            }

            viewState.update { current ->
                viewStateProvider.buildRefreshedState(
                    current = current,
                    vouchersOrder = vouchersOrder,
                    originalVouchers = vouchers,
                    allVouchersFromAllCache = vouchersFromAllCache,
                    sortedVouchersFromAllCache = freshVoucherDetails?.sortedVouchers ?: vouchers,
                    cacheInfo = cacheInfo,
                    spgMode = spgMode,
                )
            }
        }
    }

    override fun loadVouchers() {
        viewModelScope.launch(createExceptionHandler()) {
            val all = getAllCachedVouchers.execute().valueOrNull()
            val originalVouchers = all?.vouchers ?: emptyList()

            vouchers = originalVouchers
            // An empty cache leaves the state untouched, but the refresh below still runs.
            if (vouchers.isEmpty()) return@launch

            // The initial load labels its data by the offline flag from the saved state, not by
            // any fetch result.
            val cacheInfo = if (offlineMode) VoucherDataSource.CACHED else VoucherDataSource.FRESH

            viewState.update { current ->
                viewStateProvider.buildLoadedState(
                    current = current,
                    originalVouchers = vouchers,
                    vouchersOrder = vouchersOrder,
                    voucherId = voucherId,
                    cacheInfo = cacheInfo,
                    spgMode = spgMode,
                )
            }
        }
        // The refresh starts without waiting for the load coroutine, so the `vouchers` it reads
        // may not yet hold the newly loaded list.
        refresh()
    }

    override fun onEvent(event: VoucherCarouselUiEvent) {
        logger.debug(TAG, message = "onEvent: Received $event")
        // The event calls back the matching action method on this ViewModel.
        event.dispatchTo(this)
    }

    override fun onRetry() {
        // Retry only changes the state through the provider; no fetch is started here.
        viewState.update(viewStateProvider::withRetry)
    }

    override fun onPageChanged(pageIndex: Int) {
        viewState.update { current -> viewStateProvider.withPageIndex(current, pageIndex) }
    }

    /**
     * Triggers page view tracking.
     */
    override fun trackPageView() {
        voucherDetailsAnalytics.trackPageView()
    }

    override fun trackScreenExit() {
        voucherDetailsAnalytics.trackScreenExit()
    }

    companion object {
        private const val TAG = "VoucherDetailsCarouselViewModel"
    }
}
