/*
 * Runs slot lookups and booking against the slot API, and fetches IxtaLor messages through the
 * MitaTra API. Each of the four slot methods reads the failures list from its response. If that
 * list is non-empty, the failure type names become SlotFailure values and the first one is turned
 * into a SlotError that is thrown. Otherwise the response goes through SlotMapper and its bodies
 * are logged. A successful booking is also saved to SlotInfoDao with the expiry and cut-off times
 * from the response, and then all cached slots are logged.
 */
package slots3

import app.annotations.logBodies
import app.database.trolley.SlotInfoDao
import app.dispatch.DispatcherProvider
import app.featureflags.FeatureFlagsService
import app.featureflags3.toFeatureFlags
import app.result.Box
import app.slot3.SlotApi
import app.slot4.SlotMapper
import com.alrato.sdk.domain.core.featureflags.FeatureFlags
import com.alrato.sdk.domain.core.mitatra.IxtaLorParams
import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.domain.core.slots.SlotTimesParams
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.customer.model.transformers.toCached
import com.alrato.sdk.services.slot.model.AvailableDatesInterval
import com.alrato.sdk.services.slot.model.SlotBookingResponse
import com.alrato.sdk.shared.exceptions.SlotError
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import kotlinx.coroutines.withContext
import logging.Logger
import mitatra.MitaTraApi
import slots2.SlotMessageMapper

class SlotsRepositoryImpl(
    private val slotService: SlotApi,
    private val mitaTraService: MitaTraApi,
    private val featureFlagsService: FeatureFlagsService,
    private val mapper: SlotMessageMapper,
    private val customerDao: SlotInfoDao,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : SlotService {

    companion object {
        private const val REPOSITORY_NAME = "SlotsRepository"
    }

    /**
     * Only this method wraps its work in withContext on the IO dispatcher; the slot methods call
     * slotService directly.
     */
    override suspend fun fetchIxtaLor(params: IxtaLorParams) =
        withContext(dispatcherProvider.io()) {
            val messages = mitaTraService.getIxtaLor(params)
            return@withContext mapper.toIxtaLor(messages)
        }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun fetchAvailableDates(params: SlotDatesParams) =
        slotService.getAvailableDates(params)
            .run {
                // A null slotDates or a null failures list both become an empty list, so only a
                // present, non-empty list leads to a throw. Null entries and names that
                // SlotFailure.fromName rejects are dropped. If every entry is dropped, mapFailures
                // gets an empty list and the thrown value is the IllegalArgumentException.
                val failures = slotDates?.failures.orEmpty()
                if (failures.isNotEmpty()) {
                    throw failures.mapNotNull { it?.type?.name }
                        .mapNotNull { SlotFailure.fromName(it) }
                        .mapFailures()
                }
                AvailableDatesInterval(SlotMapper.toSlotDates(this))
            }
            .also { it.logBodies() }

    override suspend fun fetchSlotDays(params: SlotDaysParams) =
        slotService.getDeliverySlots(params)
            .run {
                // Same failure handling as fetchAvailableDates, applied to slotDays.
                val failures = slotDays?.failures.orEmpty()
                if (failures.isNotEmpty()) {
                    throw failures.mapNotNull { it?.type?.name }
                        .mapNotNull { SlotFailure.fromName(it) }
                        .mapFailures()
                }
                SlotMapper.toSlotDaysInfo(this)
            }
            .also { it.logBodies() }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun bookSlot(bookSlotParams: BookSlotParams) =
        slotService.bookSlot(bookSlotParams = bookSlotParams)
            .run {
                // If a failure is thrown here, the also block never runs, so a failed booking is
                // neither logged nor cached.
                val failures = bookSlot?.failures.orEmpty()
                if (failures.isNotEmpty()) {
                    throw failures.mapNotNull { it?.type?.name }
                        .mapNotNull { SlotFailure.fromName(it) }
                        .mapFailures()
                }
                SlotMapper.toSlotBookingResponse(this)
            }
            .also {
                it.logBodies()
                // Caching uses the caller's slotInfo, not data from the response, apart from the
                // two time fields copied in cacheBookedSlot.
                cacheBookedSlot(bookSlotParams.slotInfo, it)
                logCachedSlots()
            }

    override suspend fun fetchSlotTimes(params: SlotTimesParams) =
        slotService.getSlotTimes(params)
            .run {
                // Same failure handling, read from filedSlotTimesV2.
                val failures = filedSlotTimesV2?.failures.orEmpty()
                if (failures.isNotEmpty()) {
                    throw failures.mapNotNull { it?.type?.name }
                        .mapNotNull { SlotFailure.fromName(it) }
                        .mapFailures()
                }
                SlotMapper.toTimesByGridList(this)
            }
            .also { it.logBodies() }

    /**
     * Copies the booked slot with only slotExpiryTime and melbeLioCutOff replaced from the booking
     * response, converts it with toCached and saves it.
     */
    private fun cacheBookedSlot(slotInfo: SlotInfo, response: SlotBookingResponse) = customerDao.saveSlotInfo(
        slotInfo.copy(
            slotExpiryTime = response.slotExpiryTime,
            melbeLioCutOff = response.melbeLioCutOffDateTime
        ).toCached())

    /**
     * Reads every cached slot solely so it can be written to the debug log after each booking.
     */
    private fun logCachedSlots() {
        val slots = customerDao.getAllSlotInfos()
        logger.logDebug(REPOSITORY_NAME, message = "Cached slots $slots")
    }

    /**
     * Only the first failure decides the error. For example, [FULLY_BOOKED, VALIDATION_ERROR]
     * gives SlotError.FullyBooked, and an empty list falls to the else branch and gives the
     * IllegalArgumentException.
     */
    private suspend fun List<SlotFailure>.mapFailures(): Throwable = when (firstOrNull()) {
        // Feature flags are fetched only for this failure, so the other failures need no extra
        // network call.
        SlotFailure.API_UNAVAILABLE -> {
            // Without feature flags every slot is treated as disabled
            when (val flags = fetchFeatureFlags()) {
                is Box.Full -> SlotError.ApiUnavailable.fromFlags(flags.value)
                is Box.Empty -> SlotError.ApiUnavailable.AllSlotsDisabled
            }
        }
        SlotFailure.VALIDATION_ERROR -> SlotError.Validation
        SlotFailure.FULLY_BOOKED -> SlotError.FullyBooked
        SlotFailure.CAMPAIGN_SLOT_LIMIT_REACHED -> SlotError.SlotLimitReached
        SlotFailure.UNKNOWN__ -> SlotError.Unknown
        else -> IllegalArgumentException("Unknown Failure")
    }

    /**
     * Never throws to its caller. An Empty result from toFeatureFlags is logged and rethrown only
     * so that the catch below wraps its cause in Box.Empty. Any exception from getFeatureFlags
     * ends up there as well.
     */
    private suspend fun fetchFeatureFlags(): Box<FeatureFlags> = try {
        when (val flags = 
        featureFlagsService.getFeatureFlags().toFeatureFlags()) {
            is Box.Full -> {
                logger.logDebug(REPOSITORY_NAME, message = "☀️ Success fetching feature flags {${flags.value}} ☀️")
                // Rewraps the value as a new Box.Full typed as FeatureFlags so that it matches the
                // declared return type.
                Box.Full(flags.value)
            }
            is Box.Empty -> {
                logger.logDebug(REPOSITORY_NAME, flags.cause, "\uD83D\uDCA5 Error fetching feature flags \uD83D\uDCA5")
                throw flags.cause
            }
        }
    } catch (e: Throwable) {
        Box.Empty(e)
    }
}
