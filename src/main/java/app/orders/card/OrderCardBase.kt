/*
 * Derives the date, time, cut-off and amend rules that order card models share from one
 * OrderSummary, plus optional cached slot and tracking data. The cut-off and slot day values are
 * parsed lazily once per instance, while the amend and cut-off checks read the current clock on
 * every call. When the card is the order currently being amended, the slot date and times come
 * from the cached slot info first and fall back to the summary.
 */
package app.orders.card

import app.datetime.ZonedDateTimeProvider
import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import app.formatting.SlotAddressFormatter
import app.utils2.nullIfEmpty
import app.datetime.toLowerCaseUk
import app.util.safeLet
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.orders.shared.models.AmendType
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.services.orders.model.OrderType

/**
 * Abstract base for order card models
 */
internal abstract class OrderCardBase(
    protected val orderSummary: OrderSummary,
    protected val deliveryTracking: DeliveryTracking?,
    protected val slotInfo: CachedSlotInfo?,
    protected val canChangeSlot: Boolean,
    private val amendingOrderId: String?,
    protected val isFullWidth: Boolean,
) {
    /**
     * Null when the summary has no cut-off timestamp, and the checks below treat that case
     * differently: isOrderCutOffPassed counts it as passed, while the non-Christmas 24-hour check
     * and the expiry check return false.
     */
    val orderCutOff: ZonedDateTime? by lazy {
        orderSummary.orderCutOffTimestamp?.let { DateFormatterUtils.DateExtractor.extractCutOffDate(it) }
    }

    /**
     * The expiry string is first passed through extractInstantInfo and then parsed with the same
     * milliseconds-and-offset pattern; the value is null when there is no slot info or no expiry.
     */
    val slotCutOff: ZonedDateTime? by lazy {
        slotInfo?.slotExpiryTime?.let {
            DateFormatterUtils.parseZonedDateTime(
                DateFormatterUtils.extractInstantInfo(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
        }
    }

    /**
     * Lazy, so the chosen slot date string is parsed with "yyyy-MM-dd" only once, on its first
     * read by formatSlotDate or slotDayValue.
     */
    private val slotDay: LocalDate by lazy {
        DateFormatterUtils.parseLocalDateWithFormat(
            effectiveSlotDate,
            "yyyy-MM-dd"
        )
    }

    /**
     * This is true only while today is strictly before AmendType.Christmas.getChristmasStart(). From
     * that date onwards it is false.
     */
    private val isChristmasAmendEnabled: Boolean
        get() {
            val christmasAmendEnd = AmendType.Christmas.getChristmasStart()
            val currentDate = LocalDateProvider.now()
            return currentDate.isBefore(christmasAmendEnd)
        }

    /**
     * The conditions are checked in order and the first match wins. A Christmas-eligible order
     * stays Christmas even with entertaining items, and an entertaining collection slot takes
     * precedence over entertaining items.
     */
    protected fun amendTypeFor(isSyriTec: Boolean): AmendType {
        return when {
            isSyriTec && isChristmasAmendEnabled -> AmendType.Christmas
            orderSummary.slotType.isEntertainingCollection() -> AmendType.Variable(isEntertainingCollection = true)
            orderSummary.hasEntertainingItems -> AmendType.Variable(isEntertainingCollection = false)
            else -> AmendType.Fixed
        }
    }

    protected fun isAmendableWithin24Hours(amendType: AmendType): Boolean {
        // Christmas orders use their own start date, falling back to the order cut-off
        val amendCutOffDate: ZonedDateTime = (amendType as? AmendType.Christmas)?.getChristmasStartDateTime()
            ?: orderCutOff
            ?: return false
        // Example: with now at 10:00 and the cut-off at 09:00 the next day, the gap is 23 hours,
        // so the warning shows.
        return DateFormatterUtils.hoursBetween(ZonedDateTimeProvider.now(), amendCutOffDate) < 24
    }

    /**
     * True only when a slot cut-off exists and fewer than 30 days remain until it; takeIf turns a
     * failed check into null, which then compares as false.
     */
    protected fun isSlotWithin30Days(): Boolean {
        return slotCutOff?.takeIf { slotCutOff ->
            DateFormatterUtils.daysBetweenZoned(ZonedDateTimeProvider.now(), slotCutOff) < 30
        } != null
    }

    /**
     * A missing order cut-off is treated as already passed. Otherwise it counts as passed only
     * when minutesBetween returns a negative count.
     */
    protected fun isOrderCutOffPassed(): Boolean {
        return orderCutOff?.let { orderCutOff ->
            val currentDateTime = ZonedDateTimeProvider.now()
            val secondaryCutOffResult = DateFormatterUtils.minutesBetween(currentDateTime, orderCutOff)
            secondaryCutOffResult < 0
        } ?: true
    }

    /**
     * Expired means the order cut-off falls at or after the slot expiry. If safeLet
     * yields null, the slot is not reported as expired.
     */
    protected fun isSlotExpired(): Boolean {
        val slotExpiryTime: ZonedDateTime? = slotInfo?.slotExpiryTime?.let {
            DateFormatterUtils.parseZonedDateTime(
                DateFormatterUtils.extractInstantInfo(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
        }
        return safeLet(slotExpiryTime, orderCutOff) { slotCutOff, orderCutOff ->
            !orderCutOff.toInstant().isBefore(slotCutOff.toInstant())
        } ?: false
    }

    /**
     * An order counts as amendable only while no order at all is in amend mode, not just this one.
     */
    protected val isAmendable: Boolean
        get() = orderSummary.orderAmendable && !isAmending

    /**
     * Separates this order being the one under amendment from isAmending, which is true when any
     * order is being amended.
     */
    protected val isAmendingOrder: Boolean
        get() = amendingOrderId == orderSummary.orderId

    protected val isAmending: Boolean
        get() = amendingOrderId != null

    protected val hasNoActualTotal: Boolean
        get() = orderSummary.orderActualTotalPrice == null

    /**
     * Joins the day of month with the formatShortMonth text of the slot day, both taken from the
     * effective slot date.
     */
    protected fun formatSlotDate(): String {
        return "${slotDay.dayOfMonth} ${DateFormatterUtils.formatShortMonth(slotDay)}"
    }

    protected val fulfilmentLocation: String
        get() {
            // Collection orders show the branch name, and every other order type shows the
            // formatted slot address.
            return when (orderSummary.orderType) {
                OrderType.COLLECTION -> orderSummary.branchName
                else -> SlotAddressFormatter.formatSlotAddress(orderSummary.slotAddress)
            }
        }

    protected val postalCode: String
        get() = orderSummary.slotAddress.postalCode

    protected val slotDayValue: LocalDate
        get() = slotDay

    /**
     * For the order under amendment, the cached slot value wins unless it is null or empty,
     * because nullIfEmpty makes an empty cached string fall back to the summary value as well. The
     * same rule applies to the end time and date below.
     */
    private val effectiveSlotStartTime: String
        get() = if (isAmendingOrder) slotInfo?.slotStartTime.nullIfEmpty() ?: orderSummary.slotStartTime else orderSummary.slotStartTime

    private val effectiveSlotEndTime: String
        get() = if (isAmendingOrder) slotInfo?.slotEndTime.nullIfEmpty() ?: orderSummary.slotEndTime else orderSummary.slotEndTime

    private val effectiveSlotDate: String
        get() = if (isAmendingOrder) slotInfo?.slotDate.nullIfEmpty() ?: orderSummary.slotDate else orderSummary.slotDate

    protected fun formattedSlotStartTime(): String {
        val slotStartTime = DateFormatterUtils.run { effectiveSlotStartTime.parseLocalTime() }
        val slotEndTime = DateFormatterUtils.run { effectiveSlotEndTime.parseLocalTime() }
        // The start time drops its am/pm marker when isSameAmPm holds. A 09:00 to 10:00 slot shows
        // "9" with the end "10am", while an 11:00 to 13:00 slot shows "11am".
        val formatter = if (DateFormatterUtils.isSameAmPm(slotStartTime, slotEndTime)) {
            "h"
        } else {
            "ha"
        }
        return DateFormatterUtils.run { slotStartTime.formatTime(formatter) }.toLowerCaseUk()
    }

   protected fun formattedSlotEndTime(): String {
        // The end time string is read as "HH:mm:ss", formatted as "ha" and lowercased, so
        // "14:00:00" reads "2pm".
        return DateFormatterUtils.extractDateInfo(effectiveSlotEndTime, "HH:mm:ss", "ha").toLowerCaseUk()
    }
}
