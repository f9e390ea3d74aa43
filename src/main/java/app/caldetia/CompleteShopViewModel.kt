/*
 * Drives the screen shown after a shop checkout. It turns checkout attempts and shop status
 * lookups into an immutable CompleteShopScreenState and one-off ExitAction effects. Public entry
 * points such as onCheckout, onCheckoutRetry, checkRescanComplete, checkPaymentStatus and
 * onExitCaldeTia first set a loading variant of the state, then launch in viewModelScope and fetch
 * or submit through the use cases. The returned CaldeTiaShopStatus or exception goes to private
 * handlers that update screenStateMutable, emit to effectsMutable or call the caller's screenEvent
 * callback. startMonitoring polls the status every four seconds while a ready-to-pay state is
 * shown, and the checkout start time is kept in SavedStateHandle so the one-hour timeout check
 * survives recreation.
 */
package app.caldetia

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics13.BeginCheckoutEvent
import app.analytics13.BeginCheckoutEvent.CheckoutItem
import app.analytics13.BeginCheckoutEvent.CheckoutItemsEvent
import app.analytics13.ViewCompletedShopEvent
import app.analytics13.ViewCompletedShopEvent.ViewLocationEvent
import app.analytics3.BranchShopUserProperties
import app.analytics7.AnalyticsTracker
import app.barcode2.BarcodeRequest
import app.dispatch.DispatcherProvider
import app.eligibility.AccountLockChecker
import app.error.ErrorState
import app.result.getValueOrNull
import app.result.requireValue
import app.caldetia.completeshop.CompleteShopScreenState
import app.caldetia.completeshop.ExitAction
import app.caldetia.completeshop.CaldeTiaState
import app.shop.usecases.ClearShopUseCase
import app.shop.usecases.GetBranchIdUseCase
import app.shop.usecases.GetEndOfTransactionBarcodeUseCase
import app.shop.usecases.GetShopIdUseCase
import com.google.zxing.BarcodeFormat
import com.alrato.caldetia.domain.exceptions.CaldeTiaCheckoutProcessedException
import com.alrato.caldetia.domain.exceptions.CaldeTiaShopNotFoundException
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType
import com.alrato.caldetia.domain.models.shop.CaldeTiaShop
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatusInfo
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.sdk.shared.exceptions.NetworkException
import customer.usecase.PelveTraCheck
import customer.usecase.PelveTraRefresh
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import caldetia.barcode.BarcodeImageUseCase
import caldetia.barcode.BarcodeResult
import caldetia.barcode.CaldeTiaCheckoutUseCase
import caldetia.shop.CaldeTiaShopStatusFetcher
import valnolor.CaldeTiaExitEvent
import valnolor.CaldeTiaExitEvent.ExitWithLocationEvent
import shop.analytics.StartNewShopEvent
import shop.analytics.StartNewShopEvent.ClassificationEvent
import shop.events.QrRescanFailedEvent
import shop.events.SourceLocatedErrorEvent
import shop.events.UnexpectedShopStateEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * customerId is a function rather than a value, so it is read each time a rescan QR payload is
 * built, not once at construction.
 */
internal class CompleteShopViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutOrRestoreShop: CaldeTiaCheckoutUseCase,
    private val getRescanQrCode: BarcodeImageUseCase,
    private val getShopStatusInfo: CaldeTiaShopStatusFetcher,
    private val shouldRequestFeedback: PelveTraCheck,
    private val updateFeedbackRequestTime: PelveTraRefresh,
    private val clearShop: ClearShopUseCase,
    private val beginCheckoutEventTracker: BeginCheckoutEvent,
    private val viewCompletedShopEventTracker: ViewCompletedShopEvent,
    private val spgStartNewShopEventTracker: StartNewShopEvent,
    private val exitSpgEventTracker: CaldeTiaExitEvent,
    private val setStartShopUserProperties: BranchShopUserProperties,
    private val dispatcherProvider: DispatcherProvider,
    private val getShopId: GetShopIdUseCase,
    private val getCachedEndOfTransactionBarcode: GetEndOfTransactionBarcodeUseCase,
    private val isAccountLocked: AccountLockChecker,
    private val logger: Logger,
    val newRelicRecorder: AnalyticsTracker,
    private val getBranchId: GetBranchIdUseCase,
    val customerId: () -> Int,

) : ViewModel() {
    companion object {
        /**
         * Log tag passed to every logger call in this class.
         */
        private const val TAG = "CompleteShopViewModel"
        /**
         * Key under which checkoutStartTimestamp is stored in savedStateHandle.
         */
        private const val CHECKOUT_START_TIMESTAMP_KEY = "checkout_start_timestamp_key"
        /**
         * Key read by loadEndOfTransactionBarcode; when a barcode is stored here it takes priority
         * over the cached one.
         */
        private const val DECODED_INFO = "decoded_info"
    }

    /**
     * Starts true and is flipped by the first pollShopStatus call, so only the first polling run
     * of an instance waits the extra initial four seconds.
     */
    private val initialPeriodicCheckPending = AtomicBoolean(true)

    /**
     * Resolved on first access to the saved instant if one exists, otherwise to the current time.
     */
    private val checkoutStartTimestamp: Instant by lazy {
        savedStateHandle[CHECKOUT_START_TIMESTAMP_KEY] ?: Instant.now()
    }

    /**
     * Only changed through update with the with* copy helpers; consumers observe it read-only
     * through screenState.
     */
    private val screenStateMutable = MutableStateFlow(CompleteShopScreenState())
    val screenState = screenStateMutable.asStateFlow()
    /**
     * No replay or buffer is configured, so emit suspends until every current subscriber has taken
     * the value, and an ExitAction emitted while nothing collects effects is dropped.
     */
    private val effectsMutable = MutableSharedFlow<ExitAction>()
    val effects = effectsMutable.asSharedFlow()

    init {
        // Reading the lazy value here fixes the start time at construction and writes it back, so
        // a recreated instance reads the original start instead of taking a new one on the first
        // timeout check.
        savedStateHandle[CHECKOUT_START_TIMESTAMP_KEY] = checkoutStartTimestamp
    }

    /**
     * Records the request time as soon as the check says yes, before the result reaches the
     * screen, and returns that same answer to the caller.
     */
    private suspend fun maybeRequestFeedback(): Boolean {
        val shouldRequest = shouldRequestFeedback()
        if (shouldRequest) updateFeedbackRequestTime()
        return shouldRequest
    }

    private suspend fun recordShopStatusEvent(status: CaldeTiaShopStatus) {
        // Only cancelled, unfinished or unpaid statuses are recorded; all others pass silently.
        // The shop id is sent as null when it cannot be read.
        if (status.isCancelled() || status.isUnfinished() || status.isUnpaid()) {
            newRelicRecorder.recordEvent(
                UnexpectedShopStateEvent(
                    getShopId.getShopId().getValueOrNull()?.value,
                    status.name,
                ),
            )
        }
    }

    /**
     * Refreshes a screen that is stuck on the rescan-required prompt; any other state returns at
     * once without a network call.
     */
    private fun tryUpdateFromPendingRescan() {
        if (screenStateMutable.value.rescanRequired == null) return
        viewModelScope.launch {
            // A failed fetch is only logged and leaves the rescan prompt on screen.
            getShopStatusInfo.getShopStatus().fold(
                onFailure = {
                    logger.logError(
                        TAG,
                        it,
                        "Failed to get shop status info when trying to update from pending rescan",
                    )
                },
                onSuccess = { caldeTiaShopStatusInfo ->
                    logger.logDebug(
                        TAG,
                        message = "tryUpdateFromPendingRescan with shopStatusInfo:$caldeTiaShopStatusInfo",
                    )
                    with(caldeTiaShopStatusInfo.shopStatus) {
                        recordShopStatusEvent(this)
                        when (this) {
                            // COMPLETE and PAYING are the only statuses that move the screen
                            // forward from here; every other status is just logged.
                            CaldeTiaShopStatus.COMPLETE ->
                                screenStateMutable.update {
                                    it.withPaymentComplete(caldeTiaShopStatusInfo.transactionId?.value)
                                }

                            CaldeTiaShopStatus.PAYING ->
                                screenStateMutable.update {
                                    // loadEndOfTransactionBarcode suspends inside update, and
                                    // MutableStateFlow.update reruns its lambda if the state
                                    // changed meanwhile, which repeats the load; the same pattern
                                    // appears in the other PAYING branches.
                                    it.withReadyToPay(
                                        transactionId = caldeTiaShopStatusInfo.transactionId?.value,
                                        endOfTransactionBarcode = loadEndOfTransactionBarcode(),
                                    )
                                }

                            else ->
                                logger.logDebug(
                                    TAG,
                                    message = "Can't update from pending rescan with shop status: ${caldeTiaShopStatusInfo.shopStatus}",
                                )
                        }
                    }
                },
            )
        }
    }

    /**
     * Never returns normally. After an optional first wait it loops on the io dispatcher, checking
     * status only while readyToPay is set, until payment is seen as complete or the calling
     * coroutine is cancelled.
     */
    private suspend fun pollShopStatus() {
        withContext(dispatcherProvider.io()) {
            // getAndSet makes this wait happen once per instance. With a fresh instance the first
            // check comes after about four seconds, and each later check comes about four seconds
            // after the previous one ends, plus the fetch time.
            if (initialPeriodicCheckPending.getAndSet(false)) delay(4_000L)

            while (true) {
                // While no ready-to-pay state is shown the loop only sleeps, so polling starts by
                // itself once withReadyToPay has been applied.
                if (screenStateMutable.value.readyToPay != null) {
                    // A failed fetch becomes null, so one bad request is logged and the next
                    // iteration tries again.
                    val shopStatusInfo =
                        getShopStatusInfo.getShopStatus().fold(
                            onSuccess = { it },
                            onFailure = {
                                logger.logError(TAG, it, "GetShopStatus periodic check failed")
                                null
                            },
                        )
                    with(shopStatusInfo) {
                        // shopStatus is compared with == true because it may be null; a null
                        // status keeps polling.
                        if (this != null && shopStatus?.isPaymentComplete() == true) {
                            updateTransactionId(transactionId?.value)
                            // cancel targets the scope created by withContext, so the loop ends at
                            // the following delay, which is a cancellation point.
                            cancel()
                        }
                    }
                }
                delay(4_000L)
            }
        }
    }

    /**
     * Used by pollShopStatus; the other handlers call withPaymentComplete directly.
     */
    private fun updateTransactionId(transactionId: String?) =
        screenStateMutable.update {
            it.withPaymentComplete(transactionId)
        }

    private suspend fun loadEndOfTransactionBarcode(): EndOfTransactionBarcode {
        // A barcode held under DECODED_INFO in the saved state wins over the cached lookup.
        val decodedInfo: EndOfTransactionBarcode? = savedStateHandle[DECODED_INFO]

        // requireValue together with !! means a missing barcode throws instead of returning null,
        // and that exception propagates out of whichever coroutine called this.
        return decodedInfo ?: getCachedEndOfTransactionBarcode.getEndOfTransactionBarcode().requireValue()!!
    }

    /**
     * isRetrying changes only the shop-not-found path: a first checkout simply clears the error,
     * while a retry runs handleShopNotFound, which checks the account lock.
     */
    private fun handleCheckoutError(
        cause: Throwable,
        isRetrying: Boolean,
        screenEvent: (CaldeTiaState) -> Unit,
    ) {
        // An already processed checkout is not shown as an error. The current status is fetched
        // and routed through handleRetryCheckoutFailure instead.
        when (cause) {
            is CaldeTiaCheckoutProcessedException -> fetchAndHandleShopStatus(screenEvent)
            is CaldeTiaShopNotFoundException -> if (isRetrying) handleShopNotFound() else screenStateMutable.update { it.withErrorCleared() }
            else -> setCheckoutError(cause)
        }
    }

    private fun setCheckoutError(cause: Throwable) {
        logger.logError(TAG, cause, "Failed to checkout")

        // NetworkException maps to the payment-failed state; every other cause maps to the timeout
        // error.
        screenStateMutable.update { if (cause is NetworkException) it.withPaymentFailed() else it.withTimeoutError() }
    }

    /**
     * Puts the screen into rescan-required from a status lookup, when there is no CaldeTiaShop to
     * build the barcode from.
     */
    private suspend fun updateStateFromStatusInfo(shopStatusInfo: CaldeTiaShopStatusInfo) {
        val shopId =
            getShopId.getShopId().fold(
                onSuccess = { shopIdBox -> shopIdBox },
                onFailure = { exception ->
                    logger.logError(
                        TAG,
                        exception,
                        "Failed to get shopId to update screen to PENDING_RESCAN",
                    )
                    null
                },
            )

        // Without a shop id no rescan payload can be built, so the timeout error is shown instead.
        if (shopId == null) {
            screenStateMutable.update { it.withTimeoutError() }
            return
        }

        // The branch id is optional: a failed lookup gives null, which is used only in the failure
        // event of generateRescanQrCode.
        val branchId = getBranchId.getBranchId().getValueOrNull()?.value

        screenStateMutable.update {
            // The barcode lambda captures branchId, shopId and rescanId now but calls customerId()
            // each time it runs. A missing rescanId becomes an empty string in the payload.
            it.withRescanRequired(
                shopId = shopId.value,
                generateBarcode = { barcodeSize ->
                    generateRescanQrCode(
                        branchId = branchId,
                        customerId = customerId(),
                        shopId = shopId.value,
                        rescanId = shopStatusInfo.rescanId?.value.orEmpty(),
                        barcodeSize = barcodeSize,
                    )
                },
            )
        }
    }

    /**
     * The account lock decides the next screen: locked goes to Idle, while unlocked or a failed
     * lock check goes to Checkout.
     */
    private suspend fun checkAccountLocked(screenEvent: (CaldeTiaState) -> Unit) {
        isAccountLocked.isAccountLocked().fold(
            onSuccess = { isLocked ->
                if (isLocked) {
                    screenEvent(CaldeTiaState.Idle)
                } else {
                    screenEvent(CaldeTiaState.Checkout)
                }
            },
            onFailure = { screenEvent(CaldeTiaState.Checkout) },
        )
    }

    /**
     * Handles status fetch failures from onRetryStatusFetch: a missing shop goes through the
     * account lock check, and anything else shows the checkout error state.
     */
    private fun handleStatusFetchFailure(cause: Throwable) {
        when (cause) {
            is CaldeTiaShopNotFoundException -> handleShopNotFound()
            else -> setCheckoutError(cause)
        }
    }

    /**
     * Launches its own coroutine, so handleCheckoutError returns before the status arrives. A
     * failed fetch is shown like a failed checkout.
     */
    private fun fetchAndHandleShopStatus(screenEvent: (CaldeTiaState) -> Unit) {
        viewModelScope.launch {
            getShopStatusInfo.getShopStatus().fold(
                onSuccess = { handleRetryCheckoutFailure(it, screenEvent) },
                onFailure = { setCheckoutError(it) },
            )
        }
    }

    /**
     * The lock check runs inside the update lambda. A locked account sees the server error, an
     * unlocked one gets the error cleared, and a failed lock check shows the network error.
     */
    private fun handleShopNotFound() {
        logger.logDebug(TAG, message = "Shop not found on check out")

        viewModelScope.launch {
            screenStateMutable.update { s ->
                isAccountLocked.isAccountLocked().fold(
                    onSuccess = { isLocked ->
                        if (isLocked) {
                            s.withServerError()
                        } else {
                            s.withErrorCleared()
                        }
                    },
                    onFailure = { s.withNetworkError() },
                )
            }
        }
    }

    /**
     * Logs first, then, for a missing shop, checks the account lock in a new coroutine. Locked
     * shows the server error, unlocked leaves through the SkipFeedback effect, and a failed check
     * shows the network error. Any other cause sends Closed to the caller.
     */
    private fun handleStartNewShopFailure(
        cause: Throwable,
        screenEvent: (CaldeTiaState) -> Unit,
    ) {
        logger.logError(
            TAG,
            cause,
            "Failed to fetch ShopStatusInfo from startNewShop",
        )
        when (cause) {
            is CaldeTiaShopNotFoundException -> {
                viewModelScope.launch {
                    isAccountLocked.isAccountLocked().fold(
                        onSuccess = {
                            if (it) {
                                screenStateMutable.update { s ->
                                    s.withServerError()
                                }
                            } else {
                                effectsMutable.emit(ExitAction.SkipFeedback)
                            }
                        },
                        onFailure = {
                            screenStateMutable.update { s ->
                                s.withNetworkError()
                            }
                        },
                    )
                }
            }

            else -> screenEvent(CaldeTiaState.Closed)
        }
    }

    /**
     * The checkout analytics event is sent before the status is examined, so it fires on every
     * successful checkout, including those with an unexpected status.
     */
    private suspend fun handleSuccessfulCheckout(shop: CaldeTiaShop) {
        logger.logDebug(TAG, message = "Checkout successful with shopStatus:${shop.shopStatus}")
        trackCheckoutCompleted(shop.transactionId?.value, shop.trolley)
        when (shop.shopStatus) {
            CaldeTiaShopStatus.COMPLETE -> {
                screenStateMutable.update { it.withPaymentComplete(shop.transactionId?.value) }
            }
            CaldeTiaShopStatus.PENDING_RESCAN -> {
                screenStateMutable.update {
                    // The bitmap generator here comes from ShopBitmapLambda built from the
                    // returned shop and this view model. updateStateFromStatusInfo instead builds
                    // it from the status info.
                    it.withRescanRequired(
                        shop.shopId.value,
                        ShopBitmapLambda(shop, this)::invoke,
                    )
                }
                viewCompletedShopEventTracker.track(
                    ViewLocationEvent(
                        ViewCompletedShopEvent.InlineLabel.Labels.rescanRequired,
                    ),
                )
            }
            CaldeTiaShopStatus.PAYING -> {
                // Loaded once before update, so the same barcode feeds both the screen state and
                // the analytics label below.
                val endOfTransactionBarcode = loadEndOfTransactionBarcode()
                screenStateMutable.update {
                    it.withReadyToPay(
                        transactionId = shop.transactionId?.value,
                        endOfTransactionBarcode = endOfTransactionBarcode,
                    )
                }
                // Generic and regular barcodes report different view labels.
                val label =
                    when (endOfTransactionBarcode.type) {
                        EndOfTransactionBarcodeType.GENERIC -> ViewCompletedShopEvent.InlineLabel.Labels.readyToCompleteGenericEotb
                        EndOfTransactionBarcodeType.REGULAR -> ViewCompletedShopEvent.InlineLabel.Labels.readyToComplete
                    }
                viewCompletedShopEventTracker.track(
                    ViewLocationEvent(
                        label,
                    ),
                )
            }
            else ->
                newRelicRecorder.recordEvent(
                    SourceLocatedErrorEvent(
                        "Shop status not valid on a successful checkout: ${shop.shopStatus}",
                        CompleteShopViewModel::class.simpleName.toString(),
                        "handleSuccessfulCheckout",
                        "140",
                    ),
                )
        }
    }

    /**
     * Routes a status fetched after a CaldeTiaCheckoutProcessedException. COMPLETE, PENDING_RESCAN
     * and PAYING update the screen, and any other status sends Default to the caller.
     */
    private suspend fun handleRetryCheckoutFailure(
        shopStatusInfo: CaldeTiaShopStatusInfo,
        screenEvent: (CaldeTiaState) -> Unit,
    ) {
        logger.logDebug(
            TAG,
            message = "Succeeded to getShopStatusInfo from retry checkout failure: $shopStatusInfo",
        )
        recordShopStatusEvent(shopStatusInfo.shopStatus)

        when (shopStatusInfo.shopStatus) {
            CaldeTiaShopStatus.COMPLETE -> {
                screenStateMutable.update { it.withPaymentComplete(shopStatusInfo.transactionId?.value) }
            }
            CaldeTiaShopStatus.PENDING_RESCAN -> {
                updateStateFromStatusInfo(shopStatusInfo)
            }
            CaldeTiaShopStatus.PAYING -> {
                screenStateMutable.update {
                    it.withReadyToPay(
                        transactionId = shopStatusInfo.transactionId?.value,
                        endOfTransactionBarcode = loadEndOfTransactionBarcode(),
                    )
                }
            }
            else -> screenEvent(CaldeTiaState.Default)
        }
    }

    /**
     * Works like handleRetryCheckoutFailure, except that SCANNING emits the ViewReceipt effect
     * instead of sending Default, and nothing is logged on entry.
     */
    private suspend fun handleRetryCheckoutResult(
        shopStatusInfo: CaldeTiaShopStatusInfo,
        screenEvent: (CaldeTiaState) -> Unit,
    ) {
        recordShopStatusEvent(shopStatusInfo.shopStatus)

        when (shopStatusInfo.shopStatus) {
            CaldeTiaShopStatus.PAYING ->
                screenStateMutable.update { s ->
                    s.withReadyToPay(
                        transactionId = shopStatusInfo.transactionId?.value,
                        endOfTransactionBarcode = loadEndOfTransactionBarcode(),
                    )
                }

            // Falls back to the timeout error if the shop id cannot be read.
            CaldeTiaShopStatus.PENDING_RESCAN -> updateStateFromStatusInfo(shopStatusInfo)
            CaldeTiaShopStatus.COMPLETE -> screenStateMutable.update { s ->
                s.withPaymentComplete(transactionId = shopStatusInfo.transactionId?.value)
            }

            CaldeTiaShopStatus.SCANNING -> effectsMutable.emit(ExitAction.ViewReceipt)
            else -> screenEvent(CaldeTiaState.Default)
        }
    }

    /**
     * Records the feedback request time, then navigates home through the GoHome effect; the
     * returned Job lets the caller wait for or cancel this.
     */
    fun requestFeedback(): Job =
        viewModelScope.launch {
            updateFeedbackRequestTime()
            effectsMutable.emit(ExitAction.GoHome)
        }

    /**
     * Chooses the action from the current error. NoInternet and GenericError retry the status
     * fetch, AccountLocked and Timeout go to Starting, ServerTimeout finishes, and no error or any
     * other kind takes the normal exit path.
     */
    fun handleShopState(screenEvent: (CaldeTiaState) -> Unit) {
        (
            when (screenStateMutable.value.errorState) {
                is ErrorState.NoInternet, is ErrorState.GenericError -> { onRetryStatusFetch(screenEvent) }
                is ErrorState.AccountLocked, is ErrorState.Timeout -> { onShopUnavailable(screenEvent) }
                is ErrorState.ServerTimeout -> { screenEvent(CaldeTiaState.Finished) }
                else -> { onExitCaldeTia(screenEvent) }
            }
        )
    }

    /**
     * First checkout attempt. Full-screen loading is set before the coroutine starts, and unlike
     * onCheckoutRetry no withAllEnabled reset follows, so the loading state is left for the result
     * handlers to replace.
     */
    fun onCheckout(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withFullScreenLoading() }

        viewModelScope.launch {
            // If no barcode can be loaded this throws, and checkout is not attempted.
            val endOfTransactionBarcode = loadEndOfTransactionBarcode()
            checkoutOrRestoreShop
                .checkoutIfEligible(endOfTransactionBarcode)
                .fold(
                    onSuccess = { shop -> handleSuccessfulCheckout(shop = shop) },
                    onFailure = { cause ->
                        handleCheckoutError(
                            cause = cause,
                            isRetrying = false,
                            screenEvent = screenEvent,
                        )
                    },
                )
        }
    }

    /**
     * Same checkout call as onCheckout, but with the rescan-complete loading state and isRetrying
     * set to true.
     */
    fun onCheckoutRetry(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withRescanCompleteLoading() }

        viewModelScope.launch {
            val endOfTransactionBarcode = loadEndOfTransactionBarcode()
            checkoutOrRestoreShop
                .checkoutIfEligible(endOfTransactionBarcode)
                .fold(
                    onSuccess = { shop -> handleSuccessfulCheckout(shop = shop) },
                    onFailure = { cause ->
                        handleCheckoutError(
                            cause = cause,
                            isRetrying = true,
                            screenEvent = screenEvent,
                        )
                    },
                )

            // Runs once the fold finishes. fetchAndHandleShopStatus and handleShopNotFound launch
            // coroutines of their own, so their updates may land after this reset.
            screenStateMutable.update { it.withAllEnabled() }
        }
    }

    /**
     * Retries the status lookup after an error and resets the state with copyWithDefaults when the
     * handler returns. Work that handleShopNotFound launches separately may finish later.
     */
    fun onRetryStatusFetch(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withLoadingOverlay() }

        viewModelScope.launch {
            getShopStatusInfo.getShopStatus().fold(
                onSuccess = { statusInfo -> handleRetryCheckoutResult(statusInfo, screenEvent) },
                onFailure = { cause -> handleStatusFetchFailure(cause) },
            )

            screenStateMutable.update { it.copyWithDefaults() }
        }
    }

    /**
     * Clears the image cache held by getRescanQrCode when the view model is cleared.
     */
    override fun onCleared() {
        getRescanQrCode.clearCache()
        super.onCleared()
    }

    /**
     * Called when starting a new shop from the completed screen. The new-shop analytics event
     * fires before the status fetch; COMPLETE leaves through SubmitFeedback, and any other status
     * is mapped by CaldeTiaState.forStatus for the caller.
     */
    fun checkPaymentStatus(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withStartNewShopLoading() }

        trackAfterCompletingShop()

        viewModelScope.launch {
            getShopStatusInfo.getShopStatus().fold(
                onSuccess = { caldeTiaShopStatusInfo ->
                    with(caldeTiaShopStatusInfo.shopStatus) {
                        recordShopStatusEvent(this)
                        when (this) {
                            CaldeTiaShopStatus.COMPLETE -> {
                                effectsMutable.emit(ExitAction.SubmitFeedback)
                            }
                            else -> screenEvent(CaldeTiaState.forStatus(this))
                        }
                    }
                },
                onFailure = { cause -> handleStartNewShopFailure(cause, screenEvent) },
            )
            // Runs after both branches. handleStartNewShopFailure launches its lock check
            // separately, so its updates can arrive after this reset.
            screenStateMutable.update { it.withAllEnabled() }
        }
    }

    /**
     * Leaves without feedback, tracking the same new-shop event as checkPaymentStatus.
     */
    fun onScanAgain() {
        trackAfterCompletingShop()
        viewModelScope.launch {
            effectsMutable.emit(ExitAction.SkipFeedback)
        }
    }

    /**
     * Builds a begin-checkout event from the trolley totals and lines. It uses the currency code
     * name and estimated total amount, and for each line its number, title, price as a Double
     * (null when missing), quantity as a Long and product type name.
     */
    fun trackCheckoutCompleted(
        transactionId: String?,
        caldeTiaShopTrolley: CaldeTiaShopTrolley,
    ) {
        beginCheckoutEventTracker.track(
            CheckoutItemsEvent(
                transactionId = transactionId,
                currency = caldeTiaShopTrolley.totals.totalEstimatedCost.currencyCode.name,
                value = caldeTiaShopTrolley.totals.totalEstimatedCost.amount,
                items = caldeTiaShopTrolley.items.map { item ->
                    CheckoutItem(
                        itemId = item.lineNumber.value,
                        name = item.title,
                        price = item.price?.amount?.toDouble(),
                        quantity = item.quantity.amount.toLong(),
                        itemVariant = item.productType.name,
                    )
                },
            ),
        )
    }

    /**
     * Picks one exit label by precedence: a generic ready-to-pay barcode, then a regular one, then
     * rescan required, then payment complete. A state with both a regular barcode and
     * paymentComplete gives "Checkout 'Ready to Complete'", and if nothing matches, no event is
     * tracked.
     */
    fun trackCompleteShopScreen(completeShopScreenState: CompleteShopScreenState) {
        val screenState =
            when {
                completeShopScreenState.readyToPay?.endOfTransactionBarcode?.type == EndOfTransactionBarcodeType.GENERIC -> "Checkout 'Ready to Complete' - Generic EOTB"
                completeShopScreenState.readyToPay?.endOfTransactionBarcode?.type == EndOfTransactionBarcodeType.REGULAR -> "Checkout 'Ready to Complete'"
                completeShopScreenState.rescanRequired != null -> "Rescan Required Prompt"
                completeShopScreenState.paymentComplete != null -> "Checkout 'Payment Complete'"
                else -> null
            }
        screenState?.let { exitSpgEventTracker.track(ExitWithLocationEvent(it)) }
    }

    fun trackAfterCompletingShop() {
        spgStartNewShopEventTracker.track(ClassificationEvent("After Completing a Shop"))
    }

    /**
     * tryUpdateFromPendingRescan only launches and returns, so both checks run together.
     * pollShopStatus then suspends until cancelled, so the caller must run this in a coroutine it
     * can cancel.
     */
    suspend fun startMonitoring() {
        tryUpdateFromPendingRescan()
        pollShopStatus()
    }

    /**
     * Ignores the current state and always sends Starting.
     */
    fun onShopUnavailable(screenEvent: (CaldeTiaState) -> Unit) {
        screenEvent(CaldeTiaState.Starting)
    }

    /**
     * Renders a square QR code of barcodeSize pixels per side. On Unavailable it records a
     * QrRescanFailedEvent with the branch and rescan ids, logs, and returns null, so the screen
     * must cope with a missing bitmap.
     */
    suspend fun generateRescanQrCode(
        branchId: String?,
        customerId: Int,
        shopId: String,
        rescanId: String,
        barcodeSize: Int,
    ): Bitmap? {
        val data =
            buildRescanQrPayload(
                customerId = customerId,
                shopId = shopId,
                rescanId = rescanId,
            )

        val qrRequest =
            BarcodeRequest(
                codeData = data,
                format = BarcodeFormat.QR_CODE,
                width = barcodeSize,
                height = barcodeSize,
            )

        return when (val result = getRescanQrCode.loadBarcodeImage(qrRequest)) {
            is BarcodeResult.Success -> {
                result.bitmap
            }

            is BarcodeResult.Unavailable -> {
                newRelicRecorder.recordEvent(QrRescanFailedEvent(branchId = branchId, rescanId = rescanId))
                logger.logError(TAG, message = "\ud83d\udca5 Barcode generation failed \ud83d\udca5")
                null
            }
        }
    }

    /**
     * Builds a tab-indented JSON-style object with all three values quoted as strings. For
     * customerId 7, shopId S1 and rescanId R2 the lines are "customerId": "7", then "shopId":
     * "S1", then "rescanId": "R2" with no trailing comma, between braces.
     */
    fun buildRescanQrPayload(
        customerId: Int,
        shopId: String,
        rescanId: String,
    ): String {
        val customerIdLine = "\t\"customerId\": \"$customerId\",\n"
        val shopIdLine = "\t\"shopId\": \"$shopId\",\n"
        val rescanLine = "\t\"rescanId\": \"$rescanId\"\n"
        val data = "{\n$customerIdLine$shopIdLine$rescanLine}"
        return data
    }

    // True once more than an hour has passed since the checkout started
    fun isCheckoutTimedOut(): Boolean = Duration.between(checkoutStartTimestamp, Instant.now()).toMillis() > 3_600_000L

    /**
     * Checks whether the rescan is done. PENDING_RESCAN sends PendingRescan, PAYING and COMPLETE
     * update the screen, and other statuses send Default.
     */
    fun checkRescanComplete(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withRetryLoading() }

        viewModelScope.launch {
            // On failure, a missing shop goes through checkAccountLocked, a NetworkException sends
            // Basket, and anything else sends Scanning.
            getShopStatusInfo.getShopStatus().fold(
                onSuccess = { shopStatusInfo ->
                    logger.logDebug(TAG, message = "checkRescanComplete with shopStatusInfo:$shopStatusInfo")
                    with(shopStatusInfo.shopStatus) {
                        recordShopStatusEvent(this)
                        when (this) {
                            CaldeTiaShopStatus.PENDING_RESCAN -> screenEvent(CaldeTiaState.PendingRescan)
                            CaldeTiaShopStatus.PAYING ->
                                screenStateMutable.update {
                                    it.withReadyToPay(
                                        transactionId = shopStatusInfo.transactionId?.value,
                                        endOfTransactionBarcode = loadEndOfTransactionBarcode(),
                                    )
                                }

                            CaldeTiaShopStatus.COMPLETE ->
                                screenStateMutable.update {
                                    it.withPaymentComplete(
                                        transactionId = shopStatusInfo.transactionId?.value,
                                    )
                                }

                            else -> screenEvent(CaldeTiaState.Default)
                        }
                    }
                },
                onFailure = {
                    logger.logError(TAG, it, "Failed to get shopStatusInfo from checkRescanComplete")
                    when (it) {
                        is CaldeTiaShopNotFoundException -> checkAccountLocked(screenEvent)
                        is NetworkException -> screenEvent(CaldeTiaState.Basket)
                        else -> screenEvent(CaldeTiaState.Scanning)
                    }
                },
            )
            // Applied after either branch, so the retry loading is cleared whatever the outcome.
            screenStateMutable.update { it.withAllEnabled() }
        }
    }

    /**
     * User properties are reset at once, but the shop is cleared later in a coroutine and may not
     * be cleared yet when this returns.
     */
    fun onCheckoutCancelled() {
        setStartShopUserProperties.reset()
        viewModelScope.launch {
            clearShop.invoke()
        }
    }

    /**
     * Sets exit loading, then tracks the exit label from the state as it is after that update.
     */
    fun onExitCaldeTia(screenEvent: (CaldeTiaState) -> Unit) {
        screenStateMutable.update { it.withExitLoading() }
        trackCompleteShopScreen(screenStateMutable.value)

        viewModelScope.launch {
            // On failure, a missing shop sends Finished and any other error sends Unknown.
            getShopStatusInfo.getShopStatus().fold(
                onSuccess = { caldeTiaShopStatusInfo ->
                    logger.logDebug(
                        TAG,
                        message = "Attempt to exit from CaldeTia with shopStatusInfo:$caldeTiaShopStatusInfo",
                    )
                    with(caldeTiaShopStatusInfo.shopStatus) {
                        recordShopStatusEvent(this)
                        // maybeRequestFeedback runs before forStatus, so the feedback request time
                        // is stored whenever it returns true, whatever state the status leads to.
                        screenEvent(
                            CaldeTiaState.forStatus(
                                this,
                                maybeRequestFeedback(),
                            ),
                        )
                    }
                },
                onFailure = { cause ->
                    logger.logError(TAG, cause, "Failed to fetch ShopStatusInfo from exitCaldeTia")
                    when (cause) {
                        is CaldeTiaShopNotFoundException -> screenEvent(CaldeTiaState.Finished)
                        else -> screenEvent(CaldeTiaState.Unknown)
                    }
                },
            )
            // Re-enables the screen after either branch has sent its event.
            screenStateMutable.update { it.withAllEnabled() }
        }
    }
}
