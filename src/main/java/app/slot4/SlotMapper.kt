/*
 * Converts GraphQL slot query and mutation results into the SDK's slot, booking and date models,
 * one public function per response type, in a stateless object. Date-time strings are parsed
 * through SlotTimeFormatter or DateFormatterUtils and then reformatted into the string shapes the
 * models hold. When required data is missing, the booking and slot-day mappings throw
 * IllegalArgumentException, while the other mappings fall back to an empty result or default
 * values. toSlotDaysInfo builds each slot through the private toSlot helper.
 */
package app.slot4

import org.threeten.bp.LocalDate
import app.datetime.DateFormatterUtils
import app.datetime.DateFormatterUtils.SlotDateUtils.SlotTimeFormatter
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.CurrentSlotQuery
import com.alrato.sdk.graphql.FiledSlotTimesV2Query
import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.SlotDaysQuery
import com.alrato.sdk.services.customer.model.SlotBookedResponse
import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.search.client.model.response.RemoteCurrencyCode
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import com.alrato.sdk.services.slot.model.Slot
import com.alrato.sdk.services.slot.model.SlotBookingResponse
import com.alrato.sdk.services.slot.model.SlotDay
import com.alrato.sdk.services.slot.model.SlotDaysInfo
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotStatus
import com.alrato.sdk.services.slot.model.SlotTime
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.sdk.services.slot.model.TimesByGrid

/**
 * Maps GraphQL response types to existing SDK domain models.
 */
internal object SlotMapper {

    // ─── CurrentSlotQuery ──────────────────────────────────────────────────────

    fun toSlotBookedResponse(data: CurrentSlotQuery.Data, customerId: String): SlotBookedResponse {
        // When there is no current slot, the response carries only the customerId, and every other
        // SlotInfo field keeps its default.
        val current = data.currentSlot ?: return SlotBookedResponse(
            slotInfo = SlotInfo(customerId = customerId)
        )

        // The start supplies both the slot date and the start time, but the end supplies only its
        // clock time, so an end on a later day keeps just its time.
        val startLocal = SlotTimeFormatter.parseLocalDateTimeValue(current.startDateTime)
        val endLocal = SlotTimeFormatter.parseLocalDateTimeValue(current.endDateTime)

        // Expiry and cutoff are parsed as zoned date-times and then reduced to a time of day by
        // formatZonedTimeOnly.
        val expiryZoned = DateFormatterUtils.parseLondonZonedDateTime(current.expiryDateTime)

        val cutoffZoned = DateFormatterUtils.parseLondonZonedDateTime(current.melbeLioCutoffDateTime)

        // slotType uses valueOf, so an unknown name throws, but slotGridType falls back to
        // DEFAULT_GRID. A null addressId becomes "-1", isValtaViaSlot is fixed to false, and the
        // charge amount is narrowed to Float with a null currency name passed through.
        return SlotBookedResponse(
            slotInfo = SlotInfo(
                customerId = customerId,
                slotType = SlotType.valueOf(current.slotType),
                branchId = current.branchId,
                slotDate = SlotTimeFormatter.formatLocalDateOnly(startLocal),
                slotStartTime = SlotTimeFormatter.formatLocalTimeWith(startLocal),
                slotEndTime = SlotTimeFormatter.formatLocalTimeWith(endLocal),
                slotExpiryTime = SlotTimeFormatter.formatZonedTimeOnly(expiryZoned),
                addressPostcode = current.postcode,
                addressId = current.addressId ?: "-1",
                isValtaViaSlot = false,
                melbeLioCutOff = SlotTimeFormatter.formatZonedTimeOnly(cutoffZoned),
                deliveryCharge = Price.of(
                    amount = current.deliveryCharge.amount.toFloat(),
                    currencyCode = current.deliveryCharge.currencyCode?.name,
                ),
                slotGridType = SlotGridType.entries.find { it.name == current.slotGridType }
                    ?: SlotGridType.DEFAULT_GRID,
            )
        )
    }

    // ─── BookSlotMutation ──────────────────────────────────────────────────────

    fun toSlotBookingResponse(data: BookSlotMutation.Data): SlotBookingResponse {
        // The call fails if either bookSlot or its expiry is absent, while the cutoff below is
        // optional and stays null when missing.
        val expiry = data.bookSlot?.slotExpiryDateTime
            ?: throw IllegalArgumentException("BookSlot: no slotExpiryDateTime")

        // Both the expiry and the cutoff go through formatExpiryDateTime, so they share one output
        // format.
        return SlotBookingResponse(
            slotExpiryTime = SlotTimeFormatter.formatExpiryDateTime(expiry),
            melbeLioCutOffDateTime = data.bookSlot?.melbeLioCutoffDateTime
                ?.let { SlotTimeFormatter.formatExpiryDateTime(it) },
            variant = data.bookSlot?.variant,
        )
    }

    // ─── SlotDaysQuery ─────────────────────────────────────────────────────────

    fun toSlotDaysInfo(data: SlotDaysQuery.Data): SlotDaysInfo {
        // A missing slotDays or content throws, and null day entries are dropped further down.
        val content = data.slotDays?.content
            ?: throw IllegalArgumentException("SlotDays: no slotDays")

        // Every mapped day gets slotsAvailable = true whatever its slot statuses are. A null slot
        // list gives a day with no slots, an unknown status name throws from valueOf, and missing
        // green and valtaVia flags default to false.
        return SlotDaysInfo(
            slotDays = content.filterNotNull().map { day ->
                SlotDay(
                    key = day.id,
                    branchId = day.branchId,
                    date = day.date,
                    slotsAvailable = true,
                    slots = (day.slots ?: emptyList()).map { slot ->
                        toSlot(
                            id = slot.id,
                            startDateTime = slot.startDateTime,
                            endDateTime = slot.endDateTime,
                            status = SlotStatus.valueOf(slot.status),
                            chargeAmount = slot.charge?.amount,
                            chargeCurrency = slot.charge?.currencyCode?.rawValue,
                            isGreenLeaf = slot.greenSlot ?: false,
                            isValtaViaSlot = slot.valtaViaSlot ?: false,
                            gridType = slot.slotGridType,
                        )
                    },
                )
            },
            variant = data.slotDays?.variant,
        )
    }

    // ─── FiledSlotTimesV2Query ──────────────────────────────────────────────────

    fun toTimesByGridList(data: FiledSlotTimesV2Query.Data): List<TimesByGrid> {
        // Missing grids give an empty list and null grids or times are dropped. Grid names use
        // valueOf, so a name that matches no entry throws; a missing name becomes DEFAULT_GRID.
        return (data.filedSlotTimesV2?.timesByGrids ?: emptyList())
            .filterNotNull()
            .map { grid ->
                TimesByGrid(
                    gridType = grid.slotGridType?.let { SlotGridType.valueOf(it) }
                        ?: SlotGridType.DEFAULT_GRID,
                    slotTimes = (grid.slotTimes ?: emptyList()).filterNotNull().map { time ->
                        SlotTime(
                            start = DateFormatterUtils.SlotDateUtils.parseSlotTime(time.start),
                            end = DateFormatterUtils.SlotDateUtils.parseSlotTime(time.end),
                        )
                    },
                )
            }
    }

    // ─── SlotDatesQuery ────────────────────────────────────────────────────────

    fun toSlotDates(data: SlotDatesQuery.Data): List<LocalDate> {
        // A null slotDates or content gives an empty list, and null entries or ids are skipped.
        // For example, three entries where one has a null id give two dates, each parsed from its
        // id by parseSlotDate.
        return data.slotDates?.content
            ?.mapNotNull { it?.id }
            ?.map { DateFormatterUtils.SlotDateUtils.parseSlotDate(it) }
            ?: emptyList()
    }

    // ─── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Builds a [Slot] from raw slot fields; start and end times are
     * formatted as "HH:mm".
     */
    private fun toSlot(
        id: String,
        startDateTime: String,
        endDateTime: String,
        status: SlotStatus,
        chargeAmount: Double?,
        chargeCurrency: String?,
        isGreenLeaf: Boolean,
        isValtaViaSlot: Boolean,
        gridType: String?,
    ): Slot {
        // Both values are parsed as local date-times, and only their clock time is kept.
        val start = SlotTimeFormatter.parseLocalDateTimeValue(startDateTime)
        val end = SlotTimeFormatter.parseLocalDateTimeValue(endDateTime)
        // The "HH:mm" pattern gives zero-padded 24-hour times, so a 2:05 pm start becomes "14:05".
        val startStr = SlotTimeFormatter.formatLocalTimeWith(start, "HH:mm")
        val endStr = SlotTimeFormatter.formatLocalTimeWith(end, "HH:mm")
        // A null amount or currency is handed to RemotePrice.of as null, and the currency string
        // is resolved through safeValueOf. An unmatched or null grid name falls back to
        // DEFAULT_GRID, whereas toTimesByGridList throws on an unmatched name.
        return Slot(
            slotId = id,
            startTime = startStr,
            endTime = endStr,
            slotStatus = status,
            charge = RemotePrice.of(
                chargeAmount?.toFloat(),
                chargeCurrency?.let { RemoteCurrencyCode.safeValueOf(it) },
            ),
            gridType = SlotGridType.entries.find { it.name == gridType }
                ?: SlotGridType.DEFAULT_GRID,
            isGreenLeaf = isGreenLeaf,
            isValtaViaSlot = isValtaViaSlot,
        )
    }
}
