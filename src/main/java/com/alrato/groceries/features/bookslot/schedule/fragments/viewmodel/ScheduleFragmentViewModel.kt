/*
 * Books the slot described by parameters held in saved state and reports the outcome through two
 * LiveData fields. requestBooking builds the request from those parameters and the authentication
 * state, then runs the use case on the IO dispatcher. A failure is mapped to a SlotErrorType and
 * tracked. A success must carry an expiry time and a reservation matching the selected fulfilment
 * type. In that case the expiry status job is rescheduled, the result is published and the booking
 * is tracked. Any other success outcome is shown and tracked as a generic error.
 */
package com.alrato.groceries.features.bookslot.schedule.fragments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import results.CacheResult
import dispatchers.DispatcherProvider
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.schedule.model.BookSlotResult
import com.alrato.groceries.features.bookslot.schedule.model.ScheduleSlotParams
import com.alrato.groceries.shared.jobs.SlotStatusInfoJob
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.shared.exceptions.SlotError
import slottracking.BookSlotErrorEventTracker
import slottracking.SlotBookedEventTracker
import slotanalytics.SlotAddress
import slotanalytics.SlotDetails
import slotanalytics.SlotErrorMapper
import slotanalytics.SlotLabel
import slotanalytics.SlotTime
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import schedulecontract.ScheduleViewModelContract
import sloterrors.SlotErrorType
import logging.Logger
import slotreservation.SlotReservedConverter
import timeutils.TimeHelper
import bookslotusecases.BookSlotUseCase
import bookslotinput.BookSlotInput
import authentication.AuthenticationProvider
import customerorder.CustomerOrderIdFormatter
import backgroundjobs.WorkManagerJobsHandler
import bookslotinformation.BookSlotInformation

@Suppress("LongParameterList")
class ScheduleFragmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val getAuthenticationState: AuthenticationProvider,
    private val bookSlot: BookSlotUseCase,
    private val slotBookedEventTracker: SlotBookedEventTracker,
    private val bookSlotErrorEventTracker: BookSlotErrorEventTracker,
    private val workManagerJobsHandler: WorkManagerJobsHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : ViewModel(),
    ScheduleViewModelContract {
    /**
     * The parameters must be stored under this key before construction, or the non-null assertion
     * throws and the view model cannot be created.
     */
    private val params = savedStateHandle.get<ScheduleSlotParams>("schedule_slot_params")!!
    override val bookSlotResult = MutableLiveData<BookSlotResult>()
    override val errorState = MutableLiveData<SlotErrorType>()
    /**
     * The lazy value is first read inside buildSlotInfo, which is called within the IO block. The
     * first lookup therefore happens on the IO dispatcher, and later reads reuse the same value.
     */
    private val authenticationState by lazy {
        getAuthenticationState.getAuthenticationState()
    }

    companion object

    override fun requestBooking() {
        viewModelScope.launch {
            // Both the input and the slot info are built inside the IO context. The when branches
            // run after withContext returns, so the LiveData assignments happen in
            // viewModelScope's context.
            when (val result = withContext(dispatcherProvider.io) { bookSlot(BookSlotInput(params.slotType, buildSlotInfo())) }) {
                is CacheResult.Failure -> onSlotBookingError(result.throwable)
                is CacheResult.Success -> onSlotBookingResponse(result.data)
            }
        }
    }

    private fun buildSlotInfo() =
        SlotInfo(
            customerId = authenticationState.customerId.toString(),
            slotType = params.slotType,
            slotId = params.slotItem.slotId,
            date = params.slotItem.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            startTime = TimeHelper.TimeFormatter.format(params.slotItem.startTime),
            endTime = TimeHelper.TimeFormatter.format(params.slotItem.endTime),
            addressId = params.address.addressId,
            slotGridType = params.slotGridType,
        )

    private fun onSlotBookingError(throwable: Throwable) {
        logger.e("ScheduleFragmentViewModel", throwable, "onSlotBookingResponse")
        // Only the four listed SlotError cases get a specific type. Any other throwable, including
        // other ApiUnavailable subtypes, becomes GENERIC_ERROR.
        errorState.value =
            when (throwable) {
                is SlotError.FullyBooked -> SlotErrorType.SLOT_UNAVAILABLE
                is SlotError.SlotLimitReached -> SlotErrorType.SLOT_LIMIT_REACHED
                is SlotError.ApiUnavailable.AllSlotsDisabled -> SlotErrorType.SERVICE_UNAVAILABLE_FOR_ALL_SLOTS
                is SlotError.ApiUnavailable.AllDeliverySlotsDisabled -> SlotErrorType.SERVICE_UNAVAILABLE_FOR_DELIVERY_SLOTS
                else -> SlotErrorType.GENERIC_ERROR
            }
        // The variant is null because a failed call yields no BookSlotInformation to read it from.
        trackBookSlotError(params.slotType, throwable, variant = null)
    }

    private fun onSlotBookingResponse(bookSlotInformation: BookSlotInformation) {
        with(bookSlotInformation) {
            val slotExpiryTime = slotInfo.slotExpiryTime
            // A successful call with no expiry time is treated as an error. In that case no job is
            // scheduled and no reservation lookup is made.
            if (slotExpiryTime == null) {
                showGenericError(slotInfo.slotType, variant = variant)
                return
            } else {
                // The status job is scheduled before the reservation lookup. It therefore stays
                // scheduled even when no reservation matches and the generic error is shown.
                scheduleSlotStatusJob(slotExpiryTime)
            }
            // A null reservation means nothing in slotInfo matched the fulfilment type of the
            // selected slot, which falls through to the generic error below.
            val reservation = SlotReservedConverter.findReserved(slotInfo, params.slotItem.fulfilmentType)
            if (reservation != null) {
                publishBookSlotResult(BookSlotResult(reservation, trolleyCheckoutState), variant = variant)
                return
            }
            showGenericError(slotInfo.slotType, variant = variant)
        }
    }

    private fun showGenericError(
        slotType: SlotType,
        variant: String?,
    ) {
        errorState.value = SlotErrorType.GENERIC_ERROR
        // SlotError.Unknown is passed only so the tracker's error mapper has a throwable for the
        // event.
        trackBookSlotError(slotType, SlotError.Unknown, variant)
    }

    private fun publishBookSlotResult(
        result: BookSlotResult,
        variant: String?,
    ) {
        // The result is posted to observers before the booking event is tracked.
        bookSlotResult.value = result
        trackSlotBooked(result.slotReserved, variant)
    }

    private fun trackBookSlotError(
        slotType: SlotType,
        throwable: Throwable,
        variant: String?,
    ) {
        bookSlotErrorEventTracker.track(
            BookSlotErrorEventTracker.Event(
                slotDetails = SlotDetails.create(slotType, params.slotGridType, params.slotItem.fulfilmentType),
                slotError = SlotErrorMapper.map(throwable),
                variant = variant,
            ),
        )
    }

    private fun trackSlotBooked(
        slotReserved: SlotReserved,
        variant: String?,
    ) {
        slotBookedEventTracker.track(
            SlotBookedEventTracker.Event(
                customerOrderId = CustomerOrderIdFormatter.format(authenticationState.customerOrderId.toString()),
                slotDetails = SlotDetails.create(slotReserved.slotType, slotReserved.slotGridType, slotReserved.fulfilmentType),
                slotAddress = SlotAddress.create(slotReserved.addressId),
                slotTime = SlotTime.create(slotReserved.addressId, slotReserved.startTime, slotReserved.endTime),
                slotLabel = SlotLabel.format(slotReserved.startTime, slotReserved.endTime),
                slotPosition = params.slotPosition,
                slotCount = params.slotCount,
                totalPrice = slotReserved.price?.amount?.toInt() ?: 0,
                slotNumber = slotReserved.slotNumber.toInt(),
                variant = variant,
            ),
        )
    }

    // Replaces any pending slot status job with one that runs when the reservation expires.
    private fun scheduleSlotStatusJob(slotExpiryTime: String) {
        workManagerJobsHandler.cancelJob("SlotStatusInfoJob")
        // The job's delay is the number of seconds from now until the expiry time. For example, an
        // expiry 90 seconds away makes the job run after 90 seconds.
        val duration = TimeHelper.secondsUntil(slotExpiryTime)
        workManagerJobsHandler.scheduleJob(
            SlotStatusInfoJob::class.java,
            "SlotStatusInfoJob",
            initialDelay = duration,
            timeUnit = TimeUnit.SECONDS,
        )
    }
}
