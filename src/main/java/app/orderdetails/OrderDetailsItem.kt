/*
 * Wraps an order summary with cached slot and address data into values a screen can show: which
 * slot date and times to display, whether the order can be amended, a one-line address, and the
 * cut-off countdown with its formatted date and time. The init block resolves the slot fields once
 * at construction, preferring cached slot data, and the display properties below read those
 * results. The cut-off methods read the current time on every call, so their results change
 * between calls.
 */
package app.orderdetails

import app.datetime.DateFormatterUtils
import app.datetime.ZonedDateTimeProvider as TimeProvider
import app.datetime.toLowerCaseUk
import app.utils2.nullIfEmpty
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.orders.OrderWarning
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType

data class OrderDetailsItem(
    val orderSummary: OrderSummary,
    val deliveryTracking: DeliveryTracking?,
    private val slotInfo: CachedSlotInfo?,
    private val addressEntity: CachedAddress,
    val isOrderBeingAmended: Boolean,
    private val isAnyOrderBeingAmended: Boolean,
    val inCalendar: Boolean,
    val canCheckout: Boolean,
    val canChangeSlot: Boolean,
) {
    /**
     * Set once in init; minutesUntilCutOff and both formatting methods skip parsing when it is
     * false, so a null or blank timestamp never reaches extractCutOffDate.
     */
    private val hasCutOffTimestamp: Boolean
    private val slotDate: String?
    private val slotStartTime: String?
    private val slotEndTime: String?
    val minutesPerDay: Int

    val hasItems: Boolean

    /**
     * Nulls and blank lines are dropped before joining with the default ", " separator, so lines
     * "1 High St", "", null and postcode "AB1 2CD" give "1 High St, AB1 2CD".
     */
    val formattedAddress: String
        get() = listOfNotNull(
            addressEntity.addressLine1,
            addressEntity.addressLine2,
            addressEntity.addressLine3,
            addressEntity.postcode,
        ).filter { it.isNotBlank() }.joinToString()

    /**
     * This block must stay above displaySlotDate and the other display properties, because Kotlin
     * runs initializers in declaration order and those properties read slotDate, slotStartTime and
     * slotEndTime.
     */
    init {
        // 24 * 60 gives 1440.
        this.minutesPerDay = 24 * 60

        hasCutOffTimestamp = !orderSummary.orderCutOffTimestamp.isNullOrBlank()

        val summarySlotDate = orderSummary.slotDate
        val summarySlotStartTime = orderSummary.slotStartTime
        val summarySlotEndTime = orderSummary.slotEndTime

        // cached slot details take precedence over the order summary when present
        slotDate = slotInfo?.slotDate.nullIfEmpty() ?: summarySlotDate
        slotStartTime = slotInfo?.slotStartTime.nullIfEmpty() ?: summarySlotStartTime
        slotEndTime = slotInfo?.slotEndTime.nullIfEmpty() ?: summarySlotEndTime

        // A count of zero or below leaves hasItems false.
        hasItems = orderSummary.numberOfItems > 0
    }

    val orderId: String? = orderSummary.orderId

    val orderValue: String = orderSummary.orderValue.orEmpty()

    val orderStatus: OrderStatus? = orderSummary.orderStatus

    val orderType: OrderType = orderSummary.orderType

    /**
     * While the order is being amended the cached slot details are used,
     * otherwise the slot details of the order summary.
     */
    val displaySlotDate: String? = if (isOrderBeingAmended) this.slotDate else orderSummary.slotDate

    /**
     * When the order is not being amended, the summary value is shown even if cached slot data
     * exists.
     */
    val displaySlotStartTime: String? = if (isOrderBeingAmended) this.slotStartTime else orderSummary.slotStartTime

    val displaySlotEndTime: String? = if (isOrderBeingAmended) this.slotEndTime else orderSummary.slotEndTime

    /**
     * An amendment in progress on any order blocks amending this one too, and delivery-service
     * orders are never amendable.
     */
    val amendable: Boolean = !orderType.isDeliveryService && orderSummary.orderAmendable && !isAnyOrderBeingAmended

    val warning: OrderWarning? = orderSummary.warning

    /**
     * Return the number of minutes until the cut off time, or -1 if the
     * [cutOff time][OrderSummary.orderCutOffTimestamp] property is missing or blank.
     */
    fun minutesUntilCutOff(): Int {
        var hoursUntilCutOff = -1
        if (this.hasCutOffTimestamp) {
            val now = TimeProvider.now()
            val cutOff = DateFormatterUtils.DateExtractor.extractCutOffDate(orderSummary.orderCutOffTimestamp)
            // The time is read at each call, so repeated calls count down toward the cut-off.
            hoursUntilCutOff = DateFormatterUtils.minutesBetween(now, cutOff).toInt()
        }
        return hoursUntilCutOff
    }

    /**
     * Return true if [minutesUntilCutOff] is negative, which is also the case when
     * there is no cut off time.
     */
    fun hasCutOffPassed(): Boolean {
        return minutesUntilCutOff() < 0
    }

    fun formatCutOffDate(): String {
        // Stays empty when there is no cut-off timestamp.
        var cutOffDateTime = ""
        if (hasCutOffTimestamp) {
            val cutOffDate =
                DateFormatterUtils.DateExtractor.extractCutOffDate(orderSummary.orderCutOffTimestamp)
            val date =
                DateFormatterUtils.formatZonedDateTimeWith(cutOffDate, "EEEE d MMMM")
            cutOffDateTime = date.toLowerCaseUk()
        }

        return cutOffDateTime
    }

    fun formatCutOffTime(): String {
        var cutOffDateTime = ""
        if (hasCutOffTimestamp) {
            val cutOffDate =
                DateFormatterUtils.DateExtractor.extractCutOffDate(orderSummary.orderCutOffTimestamp)
            val date =
                DateFormatterUtils.formatZonedDateTimeWith(cutOffDate, "h:mma")
            cutOffDateTime = date.toLowerCaseUk()
        }

        return cutOffDateTime
    }

    /**
     * Lists only the constructor properties, leaving derived values such as displaySlotDate and
     * amendable out of the text.
     */
    override fun toString(): String {
        return "OrderDetailsItem(orderSummary=$orderSummary, deliveryTracking=$deliveryTracking, slotInfo=$slotInfo, addressEntity=$addressEntity, isOrderBeingAmended=$isOrderBeingAmended, isAnyOrderBeingAmended=$isAnyOrderBeingAmended, inCalendar=$inCalendar, canCheckout=$canCheckout, canChangeSlot=$canChangeSlot)"
    }

    /**
     * Declared with no members.
     */
    companion object
}
