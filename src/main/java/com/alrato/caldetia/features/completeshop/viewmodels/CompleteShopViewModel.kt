/*
 * Drives the checkout-completion screen. It keeps one screen state in a StateFlow and sends
 * one-shot CheckoutEvents on a SharedFlow. Each public action sets a loading variant of the state,
 * then launches a coroutine in viewModelScope that calls a shop use case and maps the returned
 * ShopStatus to a new state, a CheckoutEvent or a ScreenEvent passed to the caller's callback.
 * Checkout reads the decoded info string stored under "DECODED_INFO" in the SavedStateHandle and
 * clears it on success. The pending-rescan state holds a lambda that builds a QR bitmap from the
 * customer, shop and rescan ids. onScreenResumed resyncs a pending rescan and starts a loop that
 * polls the shop status every 4 seconds while the screen is ready to complete.
 */
package com.alrato.caldetia.features.completeshop.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import com.google.zxing.BarcodeFormat
import com.alrato.sdk.domain.core.shop.CaldeTiaShop
import com.alrato.sdk.domain.core.shop.trolley.CaldeTiaShopTrolley
import com.alrato.sdk.caldetia.services.shop.exceptions.CaldeTiaCheckoutProcessedException
import com.alrato.sdk.shared.exceptions.NetworkException
import shopstatus.ShopStatusInfo
import shopstatus.ShopStatus
import checkout.BarcodeResult
import checkouttracking.BeginCheckoutTracker
import newshoptracking.StartNewShopTracker
import exittracking.ExitSpgTracker
import shop.GetCachedShopUseCase
import shop.ClearShopUseCase
import shop.GetShopIdUseCase
import checkout.CheckoutShopUseCase
import checkout.GetRescanQrCodeUseCase
import statusinfo.GetShopStatusInfoUseCase
import feedback.GetCustomerFeedbackProvidedUseCase
import userproperties.StartShopUserProperties
import result.Result2
import screen.CheckoutEvent
import screen.ScreenEvent
import screen.GetTrolleyEstimatedItemTotals
import dispatchers.DispatcherProvider
import logging.LogHelper
import barcode.BarcodeEncodeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

/**
 * View model for CompleteShop composable screen.
 * Manages shop rescan, checkout, and status polling operations.
 */
internal class CompleteShopViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutShop: CheckoutShopUseCase,
    private val getCachedShop: GetCachedShopUseCase,
    private val getRescanQrCode: GetRescanQrCodeUseCase,
    private val getShopStatusInfo: GetShopStatusInfoUseCase,
    private val getCustomerFeedbackProvided: GetCustomerFeedbackProvidedUseCase,
    private val clearShop: ClearShopUseCase,
    private val beginCheckoutEventTracker: BeginCheckoutTracker,
    private val spgStartNewShopEventTracker: StartNewShopTracker,
    private val exitSpgEventTracker: ExitSpgTracker,
    private val setStartShopUserProperties: StartShopUserProperties,
    private val dispatcherProvider: DispatcherProvider,
    private val getShopId: GetShopIdUseCase,
    private val logger: LogHelper,
    private val customerId: () -> Int,
) : ViewModel() {
    /**
     * Read and reset by pollCheckoutState through getAndSet(false), so only the first poll loop
     * started in this view model gets the extra initial wait; nothing in this class sets it back
     * to true.
     */
    private var rescanStarted = AtomicBoolean(true)

    /**
     * Every change goes through update, which applies the copy function atomically to the current
     * value, so the coroutines launched below cannot overwrite each other's changes.
     */
    private val screenState =
        MutableStateFlow(GetTrolleyEstimatedItemTotals())
    private val screenStateFlow: StateFlow<GetTrolleyEstimatedItemTotals> = screenState.asStateFlow()

    /**
     * No replay and no buffer: emit waits until every current collector has taken the event, and
     * an event sent while nothing is collecting is dropped.
     */
    private val checkoutEvents = MutableSharedFlow<CheckoutEvent>()
    private val checkoutEventsFlow = checkoutEvents.asSharedFlow()

    /**
     * Updates the screen from a pending rescan and starts polling the checkout state.
     */
    fun onScreenResumed() {
        // Both calls launch their own coroutines and return at once, so this method waits for
        // neither of them.
        tryUpdateFromPendingRescan()
        pollCheckoutState()
    }

    override fun onCleared() {
        // Releases what the QR-code use case holds once the view model is destroyed.
        getRescanQrCode.release()
        super.onCleared()
    }

    /**
     * Resyncs a screen left in pending rescan. COMPLETE moves the state to complete and PAYING
     * moves it to paying with the server's transaction id. Any other status, or a failed fetch,
     * leaves the state unchanged and is only logged.
     */
    private fun tryUpdateFromPendingRescan() {
        if (screenState.value.pendingRescan() == null) {
            // Only update while a rescan is pending
            return
        }

        viewModelScope.launch {
            when (val shopStatusResult = getShopStatusInfo()) {
                is Result2.Success -> {
                    val shopStatusInfo = shopStatusResult.value
                    logger.v(
                        TAG,
                        message = "tryUpdateFromPendingRescan with shopStatusInfo:$shopStatusInfo",
                    )
                    when (shopStatusInfo.status()) {
                        ShopStatus.COMPLETE -> screenState.update { it.withComplete() }
                        ShopStatus.PAYING ->
                            screenState.update {
                                it.withPaying(
                                    shopStatusInfo.transactionId(),
                                )
                            }

                        else ->
                            logger.v(
                                TAG,
                                message = "Can't update from pending rescan with shop status: ${shopStatusInfo.status()}",
                            )
                    }
                }
                is Result2.Failure -> {
                    logger.logError(
                        TAG,
                        shopStatusResult.error,
                        "Failed to get shop status info when trying to update from pending rescan",
                    )
                }
            }
        }
    }

    /**
     * CaldeTiaCheckoutProcessedException is not shown as an error: the current status is fetched
     * and applied through handleRetryStatus. A failed fetch, or any other exception, ends in
     * setCheckoutError. The fetch runs in its own launched coroutine, so this function returns
     * before it finishes.
     */
    private suspend fun handleCheckoutFailure(
        error: Throwable,
        screenEvent: (ScreenEvent) -> Unit,
    ) {
        when (error) {
            is CaldeTiaCheckoutProcessedException -> {
                // Checkout was already processed, try to get updated status
                viewModelScope.launch {
                    when (val shopStatusResult = getShopStatusInfo()) {
                        is Result2.Success ->
                            handleRetryStatus(
                                shopStatusResult.value,
                                screenEvent,
                            )
                        is Result2.Failure -> setCheckoutError(shopStatusResult.error)
                    }
                }
            }
            else -> setCheckoutError(error)
        }
    }

    /**
     * Only NetworkException selects the network-error variant; every other throwable maps to the
     * generic checkout error.
     */
    private fun setCheckoutError(error: Throwable) {
        logger.logError(
            TAG,
            error,
            "Failed to checkout",
        )
        screenState.update {
            when (error) {
                is NetworkException -> it.withNetworkError()
                else -> it.withCheckoutError()
            }
        }
    }

    /**
     * The shop id comes from getShopId, not from the status info. Without it the state falls back
     * to checkout error rather than pending rescan.
     */
    private suspend fun updateScreenToPendingRescan(shopStatusInfo: ShopStatusInfo) {
        val shopId =
            when (val result = getShopId()) {
                is Result2.Success -> result.value
                is Result2.Failure -> {
                    logger.logError(
                        TAG,
                        result.error,
                        "Failed to get shopId to update screen to PENDING_RESCAN",
                    )
                    null
                }
            }

        if (shopId == null) {
            screenState.update { it.withCheckoutError() }
            return
        }

        screenState.update {
            // The lambda is kept in the state and run later with the requested barcode size. It
            // returns null when the status has no rescan id, so no bitmap is produced.
            it.withPendingRescan(shopId) { barcodeSize ->
                shopStatusInfo.rescanId()?.let { rescanId ->
                    generateBarcode(
                        customerId = customerId(),
                        shopId = shopId,
                        rescanId = rescanId,
                        barcodeSize = barcodeSize,
                    )
                }
            }
        }
    }

    /**
     * Clearing the decoded info first means a later checkoutShop falls back to getCachedShop and
     * retryCheckout stops at its precondition. Every status other than PENDING_RESCAN, COMPLETE
     * included, is treated as paying here.
     */
    private suspend fun handleCheckoutSuccess(shop: CaldeTiaShop) {
        clearDecodedInfo()
        logger.v(
            TAG,
            message = "Checkout successful with shopStatus:${shop.currentStatus()}",
        )
        when (shop.currentStatus()) {
            ShopStatus.PENDING_RESCAN ->
                screenState.update {
                    it.withPendingRescan(shop.id()) { barcodeSize ->
                        if (shop.pendingRescanId() == null) {
                            null
                        } else {
                            generateBarcode(
                                customerId = customerId(),
                                shopId = shop.id(),
                                rescanId = shop.pendingRescanId()!!,
                                barcodeSize = barcodeSize,
                            )
                        }
                    }
                }

            else -> {
                // Analytics are tracked only on the paying path, before the state changes.
                trackBeginCheckout(shop.transactionNumber(), shop.trolley())
                screenState.update {
                    it.withPaying(
                        shop.transactionNumber(),
                    )
                }
            }
        }
    }

    /**
     * Maps the status fetched after an already-processed checkout. PENDING_RESCAN rebuilds the
     * pending-rescan state with its barcode lambda, PAYING and COMPLETE update the state, and any
     * other status sends ScreenEvent.Error.
     */
    private suspend fun handleRetryStatus(
        shopStatusInfo: ShopStatusInfo,
        screenEvent: (ScreenEvent) -> Unit,
    ) {
        logger.v(
            TAG,
            message = "Succeeded to getShopStatusInfo from retry checkout failure: $shopStatusInfo",
        )
        when (shopStatusInfo.status()) {
            ShopStatus.PENDING_RESCAN -> updateScreenToPendingRescan(shopStatusInfo)
            ShopStatus.PAYING ->
                screenState.update {
                    it.withPaying(
                        shopStatusInfo.transactionId(),
                    )
                }

            ShopStatus.COMPLETE ->
                screenState.update { it.withComplete() }

            else -> screenEvent(ScreenEvent.Error)
        }
    }

    /**
     * Same mapping as handleRetryStatus, except SCANNING emits CheckoutEvent.Scanning on the
     * shared flow. That makes this the only path that emits that event.
     */
    private suspend fun handleShopStatusForRetry(
        shopStatusInfo: ShopStatusInfo,
        screenEvent: (ScreenEvent) -> Unit,
    ) {
        when (shopStatusInfo.status()) {
            ShopStatus.PENDING_RESCAN -> updateScreenToPendingRescan(shopStatusInfo)
            ShopStatus.PAYING ->
                screenState.update {
                    it.withPaying(
                        shopStatusInfo.transactionId(),
                    )
                }

            ShopStatus.COMPLETE ->
                screenState.update { it.withComplete() }

            ShopStatus.SCANNING -> checkoutEvents.emit(CheckoutEvent.Scanning)
            else -> screenEvent(ScreenEvent.Error)
        }
    }

    /**
     * A failed lookup counts as feedback not provided, so the exit still goes ahead.
     */
    private suspend fun fetchFeedbackProvided(): Boolean =
        when (val customerFeedbackProvidedResult = getCustomerFeedbackProvided()) {
            is Result2.Success -> customerFeedbackProvidedResult.value
            is Result2.Failure -> {
                logger.logError(
                    TAG,
                    customerFeedbackProvidedResult.error,
                    "\uD83D\uDCA5 Failed to fetch if feedback was provided \uD83D\uDCA5",
                )
                false
            }
        }

    /**
     * A failure returns false, so the poll loop logs it and tries again on its next round instead
     * of stopping.
     */
    private suspend fun pollShopStatusIsComplete(): Boolean {
        return when (val shopStatusInfoResult = getShopStatusInfo()) {
            is Result2.Success -> shopStatusInfoResult.value.status() == ShopStatus.COMPLETE
            is Result2.Failure -> {
                logger.logError(
                    TAG,
                    shopStatusInfoResult.error,
                    "GetShopStatus periodic check failed",
                )
                false
            }
        }
    }

    /**
     * Tracks begin checkout event with transaction details.
     */
    fun trackBeginCheckout(
        transactionId: String?,
        caldeTiaShopTrolley: CaldeTiaShopTrolley,
    ) {
        // The currency is taken by name from the trolley total. Each trolley item becomes one
        // tracker item; its price may be null, and its quantity count is widened to Long.
        beginCheckoutEventTracker.track(
            BeginCheckoutTracker.Event(
                transactionId,
                caldeTiaShopTrolley.summary().total().currency().name,
                caldeTiaShopTrolley.summary().total().value(),
                caldeTiaShopTrolley.items().map { item ->
                    BeginCheckoutTracker.Item(
                        item.productId(),
                        item.productName(),
                        item.price()?.amount(),
                        item.quantity().count().toLong(),
                        item.unitType().name,
                    )
                },
            ),
        )
    }

    /**
     * Tracks screen state changes for analytics.
     */
    fun trackScreenState(completeShopScreenState: GetTrolleyEstimatedItemTotals) {
        // The first matching branch wins, so a state with both readyToComplete and pendingRescan
        // set is reported as ready to complete; when no branch matches, nothing is tracked.
        when {
            completeShopScreenState.readyToComplete() != null -> "Checkout 'Ready to Complete'"
            completeShopScreenState.pendingRescan() != null -> "Rescan Required Prompt"
            completeShopScreenState.isPaymentComplete() -> "Checkout 'Payment Complete'"
            else -> null
        }?.let {
            exitSpgEventTracker.track(ExitSpgTracker.Event(it))
        }
    }

    /**
     * Checks whether the rescan has completed and updates the screen state or emits a screen event.
     */
    fun checkRescanComplete(screenEvent: (ScreenEvent) -> Unit) {
        // Loading is set before the fetch starts. The withoutLoading at the end of the coroutine
        // runs on every path, failures included.
        screenState.update { it.withRescanCompleteLoading() }
        viewModelScope.launch {
            when (val shopStatusResult = getShopStatusInfo()) {
                is Result2.Success -> {
                    val shopStatusInfo = shopStatusResult.value
                    logger.v(
                        TAG,
                        message = "checkRescanComplete with shopStatusInfo:$shopStatusInfo",
                    )

                    when (shopStatusInfo.status()) {
                        // Still pending: the caller is told through the callback and the
                        // pending-rescan state is left as it was.
                        ShopStatus.PENDING_RESCAN -> screenEvent(ScreenEvent.PendingRescan)
                        ShopStatus.PAYING ->
                            screenState.update {
                                it.withPaying(
                                    shopStatusInfo.transactionId(),
                                )
                            }

                        ShopStatus.COMPLETE ->
                            screenState.update { it.withComplete() }

                        else -> screenEvent(ScreenEvent.Error)
                    }
                }
                is Result2.Failure -> {
                    logger.logError(
                        TAG,
                        shopStatusResult.error,
                        "Failed to get shopStatusInfo from checkRescanComplete",
                    )
                    // A network failure gets its own event; any other error becomes GenericError.
                    val event =
                        when (shopStatusResult.error) {
                            is NetworkException -> ScreenEvent.NetworkError
                            else -> ScreenEvent.GenericError
                        }
                    screenEvent(event)
                }
            }

            screenState.update { it.withoutLoading() }
        }
    }

    /**
     * Sets the start shop user properties and clears the stored shop.
     */
    fun clearShopData() {
        // The user properties are set at once; clearShop runs in a coroutine and its result is
        // ignored.
        setStartShopUserProperties()
        viewModelScope.launch {
            clearShop()
        }
    }

    /**
     * Exits CaldeTia, reporting the shop status and whether feedback was provided.
     */
    fun exitCaldeTia(screenEvent: (ScreenEvent) -> Unit) {
        // Tracking runs right after the loading update and reads that updated value.
        screenState.update { it.withExitLoading() }
        trackScreenState(screenState.value)
        viewModelScope.launch {
            val shopStatusInfo =
                when (val result = getShopStatusInfo()) {
                    is Result2.Success -> result.value
                    is Result2.Failure -> {
                        logger.logError(
                            TAG,
                            result.error,
                            "Failed to fetch ShopStatusInfo from exitCaldeTia",
                        )
                        null
                    }
                }
            // Without a status the exit still happens, as a plain Exit with no status and no
            // feedback flag.
            if (shopStatusInfo == null) {
                screenEvent(ScreenEvent.Exit)
            } else {
                logger.v(
                    TAG,
                    message = "Attempt to exit from CaldeTia with shopStatusInfo:$shopStatusInfo",
                )
                // The feedback lookup runs only once a status is known, and it finishes before the
                // event is sent.
                screenEvent(ScreenEvent.ExitWith(shopStatusInfo.status(), fetchFeedbackProvided()))
            }
            screenState.update { it.withoutLoading() }
        }
    }

    /**
     * Generate a barcode bitmap for rescan.
     */
    suspend fun generateBarcode(
        customerId: Int,
        shopId: String,
        rescanId: String,
        barcodeSize: Int,
    ): Bitmap? {
        // For example, customerId 42, shopId "s1" and rescanId "r9" give a three-field JSON object
        // with one tab-indented line per field: "customerId": "42", "shopId": "s1", "rescanId":
        // "r9".
        val content =
            buildQrContent(
                customerId = customerId,
                shopId = shopId,
                rescanId = rescanId,
            )
        // The QR code is square: barcodeSize is passed as both width and height.
        val barcodeEncodeParams =
            BarcodeEncodeRequest(
                content,
                BarcodeFormat.QR_CODE,
                barcodeSize,
                barcodeSize,
            )

        // A failure is logged without its cause and returns null, so the screen gets no bitmap.
        return when (val result = getRescanQrCode(barcodeEncodeParams)) {
            is BarcodeResult.Success -> result.bitmap
            is BarcodeResult.Failure -> {
                logger.w(
                    TAG,
                    message = "\uD83D\uDCA5 Barcode generation failed \uD83D\uDCA5",
                )
                null
            }
        }
    }

    /**
     * Creates the rescan QR code content.
     */
    fun buildQrContent(
        customerId: Int,
        shopId: String,
        rescanId: String,
    ): String {
        // The numeric customer id is written as a quoted string like the other two values. Only
        // the last line has no trailing comma, so the three lines joined in order form valid JSON.
        val customerIdLine = "\t\"customerId\": \"$customerId\",\n"
        val shopIdLine = "\t\"shopId\": \"$shopId\",\n"
        val rescanIdLine = "\t\"rescanId\": \"$rescanId\"\n"

        val rescanJson =
            "{\n" + customerIdLine + shopIdLine + rescanIdLine + "}"
        return rescanJson
    }

    /**
     * Initiates checkout for the current shop.
     * Updates screen state and handles checkout result.
     */
    fun checkoutShop(screenEvent: (ScreenEvent) -> Unit) {
        screenState.update { it.withCheckoutLoading() }
        viewModelScope.launch {
            // With decoded info present, a real checkout call is made. Without it, for example
            // after a successful checkout has cleared it, the cached shop is read and goes through
            // the same success and failure handling.
            val result =
                getDecodedInfo()?.let { checkoutShop(it) } ?: getCachedShop()

            when (result) {
                is Result2.Success -> handleCheckoutSuccess(result.value)
                is Result2.Failure -> handleCheckoutFailure(result.error, screenEvent)
            }
        }
    }

    /**
     * Retries checkout with the stored decoded info.
     */
    fun retryCheckout(screenEvent: (ScreenEvent) -> Unit) {
        // Precondition: without decoded info there is nothing to send, so the error state is set
        // and no retry loading is shown.
        if (getDecodedInfo() == null) {
            logger.w(
                TAG,
                message = "Attempt to retry checkout without an end transaction number",
            )
            screenState.update { it.withCheckoutError() }
            return
        }
        screenState.update { it.withRetryLoading() }
        viewModelScope.launch {
            // The decoded info is read again inside the coroutine; the `!!` relies on it still
            // being stored since the check above.
            when (val result = checkoutShop(getDecodedInfo()!!)) {
                is Result2.Success -> handleCheckoutSuccess(result.value)
                is Result2.Failure -> handleCheckoutFailure(result.error, screenEvent)
            }
            // Runs after the handlers have set their state. For an already-processed checkout, the
            // status fetch runs in its own coroutine and can finish after this line.
            screenState.update { it.withoutLoading() }
        }
    }

    /**
     * Checks shop status to determine whether a rescan is required.
     */
    fun checkRescanRequired(screenEvent: (ScreenEvent) -> Unit) {
        // Uses handleShopStatusForRetry, which also handles SCANNING. A failed fetch goes to
        // setCheckoutError, and the loading flag is cleared with withoutRescanRequiredLoading
        // rather than withoutLoading.
        screenState.update { it.withRescanRequiredLoading() }
        viewModelScope.launch {
            when (val shopStatusResult = getShopStatusInfo()) {
                is Result2.Success ->
                    handleShopStatusForRetry(
                        shopStatusResult.value,
                        screenEvent,
                    )
                is Result2.Failure -> setCheckoutError(shopStatusResult.error)
            }
            screenState.update { it.withoutRescanRequiredLoading() }
        }
    }

    /**
     * Starts a new shop after completing the current one.
     * Emits a new shop event if the shop is complete, otherwise reports the shop status.
     */
    fun startNewShop(screenEvent: (ScreenEvent) -> Unit) {
        screenState.update { it.withNewShopLoading() }
        // The completed-shop event is tracked before the status is known, so it is sent even when
        // the shop turns out not to be complete.
        trackCompletedShop()
        viewModelScope.launch {
            val shopStatus =
                when (val result = getShopStatusInfo()) {
                    is Result2.Success -> result.value
                    is Result2.Failure -> {
                        logger.logError(
                            TAG,
                            result.error,
                            "Failed to fetch ShopStatusInfo from startNewShop",
                        )
                        null
                    }
                }
            if (shopStatus != null) {
                logger.v(
                    TAG,
                    message = "Attempt to start new shop with shopStatusInfo:$shopStatus",
                )
                // Only a COMPLETE shop emits NewShop on the shared flow. Any other status is
                // reported through ExitWith with the status only, and a failed fetch sends NoShop.
                when (shopStatus.status()) {
                    ShopStatus.COMPLETE -> checkoutEvents.emit(CheckoutEvent.NewShop)
                    else -> {
                        screenEvent(
                            ScreenEvent.ExitWith(shopStatus.status()),
                        )
                    }
                }
            } else {
                screenEvent(ScreenEvent.NoShop)
            }
            screenState.update { it.withoutLoading() }
        }
    }

    /**
     * Runs on the IO dispatcher and stops only through cancel() below or when viewModelScope is
     * cancelled. On the first run it waits 4 s, checks, then waits 4 s between checks, so checks
     * come at about 4 s, 8 s, 12 s plus call time. While the state is not ready to complete, each
     * round only waits.
     */
    private fun pollCheckoutState() {
        viewModelScope.launch(
            dispatcherProvider.io(),
        ) {
            while (true) {
                // Delay only before the first check
                if (rescanStarted.getAndSet(false)) {
                    delay(4_000)
                }

                // Poll the shop status while the checkout is ready to complete and stop once it is complete
                if (screenState.value.readyToComplete() != null) {
                    if (pollShopStatusIsComplete()) {
                        screenState.update { it.withComplete() }
                        // cancel() cancels this coroutine; the delay below then throws
                        // CancellationException and the loop ends there.
                        cancel()
                    }
                }

                delay(4_000)
            }
        }
    }

    /**
     * Tracks completion of a shop.
     */
    fun trackCompletedShop() {
        spgStartNewShopEventTracker.track(
            StartNewShopTracker.Event("After Completing a Shop"),
        )
    }

    /**
     * Read-only view of the one-shot events; see the drop rule on checkoutEvents.
     */
    fun getCheckoutEvents(): SharedFlow<CheckoutEvent> = checkoutEventsFlow

    /**
     * Read-only view of the screen state, for the UI to collect.
     */
    fun getScreenStateFlow(): StateFlow<GetTrolleyEstimatedItemTotals> = screenStateFlow

    /**
     * Reads the current state value synchronously, without suspending.
     */
    fun hasPendingState(): Boolean = screenState.value.isPending()

    /**
     * Clears the decoded info from the saved state.
     */
    private fun clearDecodedInfo() {
        // Storing null makes getDecodedInfo return null afterwards, which switches checkoutShop to
        // the cached-shop path.
        savedStateHandle.set<String>("DECODED_INFO", null)
    }

    private fun getDecodedInfo() = savedStateHandle.get<String>("DECODED_INFO")

    companion object {
        private const val TAG = "CompleteShopComposeViewModel"
    }
}
