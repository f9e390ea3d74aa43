/*
 * Drives the screen shown after a shop is finished: it checks the shop out against the
 * end-of-transaction barcode, then moves between pending-rescan, paying and complete states as the
 * shop status changes. Each public action first marks a busy state on screenState, then launches a
 * coroutine in viewModelScope that fetches shop status or checks out. It maps the result to a new
 * screen state, to a one-off CompleteShopEvent on screenEvents, or to a call on the caller's
 * screenEvent callback. startMonitoring keeps the state current by polling status until payment
 * completes. The checkout start time and a decoded barcode are kept in savedStateHandle.
 */
package com.alrato.caldetia.presentation.completeshop.viewmodels

import account.IsAccountLocked
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcodegen.BarcodeRequest
import checkout.BarcodeResult
import checkout.CheckoutOrRestoreShop
import checkout.GetRescanQrCode
import checkouttracking.BeginCheckoutTracker
import checkouttracking.ViewCompletedShopTracker
import com.google.zxing.BarcodeFormat
import com.alrato.caldetia.domain.exceptions.CaldeTiaCheckoutProcessedException
import com.alrato.caldetia.domain.exceptions.CaldeTiaShopNotFoundException
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.shared.exceptions.NetworkException
import completeshopstate.CompleteShopEvent
import completeshopstate.CompleteShopScreenEvent
import completeshopstate.CompleteShopScreenState
import dispatchers.DispatcherProvider
import exittracking.ExitSpgTracker
import feedback.ShouldRequestFeedback
import feedback.UpdateFeedbackRequestTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import monitoring.BarcodeGenerationFailedEvent
import monitoring.InvalidShopStatusEvent
import monitoring.ShopStatusEvent
import newrelic.NewRelicRecorder
import newshoptracking.SpgStartNewShopTracker
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import results.CacheResult
import results.getOrNull
import results.valueOrNull
import shop.ClearShop
import shop.GetBranchId
import shop.GetCachedEndOfTransactionBarcode
import shop.GetShopId
import shopstate.ShopState
import shopstatus.GetShopStatusInfo
import userproperties.SetStartShopUserProperties

/**
 * Every collaborator that returns CacheResult is handled for both Success and Failure. customerId
 * is a function, so it is read each time a QR code is built rather than once at construction.
 */
class CompleteShopViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutOrRestoreShop: CheckoutOrRestoreShop,
    private val getRescanQrCode: GetRescanQrCode,
    private val getShopStatusInfo: GetShopStatusInfo,
    private val shouldRequestFeedback: ShouldRequestFeedback,
    private val updateFeedbackRequestTime: UpdateFeedbackRequestTime,
    private val clearShop: ClearShop,
    private val beginCheckoutEventTracker: BeginCheckoutTracker,
    private val viewCompletedShopEventTracker: ViewCompletedShopTracker,
    private val spgStartNewShopEventTracker: SpgStartNewShopTracker,
    private val exitSpgEventTracker: ExitSpgTracker,
    private val setStartShopUserProperties: SetStartShopUserProperties,
    private val dispatcherProvider: DispatcherProvider,
    private val getShopId: GetShopId,
    private val getCachedEndOfTransactionBarcode: GetCachedEndOfTransactionBarcode,
    private val isAccountLocked: IsAccountLocked,
    private val logger: Logger,
    private val newRelicRecorder: NewRelicRecorder,
    private val getBranchId: GetBranchId,
    private val customerId: () -> Int,
) : ViewModel() {

    /**
     * Lazy, so the first read decides the value: a timestamp already saved for this screen wins,
     * otherwise the current instant is used.
     */
    private val checkoutStartTimestamp: Instant by lazy {
        savedStateHandle[CHECKOUT_START_TIMESTAMP_KEY] ?: Instant.now()
    }

    // The first periodic check waits one extra interval before querying
    private var periodicCheckPending = AtomicBoolean(true)

    /**
     * Single source of truth for the UI; every transition goes through update so concurrent
     * coroutines do not overwrite each other's changes.
     */
    private val screenState = MutableStateFlow(CompleteShopScreenState())
    private val screenStateFlow = screenState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing is collecting is not delivered; emit
     * suspends until every current collector has taken it.
     */
    private val screenEvents = MutableSharedFlow<CompleteShopEvent>()
    private val screenEventsFlow = screenEvents.asSharedFlow()

    /**
     * Forces the lazy timestamp and writes it back, so a recreated view model keeps the original
     * start time and isCheckoutTimedOut measures from the first checkout.
     */
    init {
        savedStateHandle[CHECKOUT_START_TIMESTAMP_KEY] = checkoutStartTimestamp
    }

    /**
     * Returns true only when feedback should be asked for, and stamps the request time in that
     * case so the next check can take it into account.
     */
    private suspend fun tryRequestFeedback(): Boolean {
        return if (shouldRequestFeedback()) {
            updateFeedbackRequestTime()
            true
        } else {
            false
        }
    }

    /**
     * Only cancelled, unfinished or unpaid statuses are recorded to New Relic; all other statuses
     * are ignored. The shop id may be null when it cannot be read, and the event is recorded
     * anyway.
     */
    private suspend fun reportShopStatus(shopStatus: CaldeTiaShopStatus) {
        when {
            shopStatus.isCancelled() || shopStatus.isUnfinished() || shopStatus.isUnpaid() -> {
                val shopId = getShopId().valueOrNull()?.value
                newRelicRecorder.record(ShopStatusEvent(shopId, shopStatus.name))
            }
            else -> return
        }
    }

    /**
     * Runs only when the screen is showing a pending rescan. It launches its own coroutine, so
     * startMonitoring goes on to polling without waiting for this lookup.
     */
    private fun tryUpdateFromPendingRescan() {
        if (screenState.value.pendingRescan == null) return
        viewModelScope.launch {
            when (val info = getShopStatusInfo()) {
                is CacheResult.Failure ->
                    logger.error(
                        TAG,
                        info.error,
                        "Failed to get shop status info when trying to update from pending rescan",
                    )
                is CacheResult.Success -> {
                    val shopStatusInfo = info.value
                    logger.debug(
                        TAG,
                        message = "tryUpdateFromPendingRescan with shopStatusInfo:$shopStatusInfo",
                    )
                    reportShopStatus(shopStatusInfo.shopStatus)
                    // PAYING upgrades the screen to the barcode state and COMPLETE to the paid
                    // state; any other status leaves the pending-rescan screen unchanged and is
                    // only logged.
                    when (shopStatusInfo.shopStatus) {
                        // update is a compare-and-set loop, so the lambda, including the barcode
                        // fetch, runs again if another update lands between the read and the
                        // write.
                        CaldeTiaShopStatus.PAYING -> screenState.update { screenState ->
                            screenState.withTransactionIdAndBarcode(
                                shopStatusInfo.transactionId?.value,
                                fetchEndOfTransactionBarcode(),
                            )
                        }
                        CaldeTiaShopStatus.COMPLETE -> screenState.update { screenState ->
                            screenState.withTransactionId(shopStatusInfo.transactionId?.value)
                        }
                        else ->
                            logger.debug(
                                TAG,
                                message = "Can't update from pending rescan with shop status: ${shopStatusInfo.shopStatus}",
                            )
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and loops until payment is seen as complete. For example, the
     * first status query happens after 4000 ms, and later queries follow every 4000 ms after the
     * previous one finishes.
     */
    private suspend fun pollShopStatusPeriodically() {
        withContext(dispatcherProvider.io()) {
            while (true) {
                if (periodicCheckPending.getAndSet(false)) {
                    delay(POLL_INTERVAL_MILLIS)
                }

                // Status is only queried once a barcode is on screen; before that, each pass just
                // waits one interval.
                if (screenState.value.endOfTransaction != null) {
                    val info =
                        when (val result = getShopStatusInfo()) {
                            is CacheResult.Success -> result.value
                            is CacheResult.Failure -> {
                                // A failed query is logged and treated as not yet complete, so
                                // polling carries on.
                                logger.error(TAG, result.error, "GetShopStatus periodic check failed")
                                null
                            }
                        }
                    if (info?.shopStatus?.isPaymentComplete() == true) {
                        updateTransactionId(info.transactionId?.value)
                        // Cancels the withContext scope; the following delay then throws
                        // CancellationException, which ends the loop and leaves startMonitoring.
                        cancel()
                    }
                }

                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    private fun updateTransactionId(transactionId: String?) {
        screenState.update { state -> state.withTransactionId(transactionId) }
    }

    /**
     * Prefers the barcode stored in savedStateHandle under DECODED_INFO and falls back to the
     * cached end-of-transaction barcode only when none is stored there.
     */
    private suspend fun fetchEndOfTransactionBarcode(): EndOfTransactionBarcode {
        return savedStateHandle.get<EndOfTransactionBarcode>(DECODED_INFO)
            ?: getCachedEndOfTransactionBarcode().getOrNull()!!
    }

    /**
     * isRetrying only changes the shop-not-found case: on a retry, the lock check in
     * handleShopNotFound decides the screen; on a first attempt, the screen goes straight to not
     * found.
     */
    private fun handleCheckoutFailure(
        cause: Throwable,
        isRetrying: Boolean,
        screenEvent: (CompleteShopScreenEvent) -> Unit,
    ) {
        when {
            // Checkout was already processed, so the current status is fetched and handled as a
            // successful retry instead of showing an error.
            cause is CaldeTiaCheckoutProcessedException -> {
                handleCheckoutProcessed(screenEvent)
            }
            // This branch must stay ahead of the plain not-found branch below, which would
            // otherwise catch retries as well.
            cause is CaldeTiaShopNotFoundException && isRetrying -> {
                handleShopNotFound()
            }
            cause is CaldeTiaShopNotFoundException -> {
                screenState.update { screenState -> screenState.withNotFound() }
            }
            else -> {
                handleCheckoutError(cause)
            }
        }
    }

    /**
     * Network failures get their own error state; any other failure gets the generic one. Both are
     * logged first.
     */
    private fun handleCheckoutError(cause: Throwable) {
        logger.error(TAG, cause, "Failed to checkout")
        screenState.update { screenState ->
            when (cause) {
                is NetworkException -> {
                    screenState.withNetworkError()
                }
                else -> {
                    screenState.withError()
                }
            }
        }
    }

    /**
     * Builds the pending-rescan screen from a status lookup. A missing or unreadable shop id gives
     * the error state, because the QR payload needs it. A missing branch id is allowed, and is
     * only used when a barcode generation failure is recorded.
     */
    private suspend fun handleShopStatusInfo(shopStatusInfo: CaldeTiaShopStatusInfo) {
        val shopId =
            when (val result = getShopId()) {
                is CacheResult.Success -> result.value?.value
                is CacheResult.Failure -> {
                    logger.error(TAG, result.error, "Failed to get shopId to update screen to PENDING_RESCAN")
                    null
                }
            }
        if (shopId == null) {
            screenState.update { screenState -> screenState.withError() }
            return
        }
        val branchId = getBranchId().valueOrNull()?.value
        // The QR code is not generated here: the state gets a lambda that renders it at whatever
        // size the UI asks for.
        screenState.update { screenState ->
            screenState.withPendingRescan(shopId) { barcodeSize ->
                generateQrCode(branchId, customerId(), shopId, shopStatusInfo.rescanId, barcodeSize)
            }
        }
    }

    /**
     * A failed lock lookup counts as not locked, so the callback always gets either Locked or
     * NotLocked.
     */
    private suspend fun checkAccountLocked(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        val locked =
            when (val result = isAccountLocked()) {
                is CacheResult.Success -> result.value
                is CacheResult.Failure -> false
            }
        screenEvent(if (locked) CompleteShopScreenEvent.Locked else CompleteShopScreenEvent.NotLocked)
    }

    /**
     * Used for failures of the status lookup in retryFailedCheckout: not found goes through the
     * lock check, and anything else is shown as a checkout error.
     */
    private fun handleRescanError(cause: Throwable) {
        if (cause is CaldeTiaShopNotFoundException) {
            handleShopNotFound()
        } else {
            handleCheckoutError(cause)
        }
    }

    /**
     * Fetches status asynchronously; success continues as a retry success, and failure is shown as
     * a checkout error.
     */
    private fun handleCheckoutProcessed(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        viewModelScope.launch {
            when (val statusInfo = getShopStatusInfo()) {
                is CacheResult.Success -> handleRetryCheckoutSuccess(statusInfo.value, screenEvent)
                is CacheResult.Failure -> handleCheckoutError(statusInfo.error)
            }
        }
    }

    /**
     * Account locked gives the locked state, account not locked gives the not-found state, and a
     * failed lock lookup gives the not-locked state.
     */
    private fun handleShopNotFound() {
        logger.debug(TAG, message = "Shop not found on check out")
        viewModelScope.launch {
            screenState.update { screenState ->
                val isLocked = isAccountLocked()
                when {
                    isLocked is CacheResult.Success && isLocked.value -> screenState.withLocked()
                    isLocked is CacheResult.Success -> screenState.withNotFound()
                    else -> screenState.withNotLocked()
                }
            }
        }
    }

    /**
     * Only not-found is examined further: locked shows the locked state, unlocked closes the
     * screen through a Close event, and a failed lock lookup shows not-locked. Every other error
     * is passed to the callback as StartNewShopFailed.
     */
    private fun handleStartNewShopError(cause: Throwable, screenEvent: (CompleteShopScreenEvent) -> Unit) {
        logger.error(TAG, cause, "Failed to fetch ShopStatusInfo from startNewShop")
        when (cause) {
            is CaldeTiaShopNotFoundException -> {
                viewModelScope.launch {
                    val isLocked = isAccountLocked()
                    if (isLocked is CacheResult.Success && isLocked.value) {
                        screenState.update { screenState -> screenState.withLocked() }
                    } else if (isLocked is CacheResult.Success) {
                        screenEvents.emit(CompleteShopEvent.Close)
                    } else {
                        screenState.update { screenState -> screenState.withNotLocked() }
                    }
                }
            }
            else -> screenEvent(CompleteShopScreenEvent.StartNewShopFailed)
        }
    }

    /**
     * The begin-checkout event is tracked first, whatever the status. Each status branch below
     * either returns early or assigns barcode, which is why barcode can be a val declared without
     * a value.
     */
    private suspend fun handleCheckoutSuccess(shop: CaldeTiaShop) {
        logger.debug(TAG, message = "Checkout successful with shopStatus:${shop.shopStatus}")
        trackCheckoutSuccess(shop.transactionId?.value, shop.trolley)

        val barcode: EndOfTransactionBarcode
        when (shop.shopStatus) {
            // Rescan needed: the screen gets a lazily built QR code instead of a barcode, and the
            // view is tracked with the PENDING_RESCAN source.
            CaldeTiaShopStatus.PENDING_RESCAN -> {
                screenState.update { screenState ->
                    screenState.withPendingRescan(shop.shopId.value) { barcodeSize ->
                        generateQrCode(
                            shop.branchId?.value,
                            customerId(),
                            shop.shopId.value,
                            shop.rescanId,
                            barcodeSize,
                        )
                    }
                }
                viewCompletedShopEventTracker.track(
                    ViewCompletedShopTracker.TrackEvent(ViewCompletedShopTracker.Source.PENDING_RESCAN),
                )
                return
            }
            CaldeTiaShopStatus.PAYING -> {
                barcode = fetchEndOfTransactionBarcode()
            }
            // Already paid: only the transaction id is applied, and no completed-shop view is
            // tracked.
            CaldeTiaShopStatus.COMPLETE ->
                return screenState.update { screenState ->
                    screenState.withTransactionId(shop.transactionId?.value)
                }
            else -> {
                // Any other status is not expected after a successful checkout; it is recorded and
                // the screen is left as it is.
                newRelicRecorder.record(
                    InvalidShopStatusEvent(
                        "Shop status not valid on a successful checkout: ${shop.shopStatus}",
                        CompleteShopViewModel::class.simpleName.toString(),
                        "handleSuccessfulCheckout",
                        "140",
                    ),
                )
                return
            }
        }
        screenState.update { screenState ->
            screenState.withTransactionIdAndBarcode(shop.transactionId?.value, barcode)
        }
        // The tracked source follows the barcode type, so a GENERIC barcode is reported as GENERIC
        // and a REGULAR one as REGULAR.
        val source =
            when (barcode.type) {
                EndOfTransactionBarcodeType.GENERIC -> ViewCompletedShopTracker.Source.GENERIC
                EndOfTransactionBarcodeType.REGULAR -> ViewCompletedShopTracker.Source.REGULAR
            }
        viewCompletedShopEventTracker.track(ViewCompletedShopTracker.TrackEvent(source))
    }

    /**
     * Same mapping as handleRetryCheckoutFailure except that SCANNING is not handled here and
     * falls through to Unknown.
     */
    private suspend fun handleRetryCheckoutSuccess(
        info: CaldeTiaShopStatusInfo,
        screenEvent: (CompleteShopScreenEvent) -> Unit,
    ) {
        logger.debug(TAG, message = "Succeeded to getShopStatusInfo from retry checkout failure: $info")
        reportShopStatus(info.shopStatus)
        when (info.shopStatus) {
            CaldeTiaShopStatus.PENDING_RESCAN -> handleShopStatusInfo(info)
            CaldeTiaShopStatus.PAYING ->
                screenState.update { screenState ->
                    screenState.withTransactionIdAndBarcode(info.transactionId?.value, fetchEndOfTransactionBarcode())
                }
            CaldeTiaShopStatus.COMPLETE ->
                screenState.update { screenState ->
                    screenState.withTransactionId(info.transactionId?.value)
                }
            else -> screenEvent(CompleteShopScreenEvent.Unknown)
        }
    }

    /**
     * Adds SCANNING to the retry-success mapping and reports it as a one-off Scanning event, so
     * the screen can return to scanning.
     */
    private suspend fun handleRetryCheckoutFailure(
        info: CaldeTiaShopStatusInfo,
        screenEvent: (CompleteShopScreenEvent) -> Unit,
    ) {
        reportShopStatus(info.shopStatus)
        when (info.shopStatus) {
            CaldeTiaShopStatus.PENDING_RESCAN -> handleShopStatusInfo(info)
            CaldeTiaShopStatus.PAYING -> {
                screenState.update { screenState ->
                    screenState.withTransactionIdAndBarcode(info.transactionId?.value, fetchEndOfTransactionBarcode())
                }
            }
            CaldeTiaShopStatus.COMPLETE ->
                screenState.update { screenState ->
                    screenState.withTransactionId(info.transactionId?.value)
                }
            CaldeTiaShopStatus.SCANNING -> {
                screenEvents.emit(CompleteShopEvent.Scanning)
            }
            else -> screenEvent(CompleteShopScreenEvent.Unknown)
        }
    }

    /**
     * Releases what the rescan QR generator holds before the base class clears the view model.
     */
    override fun onCleared() {
        getRescanQrCode.release()
        super.onCleared()
    }

    /**
     * The start-new-shop event is tracked before the status lookup, and the checkout-done state is
     * applied whatever the outcome. handleStartNewShopError launches its own coroutine, so its
     * result can land after that done state.
     */
    fun checkoutShop(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withCheckoutStarted() }
        trackAfterCompletion()
        viewModelScope.launch {
            when (val result = getShopStatusInfo()) {
                is CacheResult.Success -> {
                    val shopStatus = result.value.shopStatus
                    reportShopStatus(shopStatus)
                    // A shop that is already complete is signalled as a one-off event; any other
                    // status lets the callback pick the next step through forNewShop.
                    if (shopStatus == CaldeTiaShopStatus.COMPLETE) {
                        screenEvents.emit(CompleteShopEvent.ShopCompleted)
                    } else {
                        screenEvent(CompleteShopScreenEvent.forNewShop(shopStatus))
                    }
                }
                is CacheResult.Failure -> handleStartNewShopError(result.error, screenEvent)
            }
            screenState.update { screenState -> screenState.withCheckoutDone() }
        }
    }

    /**
     * Tracks the start-new-shop event before the Close event is emitted in a new coroutine.
     */
    fun emitCloseEvent() {
        trackAfterCompletion()
        viewModelScope.launch { screenEvents.emit(CompleteShopEvent.Close) }
    }

    /**
     * Builds the begin-checkout analytics event from the trolley. An item price that is missing is
     * sent as null, and the currency is sent as the currency code's name.
     */
    fun trackCheckoutSuccess(transactionId: String?, caldeTiaShopTrolley: CaldeTiaShopTrolley) {
        fun toCheckoutItem(caldeTiaShopTrolleyItem: CaldeTiaShopTrolleyItem) = BeginCheckoutTracker.CheckoutItem(
            caldeTiaShopTrolleyItem.lineNumber,
            caldeTiaShopTrolleyItem.title,
            caldeTiaShopTrolleyItem.price?.amount?.toDouble(),
            caldeTiaShopTrolleyItem.quantity.amount.toLong(),
            caldeTiaShopTrolleyItem.productType.name,
        )

        val trolleyTotal = caldeTiaShopTrolley.totals.totalEstimatedCost
        beginCheckoutEventTracker.track(
            BeginCheckoutTracker.TrackEvent(
                transactionId,
                currency = trolleyTotal.currencyCode.name,
                value = trolleyTotal.amount,
                items = caldeTiaShopTrolley.items.map { toCheckoutItem(it) },
            ),
        )
    }

    /**
     * Picks the exit screen name by priority: a GENERIC barcode wins over REGULAR, then pending
     * rescan, then payment complete. When none apply, no exit event is sent.
     */
    fun trackCompleteShopScreen(completeShopScreenState: CompleteShopScreenState) {
        val screenViewed =
            when {
                completeShopScreenState.endOfTransaction?.barcode?.type ==
                    EndOfTransactionBarcodeType.GENERIC ->
                    "Checkout 'Ready to Complete' - Generic EOTB"

                completeShopScreenState.endOfTransaction?.barcode?.type ==
                    EndOfTransactionBarcodeType.REGULAR ->
                    "Checkout 'Ready to Complete'"

                completeShopScreenState.pendingRescan != null ->
                    "Rescan Required Prompt"

                completeShopScreenState.paymentComplete != null ->
                    "Checkout 'Payment Complete'"

                else -> null
            }

        if (screenViewed != null) {
            exitSpgEventTracker.track(ExitSpgTracker.TrackEvent(screenViewed))
        }
    }

    fun trackAfterCompletion() {
        spgStartNewShopEventTracker.track(
            SpgStartNewShopTracker.TrackEvent(eventDetail = "After Completing a Shop"),
        )
    }

    /**
     * Suspends for as long as polling runs, so the caller's coroutine decides its lifetime; it
     * returns only once payment completes or the caller is cancelled.
     */
    suspend fun startMonitoring() {
        tryUpdateFromPendingRescan()
        pollShopStatusPeriodically()
    }

    /**
     * Called when the user says the rescan is done. The screen shows a busy state, then the status
     * decides the next step, and checkout-done is applied whatever the result.
     */
    fun checkRescanComplete(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withRescanPending() }
        viewModelScope.launch {
            when (val result = getShopStatusInfo()) {
                is CacheResult.Failure -> {
                    logger.error(TAG, result.error, "Failed to get shopStatusInfo from checkRescanComplete")
                    // Not found goes through the account lock check; network and other errors go
                    // straight to the callback.
                    when (result.error) {
                        is CaldeTiaShopNotFoundException -> {
                            checkAccountLocked(screenEvent)
                        }
                        is NetworkException -> {
                            screenEvent(CompleteShopScreenEvent.NetworkError)
                        }
                        else -> {
                            screenEvent(CompleteShopScreenEvent.Error)
                        }
                    }
                }
                is CacheResult.Success -> {
                    val shopStatusInfo = result.value
                    logger.debug(TAG, message = "checkRescanComplete with shopStatusInfo:$shopStatusInfo")
                    reportShopStatus(shopStatusInfo.shopStatus)
                    when (shopStatusInfo.shopStatus) {
                        // The rescan is still outstanding, so the callback shows the
                        // pending-rescan prompt again.
                        CaldeTiaShopStatus.PENDING_RESCAN -> screenEvent(CompleteShopScreenEvent.PendingRescan)
                        CaldeTiaShopStatus.PAYING -> {
                            screenState.update { screenState ->
                                screenState.withTransactionIdAndBarcode(
                                    shopStatusInfo.transactionId?.value,
                                    fetchEndOfTransactionBarcode(),
                                )
                            }
                        }
                        CaldeTiaShopStatus.COMPLETE -> {
                            screenState.update { screenState ->
                                screenState.withTransactionId(shopStatusInfo.transactionId?.value)
                            }
                        }
                        else -> screenEvent(CompleteShopScreenEvent.Unknown)
                    }
                }
            }
            screenState.update { screenState -> screenState.withCheckoutDone() }
        }
    }

    /**
     * User properties are set synchronously; the shop is cleared in a coroutine, so this returns
     * before clearing finishes.
     */
    fun clearShopAndTrack() {
        setStartShopUserProperties()
        viewModelScope.launch {
            clearShop()
        }
    }

    /**
     * The exiting state is set before tracking, so trackCompleteShopScreen reads that updated
     * state.
     */
    fun exitCaldeTia(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withExiting() }
        trackCompleteShopScreen(screenState.value)
        viewModelScope.launch {
            when (val result = getShopStatusInfo()) {
                is CacheResult.Failure -> {
                    logger.error(TAG, result.error, "Failed to fetch ShopStatusInfo from exitCaldeTia")
                    if (result.error is CaldeTiaShopNotFoundException) {
                        screenEvent(CompleteShopScreenEvent.NotFound)
                    } else {
                        screenEvent(CompleteShopScreenEvent.Failed)
                    }
                }
                is CacheResult.Success -> {
                    val shopStatusInfo = result.value
                    logger.debug(TAG, message = "Attempt to exit from CaldeTia with shopStatusInfo:$shopStatusInfo")
                    reportShopStatus(shopStatusInfo.shopStatus)
                    // tryRequestFeedback also stamps the request time whenever it returns true, so
                    // a request counted here is recorded before the event is sent.
                    screenEvent(CompleteShopScreenEvent.forExit(shopStatusInfo.shopStatus, tryRequestFeedback()))
                }
            }
            screenState.update { screenState -> screenState.withCheckoutDone() }
        }
    }

    fun navigateToScanner(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenEvent(CompleteShopScreenEvent.Scanner)
    }

    /**
     * Renders a square QR code barcodeSize pixels wide and high. On failure, the branch and rescan
     * ids are recorded and a warning is logged, and null is returned so the UI can show no code.
     */
    suspend fun generateQrCode(
        branchId: String?,
        customerId: Int,
        shopId: String,
        rescanId: String,
        barcodeSize: Int,
    ): Bitmap? {
        val barcodeRequest =
            BarcodeRequest(
                buildQrPayload(customerId, shopId, rescanId),
                BarcodeFormat.QR_CODE,
                barcodeSize,
                barcodeSize,
            )
        when (val result = getRescanQrCode(barcodeRequest)) {
            is BarcodeResult.Success -> return result.bitmap
            is BarcodeResult.Failure -> {
                newRelicRecorder.record(BarcodeGenerationFailedEvent(branchId, rescanId))
                logger.warn(
                    TAG,
                    message = "\uD83D\uDCA5 Barcode generation failed \uD83D\uDCA5",
                )
            }
        }
        return null
    }

    fun screenStateFlow(): StateFlow<CompleteShopScreenState> {
        return screenStateFlow
    }

    /**
     * Produces a tab-indented JSON object with all three values as strings; for example,
     * customerId 7, shopId s1 and rescanId r2 give the keys customerId "7", shopId "s1" and
     * rescanId "r2".
     */
    fun buildQrPayload(customerId: Int, shopId: String, rescanId: String): String {
        return "{\n" +
            "\t\"customerId\": \"$customerId\",\n" +
            "\t\"shopId\": \"$shopId\",\n" +
            "\t\"rescanId\": \"$rescanId\"\n" +
            "}"
    }

    fun screenEventsFlow(): SharedFlow<CompleteShopEvent> {
        return screenEventsFlow
    }

    /**
     * True only once strictly more than MAX_CHECKOUT_MILLIS have passed since the saved start, for
     * example 3600001 ms elapsed; exactly 3600000 ms is still false.
     */
    fun isCheckoutTimedOut(): Boolean {
        return Duration.between(checkoutStartTimestamp, Instant.now()).toMillis() > MAX_CHECKOUT_MILLIS
    }

    /**
     * Stamps the request time before the FeedbackRequested event goes out, and returns the job so
     * the caller can wait for it or cancel it.
     */
    fun launchFeedbackRequest(): Job = viewModelScope.launch {
        updateFeedbackRequestTime()
        screenEvents.emit(CompleteShopEvent.FeedbackRequested)
    }

    /**
     * Chooses the refresh action from the current shop state: pending or rescan retries the status
     * lookup, paying or other opens the scanner, and done reports not found. Any other value,
     * including none, runs the exit flow.
     */
    fun refreshShopStatus(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        val shopState = screenState.value.shopState
        when {
            shopState is ShopState.Pending || shopState is ShopState.Rescan ->
                retryFailedCheckout(screenEvent)
            shopState is ShopState.Paying || shopState is ShopState.Other ->
                navigateToScanner(screenEvent)
            shopState is ShopState.Done ->
                screenEvent(CompleteShopScreenEvent.NotFound)
            else -> exitCaldeTia(screenEvent)
        }
    }

    /**
     * First checkout attempt with the stored or cached barcode. Unlike the retry variant, no
     * checkout-done state is applied after the result.
     */
    fun checkoutShopAndCloseOnError(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withCheckoutRequested() }
        viewModelScope.launch {
            val endOfTransactionBarcode = fetchEndOfTransactionBarcode()
            when (val result = checkoutOrRestoreShop(endOfTransactionBarcode)) {
                is CacheResult.Success -> handleCheckoutSuccess(result.value)
                is CacheResult.Failure -> handleCheckoutFailure(result.error, false, screenEvent)
            }
        }
    }

    /**
     * Same as checkoutShopAndCloseOnError but passes isRetrying, which changes how not-found is
     * handled, and marks checkout done afterwards.
     */
    fun checkoutShopAndCloseOnErrorRetry(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withCheckoutRetry() }
        viewModelScope.launch {
            val endOfTransactionBarcode = fetchEndOfTransactionBarcode()
            when (val result = checkoutOrRestoreShop(endOfTransactionBarcode)) {
                is CacheResult.Success -> handleCheckoutSuccess(result.value)
                is CacheResult.Failure -> handleCheckoutFailure(result.error, true, screenEvent)
            }
            screenState.update { screenState -> screenState.withCheckoutDone() }
        }
    }

    /**
     * Re-reads the shop status after a failed checkout; a lookup failure goes through
     * handleRescanError. The retry-done state is applied in both cases.
     */
    fun retryFailedCheckout(screenEvent: (CompleteShopScreenEvent) -> Unit) {
        screenState.update { screenState -> screenState.withRetryingFailedCheckout() }
        viewModelScope.launch {
            when (val result = getShopStatusInfo()) {
                is CacheResult.Success -> handleRetryCheckoutFailure(result.value, screenEvent)
                is CacheResult.Failure -> handleRescanError(result.error)
            }
            screenState.update { screenState -> screenState.withRetryFailedCheckoutDone() }
        }
    }

    companion object {
        private const val TAG = "CompleteShopViewModel"
        private const val CHECKOUT_START_TIMESTAMP_KEY = "checkout_start_timestamp_key"
        private const val DECODED_INFO = "DECODED_INFO"
        /**
         * Gap between status polls; also the extra wait before the first poll.
         */
        private const val POLL_INTERVAL_MILLIS = 4000L
        /**
         * One hour in milliseconds, the limit checked by isCheckoutTimedOut.
         */
        private const val MAX_CHECKOUT_MILLIS = 3600000L
    }
}
