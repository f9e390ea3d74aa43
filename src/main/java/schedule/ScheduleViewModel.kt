/*
 * Books the slot chosen on the previous screen and reports the outcome as one close event.
 * startBooking runs the booking call on the io dispatcher. A returned BookSlotInformation is then
 * turned into a reserved slot, and a failure is turned into an error type. Each path emits to
 * resultFlow first and then tracks an analytics event. A successful result also schedules a
 * background job timed to the reservation expiry. The saved params and the lazily read
 * authentication state feed both the booking request and the tracking payloads.
 */
package schedule

import app.account4.AuthStateProvider
import app.analytics4.BookSlotErrorEvent
import app.analytics4.BookSlotEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.BookSlotCoordinator
import checkout.booking.BookSlotInformation
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.exceptions.SlotError
import app.datetime.DateFormatterUtils
import app.dispatch.DispatcherProvider
import app.slot.display.ErrorLabel
import app.slot.display.FormattedDate
import app.slot.display.HourSlotsLabel
import app.slot.display.SlotTypeLabel
import app.slot.display.TimeRange
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.slot.mapping.SlotMapper
import app.navigation7.CloseEvent
import org.threeten.bp.format.DateTimeFormatter
import app.result.Box
import app.slots.SlotErrorType
import backgroundjobs.WorkManagerJobsHandler
import com.alrato.groceries.shared.jobs.SlotStatusInfoJob
import java.util.concurrent.TimeUnit

internal class ScheduleViewModel(
    savedStateHandle: SavedStateHandle,
    private val getAuthenticationState: AuthStateProvider,
    private val bookSlot: BookSlotCoordinator,
    private val slotBookedEventTracker: BookSlotEvent,
    private val bookSlotErrorEventTracker: BookSlotErrorEvent,
    private val workManagerJobsHandler: WorkManagerJobsHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : ViewModel() {
    /**
     * The provider is read on first use only and that value is reused for customerId and
     * customerOrderId, so later changes to the authentication state are not seen by this instance.
     */
    private val authenticationStateLazy = lazy { getAuthenticationState.authenticationState }
    /**
     * The !! makes construction throw when the saved state has no "schedule_slot_params" entry, so
     * whatever opens this screen must put it there.
     */
    private val scheduleSlotParams: ScheduleSlotParams = savedStateHandle.get<ScheduleSlotParams>("schedule_slot_params")!!

    /**
     * replay = 1 keeps the last close event for a collector that subscribes after it was emitted.
     * With DROP_OLDEST, a newer event replaces the kept one, so emit never suspends.
     */
    private val resultFlow = MutableSharedFlow<CloseEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val results = resultFlow.asSharedFlow()

    /**
     * Builds the request from the saved params. branchId carries the address id only for
     * collection slot types and is empty otherwise, while addressId always carries it. The date is
     * formatted as four-digit year, month and day joined by dashes.
     */
    private fun buildSlotInfo(): SlotInfo {
        return SlotInfo(
            customerId = authenticationState().customerId.toString(),
            slotType = scheduleSlotParams.slotType,
            branchId = if (scheduleSlotParams.slotType.isCollection()) scheduleSlotParams.addressSummary.addressId else "",
            slotDate = scheduleSlotParams.slotItem.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            slotStartTime = DateFormatterUtils.SlotDateUtils.formatSlotTime(scheduleSlotParams.slotItem.startTime),
            slotEndTime = DateFormatterUtils.SlotDateUtils.formatSlotTime(scheduleSlotParams.slotItem.endTime),
            addressId = scheduleSlotParams.addressSummary.addressId,
            slotGridType = scheduleSlotParams.slotGridType,
            isGreenSlot = scheduleSlotParams.slotItem.isGreenLeaf,
        )
    }

    private fun authenticationState(): AuthenticationState = authenticationStateLazy.value

    /**
     * Known SlotError subtypes map to specific error types, and any other throwable becomes
     * GENERIC_ERROR. The close event goes out before tracking. No checkout variant exists on this
     * path, so null is tracked.
     */
    private suspend fun emitBookingError(throwable: Throwable) {
        logger.logError("ScheduleFragmentViewModel", throwable, "\uD83D\uDCA5 Error when trying to book a slot.")
        val errorType = when(throwable) {
            is SlotError.FullyBooked -> SlotErrorType.SLOT_UNAVAILABLE
            is SlotError.SlotLimitReached -> SlotErrorType.SLOT_LIMIT_REACHED
            is SlotError.ApiUnavailable.AllSlotsDisabled -> SlotErrorType.SERVICE_UNAVAILABLE_FOR_ALL_SLOTS
            is SlotError.ApiUnavailable.AllDeliverySlotsDisabled -> SlotErrorType.SERVICE_UNAVAILABLE_FOR_DELIVERY_SLOTS
            else -> SlotErrorType.GENERIC_ERROR
        }
        resultFlow.emit(CloseEvent.CloseWithError(errorType))
        emitError(scheduleSlotParams.slotType, throwable, null)
    }

    private suspend fun handleSlotInformation(bookSlotInformation: BookSlotInformation) {
        val slotBookedInfo = bookSlotInformation.slotBookedInfo
        val checkoutState = bookSlotInformation.checkoutState
        val checkoutType = bookSlotInformation.variant

        // A booking with no expiry time counts as a failure: no status job is scheduled and the
        // screen closes with a generic error.
        if (slotBookedInfo.slotExpiryTime == null) {
            emitGenericError(slotBookedInfo.slotType, checkoutType)
            return
        }
        // Scheduling happens before mapping, so the job stays scheduled even when the mapping
        // below yields null and a generic error follows.
        scheduleSlotStatusJob(slotBookedInfo.slotExpiryTime)

        // The green flag comes from the slot item the user picked, not from the booking response.
        val slotReserved = SlotMapper.reservedFromSlotInfo(
            slotBookedInfo,
            scheduleSlotParams.slotItem.isGreenLeaf
        )
        if (slotReserved == null) {
            emitGenericError(slotBookedInfo.slotType, checkoutType)
            return
        }

        emitBookSlotResult(
            bookSlotResult = BookSlotResult(
                slotReserved = slotReserved,
                checkoutState = checkoutState,
            ),
            variant = checkoutType,
        )
    }

    // Replaces any pending slot status job with one that runs when the reservation expires.
    private fun scheduleSlotStatusJob(slotExpiryTime: String) {
        // The seconds returned by secondsUntil are passed as a seconds delay, so the job is due at
        // the expiry time.
        workManagerJobsHandler.scheduleJob(
            SlotStatusInfoJob::class.java,
            "SlotStatusInfoJob",
            initialDelay = DateFormatterUtils.secondsUntil(slotExpiryTime),
            timeUnit = TimeUnit.SECONDS,
        )
    }

    /**
     * Covers a booking call that returned data which could not become a reserved slot. It tracks
     * SlotError.Unknown together with the checkout variant.
     */
    private suspend fun emitGenericError(slotType: SlotType, variant: String?) {
        resultFlow.emit(CloseEvent.CloseWithError(SlotErrorType.GENERIC_ERROR))
        emitError(slotType, SlotError.Unknown, variant)
    }

    /**
     * The success event is emitted before tracking, so the collector sees the result even if
     * tracking throws.
     */
    private suspend fun emitBookSlotResult(bookSlotResult: BookSlotResult, variant: String?) {
        resultFlow.emit(CloseEvent.CloseWithSuccess(bookSlotResult))
        emitBookedEvent(bookSlotResult.reservedSlot, variant)
    }

    /**
     * The slot type label combines the given slot type with the grid type and green flag from the
     * saved params rather than from any response.
     */
    private fun emitError(slotType: SlotType, throwable: Throwable, variant: String?) {
        bookSlotErrorEventTracker.track(
            params = BookSlotErrorEvent.BookSlotErrorParams(
                slotType = SlotTypeLabel.fromSlot(
                    slotType,
                    scheduleSlotParams.slotGridType,
                    scheduleSlotParams.slotItem.isGreenLeaf
                ),
                slotErrorType = ErrorLabel.fromThrowable(throwable).value,
                variant = variant
            ),
        )
    }

    /**
     * transactionId comes from the cached authentication state's customerOrderId. chosenSlotCharge
     * is the delivery charge amount converted with toInt, or 0 when there is no charge or amount.
     * Min and max charge come from the saved params.
     */
    private fun emitBookedEvent(slotReserved: SlotReserved, variant: String?) {
        slotBookedEventTracker.track(
            params = BookSlotEvent.BookSlotParams2(
                transactionId = authenticationState().customerOrderId.toString(),
                slotType = SlotTypeLabel.fromSlot(
                    slotReserved.slotType,
                    slotReserved.slotGridType,
                    slotReserved.isGreenLeaf
                ),
                slotDate = FormattedDate.fromDate(slotReserved.date),
                slotTime = TimeRange.fromTimes(slotReserved.date, slotReserved.startTime, slotReserved.endTime),
                slotDuration = HourSlotsLabel.fromRange(slotReserved.startTime, slotReserved.endTime).value,
                branchId = slotReserved.branchId.toInt(),
                minCharge = scheduleSlotParams.variableChargingMinCharge,
                maxCharge = scheduleSlotParams.variableChargingMaxCharge,
                chosenSlotCharge = slotReserved.deliveryCharge?.amount?.toInt() ?: 0,
                variant = variant,
            ),
        )
    }

    /**
     * Each call launches an independent booking in viewModelScope, which is cancelled when the
     * view model is cleared.
     */
    fun startBooking() {
        viewModelScope.launch {
            // Only the booking call runs on the io dispatcher. Result handling and emission resume
            // on the launching scope's dispatcher.
            val bookingResult = withContext(dispatcherProvider.io()) {
                bookSlot.bookSlot(
                    slot = BookSlotParams(scheduleSlotParams.slotType, buildSlotInfo()),
                )
            }
            // Box.Full carries the booking information and Box.Empty carries the failure cause
            // that emitBookingError maps.
            when (bookingResult) {
                is Box.Full -> handleSlotInformation(bookingResult.value)
                is Box.Empty -> emitBookingError((bookingResult).cause)
            }
        }
    }

    companion object
}
