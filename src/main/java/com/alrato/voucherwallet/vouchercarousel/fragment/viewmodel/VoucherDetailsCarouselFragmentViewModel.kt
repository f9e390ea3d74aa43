/*
 * Runs a voucher carousel screen, keeping its view state in a Compose state that the view-state
 * provider rebuilds at each step. initialise reads the cached vouchers off the main thread, builds
 * the details state around the voucher id from the saved-state parameters, and only then starts
 * loadVouchers, which refreshes the vouchers and merges them into the state. Index changes,
 * forward moves and closing are each reported to the navigation tracker as action strings. A
 * failed refresh goes to a coroutine exception handler that emits a one-shot event and moves the
 * state to its failed form. Barcodes are drawn as CODE_128 bitmaps on the io dispatcher and come
 * back as null on any error.
 */
package com.alrato.voucherwallet.vouchercarousel.fragment.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bh0.NavigateVoucherCarouselEventTracker
import ch0.VoucherCarouselTracking
import com.google.zxing.BarcodeFormat
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.Voucher
import com.alrato.sdk.domain.core.loyalty.incentiveoffers.VoucherProductInfo
import com.alrato.voucherwallet.vouchercarousel.model.VoucherDetailsParameters
import ek.RefreshFailureReason
import hh0.RequestAndStoreVouchers
import ih0.GetTrolleyEstimatedItemTotals
import kh0.VoucherDetailsEvent
import kh0.VoucherDetailsViewState
import kh0.VoucherDetailsViewStateProvider
import kh0.VoucherSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import ne0.DispatcherProvider
import ph0.FullScreenMode
import th0.GetCachedVouchers
import ue0.LogHelper
import yj.BarcodeHelper
import yj.BarcodeRequest

class VoucherDetailsCarouselFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestAndStoreVouchers: RequestAndStoreVouchers,
    private val getCachedVouchers: GetCachedVouchers,
    private val viewStateProvider: VoucherDetailsViewStateProvider,
    private val barcodeHelper: BarcodeHelper,
    private val navigateVoucherCarouselEventTracker: NavigateVoucherCarouselEventTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: LogHelper,
    private val isNetworkAvailable: () -> Boolean
) : ViewModel(),
    GetTrolleyEstimatedItemTotals {

    /**
     * requireNotNull throws at construction when the saved state has no entry under this key, so
     * the view model can't exist without its parameters.
     */
    private val parameters =
        requireNotNull(savedStateHandle.get<VoucherDetailsParameters>("VOUCHER_DETAILS_PARAMETERS"))
    override val events: MutableSharedFlow<VoucherDetailsEvent> = MutableSharedFlow()
    override val state: MutableState<VoucherDetailsViewState> = mutableStateOf(VoucherDetailsViewState())
    /**
     * Set only in initialise from the cache; lookups by id and the refresh merge both read this
     * list.
     */
    private var vouchers = listOf<Voucher>()
    override val fullScreenMode: FullScreenMode?
        get() = state.value.fullScreenMode

    override fun findVoucherProductInfo(voucherId: String): VoucherProductInfo? {
        // Returns null both when no voucher has the id and when the cached read found nothing.
        return vouchers.firstOrNull { it.id == voucherId }?.productInfo
    }

    override fun setFullScreenMode(fullScreenMode: FullScreenMode) {
        state.value = state.value.copy(fullScreenMode = fullScreenMode)
    }

    override fun setCurrentIndex(index: Int) {
        // Any real change of index is tracked as a next- or previous-move, by its direction.
        if (state.value.currentIndex == index) return
        // For example, moving from index 1 to index 3 records one next-move, not two.
        if (index > state.value.currentIndex) trackNext() else trackPrevious()
        state.value = state.value.copy(currentIndex = index)
    }

    override fun loadVouchers() {
        // The loading state is shown only when the screen came from cached vouchers; otherwise the
        // state is left as it is until the refresh ends.
        if (state.value.source.isCached) {
            state.value = viewStateProvider.onLoading(state.value)
        }
        viewModelScope.launch(exceptionHandler()) {
            requestAndStoreVouchers.execute()
            val vouchers = getCachedVouchers.execute()
            // The provider gets the list held from initialise together with the newly read list,
            // and the field itself is not reassigned here.
            state.value = viewStateProvider.onVouchersLoaded(state.value, this@VoucherDetailsCarouselFragmentViewModel.vouchers, vouchers)
        }
    }

    override fun initialise() {
        viewModelScope.launch {
            vouchers = withContext(dispatcherProvider.io()) { getCachedVouchers.execute() }
            // An empty cache leaves the default view state in place, and the refresh below still
            // runs.
            if (vouchers.isNotEmpty()) {
                state.value = viewStateProvider.withVoucherDetails(
                    vouchers = vouchers,
                    voucherId = parameters.voucherId,
                    source = if (parameters.isUsingCachedVouchers) VoucherSource.CACHED else VoucherSource.FRESH
                )
            }
            // Starts the refresh only after the cached read above, so the state updates run in order.
            loadVouchers()
        }
    }

    override fun nextVoucher() {
        // The move is tracked even when the index is already at its end and can't advance.
        trackNext()
        state.value = state.value.run {
            // Clamped to the state's lastIndex, so with lastIndex 4 and currentIndex 4 the index
            // stays 4.
            copy(currentIndex = (currentIndex + 1).coerceAtMost(lastIndex))
        }
    }

    override suspend fun generateBarcode(
        barcodeNumber: String?,
        width: Int,
        height: Int
    ): Bitmap? {
        return withContext(dispatcherProvider.io()) {
            try {
                // A null barcodeNumber makes requireNotNull throw, and the catch below turns that
                // into a null bitmap, just like a rendering error.
                barcodeHelper.createBarcode(
                    BarcodeRequest(
                        contents = requireNotNull(barcodeNumber),
                        format = BarcodeFormat.CODE_128,
                        width = width,
                        height = height
                    )
                )
            } catch (e: Throwable) {
                logger.logWarning(tag = "VoucherDetailsCarouselFragmentViewModel", e, message = "\uD83D\uDCA5 Barcode generation failed \uD83D\uDCA5")
                null
            }
        }
    }

    override fun onClose() {
        track(VoucherCarouselTracking.close())
    }

    // Reports a failed refresh as an event and moves the view state to its failed form.
    private fun exceptionHandler() = CoroutineExceptionHandler { _, throwable ->
        logger.logDebug("VoucherDetailsCarouselFragmentViewModel", throwable = throwable, message = "\uD83D\uDCA5 Error while refreshing vouchers. \uD83D\uDCA5")
        // The handler itself can't suspend, so the event is emitted from a new coroutine, while
        // the failed state on the following line is set at once.
        viewModelScope.launch {
            events.emit(
                VoucherDetailsEvent(
                    if (!isNetworkAvailable()) RefreshFailureReason.NO_NETWORK
                    else RefreshFailureReason.REQUEST_FAILED
                )
            )
        }
        state.value = viewStateProvider.onRefreshFailed(state = state.value)
    }

    private fun track(action: String) {
        // Each tracked action is wrapped in a tracker event, so next, previous and close all
        // report in the same way.
        navigateVoucherCarouselEventTracker.track(NavigateVoucherCarouselEventTracker.Event(action))
    }

    private fun trackNext() {
        track(VoucherCarouselTracking.next())
    }

    private fun trackPrevious() {
        track(VoucherCarouselTracking.previous())
    }

    companion object
}
