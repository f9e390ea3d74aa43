/*
 * Turns checkout updates into bottom-sheet display state and runs the melbeLio and cancel use
 * cases for an order. Checkout emissions pass a null and duplicate filter, then only submitted,
 * amending checkouts reach uiState, which formats the slot date, times, address and cut-off text.
 * Each command runs its use case on the IO dispatcher, switches to main for success handling, and
 * sends any failure to a CoroutineExceptionHandler. Outcomes go to stateSubject as OperationResult
 * values, some failures also post a FailureReason to errorState, and success paths can send
 * analytics events.
 */
package melbelio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calnetec.MelbeLioBottomSheetState
import app.calnetec.MelbeLioCutOffText
import app.lanbevan.MelbeLioUseCase
import app.lanbevan.CancelMelbeLioUseCase
import app.browse.error.BrowseException
import app.datetime.DateFormatterUtils
import app.dispatch.DefaultDispatcherProvider
import app.formatting.SlotAddressFormatter
import app.order.error.FailureReason
import app.order.model.OperationResult
import app.order3.OrderId
import app.order3.TransactionIdNavArgs
import app.service.TrolleyRepository
import app.slot.booking.CheckoutStateFlow
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.usecases.state.FentaRenException
import com.alrato.sdk.services.orders.error.OrderServiceException
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import orderevents.AbandonOrderAmendEvent
import orderevents.BeginOrderAmendEvent
import cyrinia.ClickChangeSlotEvent

class MelbeLioViewModel(
    trolleyRepository: TrolleyRepository,
    getSlotData: CheckoutStateFlow,
    private val dispatchers: DefaultDispatcherProvider,
    private val melbeLio: MelbeLioUseCase,
    private val cancelMelbeLio: CancelMelbeLioUseCase,
    private val orderCutOffTextHelper: MelbeLioCutOffText,
    private val beginMelbeLioEventTracker: BeginOrderAmendEvent,
    private val cancelMelbeLioEventTracker: AbandonOrderAmendEvent,
    private val changeSlotClickEventTracker: ClickChangeSlotEvent,
    private val logger: Logger,
) : ViewModel(), MelbeLioActions {

    /**
     * Hot subject with no replay: a subscriber that arrives after a result was sent does not
     * receive it.
     */
    override val stateSubject = PublishSubject.create<OperationResult>()

    override val errorState = MutableLiveData<FailureReason>()

    /**
     * Passes the repository's updating stream through unchanged.
     */
    override val amendAllowed = trolleyRepository.observeIsUpdating()

    /**
     * Drops null checkouts and any checkout equal to the one just before it, so repeated emissions
     * do not rebuild the UI state.
     */
    private val slotFlow = getSlotData.observeCheckout().filterNotNull().distinctUntilChanged()

    private val validSlots = flow {
        slotFlow.collect {
            // Checkouts that fail either check are skipped, not mapped to an empty state, so
            // uiState keeps showing the last valid value.
            if (it.isAmending() && it.isCheckoutSubmitted()) {
                emit(it)
            }
        }
    }

    /**
     * The default state shows until the first valid checkout arrives. With WhileSubscribed(),
     * upstream collection stops when the last collector leaves and restarts with the next one.
     */
    override val uiState = flow {
        validSlots.collect { checkout ->
            val slot = checkout.slotInfoEntity
            val addresses = checkout.addressList
            val checkoutState = checkout.checkoutState
            val trolley = checkout.trolleyEntity
            val slotDate = DateFormatterUtils.run { slot.slotDate.parseLocalDate() }
            val (address, postcode) = getSlotAddressAndPostcode(slot, addresses)
            val hasFreshTrolley = trolley.contentsType.isMixedOrEntertaining()
            val cutOffText = orderCutOffTextHelper.bottomSheetCutOffText(slot, hasFreshTrolley)
            val slotDateText = DateFormatterUtils.formatLocalDate(slotDate, "EEEE d MMM")
            // Start and end times must be non-null here, and a null value throws.
            val slotStartTime = slot.slotStartTime!!
            // The start uses pattern h and the end uses ha, so only the end carries the AM/PM
            // marker. For example, a 14:00:00 to 15:00:00 slot gives 2 and 3PM.
            val slotStartTimeText = DateFormatterUtils.extractDateInfo(slotStartTime, "HH:mm:ss", "h")
            val slotEndTime = slot.slotEndTime!!
            val slotEndTimeText = DateFormatterUtils.extractDateInfo(slotEndTime, "HH:mm:ss", "ha")
            val expireDate = getAmendExpireText(slot.melbeLioCutOff, slot.slotExpiryTime)
            val isCollection = slot.slotType.isCollection
            val rules = trolley.slotChangeable
            val enableCheckout = checkoutState.canCheckout()
            val trolleyRefreshing = checkoutState.isTrolleyRefreshing

            emit(
                MelbeLioBottomSheetState(
                    cutOff = cutOffText,
                    slotDate = slotDateText,
                    slotStartTime = slotStartTimeText,
                    slotEndTime = slotEndTimeText,
                    slotExpireDate = expireDate,
                    address = address,
                    postcode = postcode,
                    isCollection = isCollection,
                    canChangeSlot = rules,
                    canCheckout = enableCheckout,
                    isTrolleyRefreshing = trolleyRefreshing,
                )
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = MelbeLioBottomSheetState(),
    )

    /**
     * Picks the formatter by slot type. A collection slot uses its own name and postcode, and any
     * other slot is matched against the checkout's address list.
     */
    private fun getSlotAddressAndPostcode(
        slot: CachedSlotInfo,
        addresses: List<CachedAddress>,
        ): Pair<String, String> =
        if (slot.slotType.isCollection) {
            SlotAddressFormatter.getSlotNameAndPostcode(slot)
        } else {
            SlotAddressFormatter.getSlotAddressAndPostcode(slot, addresses)
        }

    /**
     * Returns the slot expiry as h:mma text only when both timestamps are present and the cut-off
     * falls on a different day from the expiry. A same-day cut-off or any null input returns null.
     * Both strings must match the UTC pattern below.
     */
    private fun getAmendExpireText(amendExpiry: String?, slotExpiryTime: String?): String? {
        var date: String? = null
        if (amendExpiry != null && slotExpiryTime != null) {
            val parsedCutoff = DateFormatterUtils.parseLocalDateWithFormat(amendExpiry, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val parsedSlotExpiry = DateFormatterUtils.parseLocalDateWithFormat(slotExpiryTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            if (DateFormatterUtils.isDifferentDay(parsedCutoff, parsedSlotExpiry)) {
                date = DateFormatterUtils.extractInstantInfo(slotExpiryTime, "h:mma")
            }
        }
        return date
    }

    /**
     * Always publishes a failed initiation. It posts to errorState only for exceptions other than
     * BrowseException and FentaRenException, so those two reach the UI only through stateSubject.
     */
    private fun onAmendError(throwable: Throwable) {
        logger.logError(TAG, throwable, "💥 Initiating amend order 💥")
        stateSubject.onNext(OperationResult.initiated(false))
        if (throwable !is BrowseException && throwable !is FentaRenException) {
            onError(throwable)
        }
    }

    private fun onAmendComplete(orderId: String) {
        stateSubject.onNext(OperationResult.initiated(true))
        beginMelbeLioEventTracker.track(TransactionIdNavArgs(OrderId.of(orderId)))
    }

    /**
     * Unlike the amend path, every cancel failure is also posted to errorState.
     */
    private fun onCancelError(throwable: Throwable) {
        logger.logError(TAG, throwable, "Error cancelling amend order")
        stateSubject.onNext(OperationResult.cancelled(false))
        onError(throwable)
    }

    /**
     * Analytics is sent before the success result and can be suppressed by the caller. On amend
     * success the order is reversed, and the result is published first.
     */
    private fun onCancelComplete(orderId: String, trackToAnalytics: Boolean) {
        if (trackToAnalytics) {
            cancelMelbeLioEventTracker.track(TransactionIdNavArgs(OrderId.of(orderId)))
        }
        stateSubject.onNext(OperationResult.cancelled(true))
    }

    /**
     * postValue lets this run from the handler's worker thread. An OrderServiceException supplies
     * its own reason, and anything else becomes GENERIC.
     */
    private fun onError(throwable: Throwable) {
        errorState.postValue(
            if (throwable is OrderServiceException) {
                throwable.errorType
            } else {
                FailureReason.GENERIC
            }
        )
    }

    companion object {
        private const val TAG = "MelbeLioViewModel"
    }

    override fun trackChangeSlotClick() = changeSlotClickEventTracker.track()

    /**
     * Exceptions from the use case and from the success callback both go to exHandler. If
     * viewModelScope is cancelled first, neither callback runs.
     */
    override fun melbeLio(orderId: String) {
        val exHandler = CoroutineExceptionHandler { _, throwable ->
            onAmendError(throwable)
        }
        viewModelScope.launch(dispatchers.io() + exHandler) {
            melbeLio.melbeLio(orderId)
            // Success handling runs on the main dispatcher. The error handler has no such switch
            // and runs on whichever thread the failure surfaced.
            withContext(dispatchers.main()) {
                onAmendComplete(orderId)
            }
        }
    }

    override fun cancelMelbeLio(orderId: String, trackToAnalytics: Boolean) {
        val exHandler = CoroutineExceptionHandler { _, throwable ->
            onCancelError(throwable)
        }
        // Same structure as melbeLio: the use case runs on IO, success is handled on main, and
        // failures go to onCancelError.
        viewModelScope.launch(dispatchers.io() + exHandler) {
            cancelMelbeLio.cancelMelbeLio(orderId)
            withContext(dispatchers.main()) {
                onCancelComplete(orderId, trackToAnalytics)
            }
        }
    }
}
