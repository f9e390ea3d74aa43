package com.alrato.groceries.shared.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alrato.groceries.usecases.state.FentaRenException
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import com.alrato.sdk.services.customer.model.entities.SlotInfoEntity
import com.alrato.sdk.services.orders.error.OrderServiceException

import addresses.SlotAddressHelper
import amend.AmendOrder
import amend.CancelAmendOrder
import melbelio.MelbeLioUiState
import melbelio.OrderCutOffTextHelper
import contracts.AmendOrderViewModelContract
import dates.SlotDateFormatter
import dispatching.CoroutineDispatchers
import errors.OrderErrorType
import failures.AmendOrderException
import models.AmendOrderEvent
import models.SlotData
import slots.GetSlotData
import slottracking.ChangeSlotClickEventTracker
import tracking.BeginMelbeLioEventTracker
import tracking.CancelMelbeLioEventTracker
import trackingdata.OrderTrackingData
import trackingdata.TrackedOrder
import trolley.TrolleyRepository

import eu0.s

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MelbeLioViewModel(
    trolleyRepository: TrolleyRepository,
    getSlotData: GetSlotData,
    private val dispatchers: CoroutineDispatchers,
    private val melbeLio: AmendOrder,
    private val cancelMelbeLio: CancelAmendOrder,
    private val orderCutOffTextHelper: OrderCutOffTextHelper,
    private val beginMelbeLioEventTracker: BeginMelbeLioEventTracker,
    private val cancelMelbeLioEventTracker: CancelMelbeLioEventTracker,
    private val changeSlotClickEventTracker: ChangeSlotClickEventTracker,
    private val logger: Logger,
) : ViewModel(),
    AmendOrderViewModelContract {

    companion object {
        /**
         * Tag passed to every logger call in this class, so the amend and cancel failure logs can
         * be filtered together.
         */
        private const val TAG = "MelbeLioViewModel"
    }

    /**
     * Backing object for the public events property; the amend and cancel flows report their true
     * or false results through it on both success and failure.
     */
    private val eventSubject = ut0.b_2.u0<AmendOrderEvent>()
    /**
     * Only publishError writes here, and it is exposed read-side as errorState, so one error
     * reason is surfaced per failing call that reaches publishError.
     */
    private val mutableErrorState = MutableLiveData<OrderErrorType>()

    override val events get() = eventSubject
    override val hasTrolley = trolleyRepository.observeHasTrolley()
    override val errorState get() = mutableErrorState

    /**
     * Slot data is observed, dropped unless loaded and valid, then mapped to a screen state;
     * collection is tied to viewModelScope and readers see a default MelbeLioUiState until the
     * first accepted item arrives.
     */
    override val uiState: StateFlow<MelbeLioUiState> = UiStateMappingFlow(
        ValidOrderFilterFlow(
            getSlotData
                .observe()
                .s(),
        ),
        this,
    ).stateIn(viewModelScope, SharingStarted.d(), MelbeLioUiState())

    /**
     * The amend runs on the io dispatcher; if execute throws, the AmendErrorHandler receives the
     * exception and trackBeginAmend is skipped, so the success event and tracking only happen
     * after a completed amend.
     */
    override fun melbeLio(orderId: String) {
        val handler = AmendErrorHandler(
            model = this,
        )
        viewModelScope.launch(dispatchers.io() + handler) {
            melbeLio.execute(orderId)
            // Tracking and the success event are switched to the main dispatcher after the io work
            // finishes.
            withContext(dispatchers.main()) { trackBeginAmend(orderId) }
        }
    }

    /**
     * Mirrors melbeLio with its own handler; trackAnalytics only decides whether the cancel
     * tracker fires, while the success event is sent either way.
     */
    override fun cancelMelbeLio(
        orderId: String,
        trackAnalytics: Boolean,
    ) {
        val handler = CancelAmendErrorHandler(
            model = this,
        )
        viewModelScope.launch(dispatchers.io() + handler) {
            cancelMelbeLio.execute(orderId)
            withContext(dispatchers.main()) { handleCancelSuccess(orderId, trackAnalytics) }
        }
    }

    override fun onChangeSlotClick() {
        changeSlotClickEventTracker.track()
    }

    /**
     * Logs the failure and reports a false amend result; an AmendOrderException or
     * FentaRenException stops there, while any other cause also goes to publishError, so only
     * those two avoid setting an error state.
     */
    private fun handleAmendFailure(cause: Throwable) {
        logger.e(TAG, cause, "\uD83D\uDCA5 Initiating amend order \uD83D\uDCA5")
        events.d(AmendOrderEvent.amendResult(false))
        if (cause !is AmendOrderException && cause !is FentaRenException) publishError(cause)
    }

    private fun trackBeginAmend(orderId: String) {
        events.d(AmendOrderEvent.amendResult(true))
        beginMelbeLioEventTracker.track(
            OrderTrackingData(
                TrackedOrder.of(orderId),
                null,
            ),
        )
    }

    /**
     * Unlike the amend path, every cancel failure is published as an error, after the false cancel
     * result is reported.
     */
    private fun handleCancelFailure(cause: Throwable) {
        logger.e(TAG, cause, "Error cancelling amend order")
        events.d(AmendOrderEvent.cancelAmendResult(false))
        publishError(cause)
    }

    private fun handleCancelSuccess(
        orderId: String,
        shouldTrackAnalytics: Boolean,
    ) {
        // Tracking runs before the success event is sent.
        if (shouldTrackAnalytics) {
            cancelMelbeLioEventTracker.track(
                OrderTrackingData(
                    TrackedOrder.of(orderId),
                    null,
                ),
            )
        }
        events.d(AmendOrderEvent.cancelAmendResult(true))
    }

    /**
     * Maps the cause to an error reason: an OrderServiceException contributes its own errorType,
     * and anything else, such as an IllegalStateException, becomes OrderErrorType.GENERIC.
     */
    private fun publishError(cause: Throwable) {
        val reason = if (cause is OrderServiceException) cause.errorType else OrderErrorType.GENERIC
        errorState.n(reason)
    }

    /**
     * Returns the address text and its title, in that order, as destructured in
     * UiStateMappingFlow; collection slots derive both from the slot alone, while other slots also
     * consult the customer's address list.
     */
    private fun buildSlotAddressPair(
        slot: SlotInfoEntity,
        addresses: List<AddressEntity>,
    ): Pair<String?, String?> {
        return if (slot.slotType.isCollection()) {
            SlotAddressHelper.collectionPointAddress(slot)
        } else {
            SlotAddressHelper.deliveryAddress(slot, addresses)
        }
    }

    /**
     * Gives the slot expiry as a short time only when both values are present and the amend expiry
     * falls after the slot expiry; for example, amend expiry at 20:00 and slot expiry at 18:00
     * give the slot time formatted as "h:mma", otherwise null.
     */
    private fun formatCutOffTime(
        amendExpire: String?,
        slotExpire: String?,
    ): String? {
        return when {
            amendExpire == null || slotExpire == null -> {
                null
            }

            // Both strings are parsed with the same UTC ISO pattern, so inputs in any other shape
            // do not fit this comparison.
            SlotDateFormatter.isAfter(
                SlotDateFormatter.parseDateTime(amendExpire, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                SlotDateFormatter.parseDateTime(slotExpire, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
            ) -> {
                SlotDateFormatter.formatDateTime(slotExpire, "h:mma")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Registered under the standard CoroutineExceptionHandler key, so it takes the handler slot in
     * the launch context and routes uncaught exceptions from melbeLio to handleAmendFailure.
     */
    private class AmendErrorHandler(
        key: CoroutineExceptionHandler.Key = CoroutineExceptionHandler,
        private val model: MelbeLioViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) =
            model.handleAmendFailure(throwable)
    }

    /**
     * Same shape as AmendErrorHandler, but routes uncaught exceptions from cancelMelbeLio to
     * handleCancelFailure.
     */
    private class CancelAmendErrorHandler(
        key: CoroutineExceptionHandler.Key = CoroutineExceptionHandler,
        private val model: MelbeLioViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) =
            model.handleCancelFailure(throwable)
    }

    // Passes on only slot data for which both flags are set.
    private class ValidOrderFilterFlow(private val source: Flow<SlotData>) : Flow<SlotData> {
        /**
         * Rejected items are dropped without emitting anything, so downstream uiState keeps
         * showing the last accepted state.
         */
        override suspend fun collect(collector: FlowCollector<SlotData>) =
            source.collect { data ->
                if (data.isLoaded && data.isValid) {
                    collector.emit(data)
                }
            }
    }

    /**
     * Turns each accepted slot data item into exactly one MelbeLioUiState, reading the helpers and
     * private formatters through the view model.
     */
    private class UiStateMappingFlow(
        private val source: Flow<SlotData>,
        private val model: MelbeLioViewModel,
    ) : Flow<MelbeLioUiState> {
        override suspend fun collect(collector: FlowCollector<MelbeLioUiState>) =
            source.collect { data ->
                val slot = data.slotInfo
                val addresses = data.addresses
                val amendState = data.checkoutState
                val order = data.trolley
                val date = SlotDateFormatter.parseDate(slot.slotDate)
                val (address, addressTitle) = with(model) { buildSlotAddressPair(slot, addresses) }
                val mixedOrEntertaining = order.contentsType.isMixedOrEntertaining()
                // The cut-off title depends on whether the trolley contents are mixed or
                // entertaining, not only on the slot.
                val cutOffTitle = model.orderCutOffTextHelper.cutOffText(slot, mixedOrEntertaining)
                val dateTitle = SlotDateFormatter.formatDate(date, "EEEE d MMM")
                // Both slot times must be non-null here, or the mapping throws; start drops the
                // AM/PM marker while end keeps it, so "09:00:00" and "11:00:00" become "9" and
                // "11AM".
                val startTime = SlotDateFormatter.formatTime(slot.slotStartTime!!, "HH:mm:ss", "h")
                val endTime = SlotDateFormatter.formatTime(slot.slotEndTime!!, "HH:mm:ss", "ha")
                val amendCutoff = with(model) { formatCutOffTime(slot.melbeLioCutOff, slot.slotExpiryTime) }
                val isCollectionSlot = slot.slotType.isCollection()
                // Whether the slot can be changed comes from the trolley, not from the slot
                // itself.
                val amendable = order.slotChangeable

                val uiState = MelbeLioUiState(
                    amendCutoffTitle = cutOffTitle,
                    slotDateTitle = dateTitle,
                    slotStartTime = startTime,
                    slotEndTime = endTime,
                    amendCutoffTime = amendCutoff,
                    address = address,
                    addressTitle = addressTitle,
                    isCollectionSlot = isCollectionSlot,
                    canChangeSlot = amendable,
                    progressDialogVisible = amendState.isInProgress,
                    melbeLioFailedDialogVisible = amendState.hasMelbeLioFailed,
                )

                collector.emit(uiState)
            }
    }
}
