/*
 * Keeps device calendar events in step with cached orders. It creates an event for an order's
 * delivery or collection slot, stores the event id against the order id through the DAO, deletes
 * events on request, and reconciles stored events with a list of cached orders. New and updated
 * events get their title, description and times from the same shared helpers. Every provider call
 * returns a sealed result, and its Error reason is rethrown, so callers see failures as
 * exceptions. Local rows are written or removed only after the matching calendar call has
 * succeeded.
 */
package app.calendar2

import android.content.res.Resources
import androidx.lifecycle.LiveData
import app.database.trolley.DeliveryEventDao
import app.datetime.DateFormatterUtils.DateExtractor
import app.datetime.DateFormatterUtils.extractDateInfo
import app.datetime.DateFormatterUtils.reformatDate
import app.datetime.toLowerCaseUk
import app.resources2.R
import com.alrato.database.feature.order.model.CachedDeliveryEvent
import com.alrato.database.feature.order.model.CachedOrder
import com.alrato.sdk.services.orders.model.OrderType
import conflict.extensions.toOrderType
import logging.Logger

/**
 * orderDetailsPath is joined to the order id as it stands, with no separator added between them.
 */
class OrderCalendarManager(
    private val calendarProvider: CalendarRepository,
    private val deliveryEventDao: DeliveryEventDao,
    private val resources: Resources,
    private val orderDetailsPath: String,
    private val logger: Logger
) {

    /**
     * Any difference in start millis, end millis or long address from the stored snapshot counts
     * as a change, and syncOrders then rewrites the event.
     */
    private fun hasSlotChanged(order: CachedOrder, snapShot: CalendarEventSnapShot): Boolean {
        val startTime = slotTimeMillis(order.slotDate, order.slotStartTime)
        val endTime = slotTimeMillis(order.slotDate, order.slotEndTime)

        return startTime != snapShot.startTime ||
            endTime != snapShot.endTime ||
            order.slotAddress.longAddress != snapShot.address
    }

    /**
     * The hour may be null and is passed straight to extractDateAndHour; the result is the epoch
     * millis of the combined date and hour.
     */
    private fun slotTimeMillis(date: String, hour: String?): Long {
        return DateExtractor.extractDateAndHour(date, hour).time
    }

    private fun buildDescription(
        orderType: OrderType?,
        slotDate: String,
        slotStartTime: String?,
        slotEndTime: String?,
        orderId: String
    ): String {
        val formattedHour = formatSlotTimeRange(slotStartTime, slotEndTime)
        val urlToOrder = buildOrderDetailsUrl(orderId)
        val formattedDate = formatSlotDate(slotDate)

        // A null or non-delivery order type falls back to the collection wording; both strings get
        // the date, hour range and URL in that order.
        return if (orderType?.isDelivery == true) {
            resources.getString(
                R.string.alrato_delivery_description,
                formattedDate,
                formattedHour,
                urlToOrder
            )
        } else {
            resources.getString(
                R.string.alrato_collection_description,
                formattedDate,
                formattedHour,
                urlToOrder
            )
        }
    }

    private fun buildTitle(orderType: OrderType?): String {
        return if (orderType?.isDelivery == true) {
            resources.getString(R.string.alrato_delivery_title)
        } else {
            resources.getString(R.string.alrato_collection_title)
        }
    }

    private fun formatSlotDate(slotDate: String): String {
        return reformatDate(slotDate, REQUIRED_DATE_INPUT_FORMAT, REQUIRED_DATE_OUTPUT_FORMAT)
    }

    private fun formatSlotTimeRange(slotStartTime: String?, slotEndTime: String?): String {
        // Both ends are needed; if either is missing the range becomes an empty string, so the
        // description can still be formatted.
        return if (slotStartTime != null && slotEndTime != null) {
            val startTime = extractDateInfo(slotStartTime, REQUIRED_HOUR_INPUT_FORMAT, OUTPUT_HOUR_FORMAT)
            val endTime = extractDateInfo(slotEndTime, REQUIRED_HOUR_INPUT_FORMAT, OUTPUT_HOUR_FORMAT)

            // For example, "09:00:00" and "17:00:00" become "9AM" and "5PM" through "ha", then
            // "9AM - 5PM", then "9am - 5pm".
            String.format(REQUIRED_HOUR_OUTPUT_FORMAT, startTime, endTime).toLowerCaseUk()
        } else {
            ""
        }
    }

    private fun buildOrderDetailsUrl(orderId: String): String {
        return "$orderDetailsPath$orderId"
    }

    /**
     * Repeats the conversion in addOrderToCalendar but reads from a cached order, whose order type
     * string may map to null.
     */
    private fun CachedOrder.toCalendarEvent(): CalendarEvent {
        val orderType = this.orderType.toOrderType()
        val description = buildDescription(
            orderType = orderType,
            slotDate = this.slotDate,
            slotStartTime = this.slotStartTime,
            slotEndTime = this.slotEndTime,
            orderId = this.orderId
        )

        return CalendarEvent(
            title = buildTitle(orderType),
            description = description,
            dateStartInMillis = slotTimeMillis(this.slotDate, this.slotStartTime),
            dateEndInMillis = slotTimeMillis(this.slotDate, this.slotEndTime),
            location = this.slotAddress.longAddress
        )
    }

    fun addOrderToCalendar(
        orderId: String,
        orderType: OrderType,
        date: String,
        startTime: String?,
        endTime: String?,
        location: String
    ): Long {
        logger.logDebug(TAG, message = "Adding order to calendar.")

        val description = buildDescription(
            orderType = orderType,
            slotDate = date,
            slotStartTime = startTime,
            slotEndTime = endTime,
            orderId = orderId
        )

        val title = buildTitle(orderType)
        val calendarEvent = CalendarEvent(
            title = title,
            description = description,
            dateStartInMillis = slotTimeMillis(date, startTime),
            dateEndInMillis = slotTimeMillis(date, endTime),
            location = location
        )

        // The local mapping row is written only after the calendar insert succeeds, and the new
        // calendar event id is returned.
        return when (val insertResult = calendarProvider.insertEvent(calendarEvent)) {
            is InsertResult.Success -> insertResult.id.also { id ->
                deliveryEventDao.insertEvent(
                    CachedDeliveryEvent(
                        calendarEventId = id,
                        orderId = orderId
                    )
                )
            }
            is InsertResult.Error -> throw insertResult.reason
        }
    }

    fun observeCalendarEventId(orderId: String): LiveData<Long?> {
        // The DAO's result is asserted non-null; the LiveData's value is null when no event is
        // stored for the order.
        return deliveryEventDao.getLatestEventIdLive(orderId)!!
    }

    /**
     * Throws IllegalArgumentException when no event id is stored. After the provider delete
     * succeeds, every local row for the order is removed, and apply returns the affected-row count
     * unchanged.
     */
    fun deleteCalendarEvent(orderId: String): Int {
        val calendarEventId = deliveryEventDao.getLatestEventId(orderId)
            ?: throw IllegalArgumentException("This event is not locally saved.")

        return when (val deleteResult = calendarProvider.deleteEvent(calendarEventId)) {
            is DeleteResult.Success -> deleteResult.affectedRows.apply {
                deliveryEventDao.deleteEventsForOrder(orderId)
            }
            is DeleteResult.Error -> throw deleteResult.reason
        }
    }

    fun syncOrders(cachedOrders: List<CachedOrder>) {
        // If several rows share an order id, associateBy keeps the last one.
        val localEventIds = deliveryEventDao.getAll().associateBy { it.orderId }

        // Keys calendar event ids to their orders; orders with no stored event are skipped.
        val orderIdToCalendarEventId = cachedOrders.mapNotNull { order ->
            val calendarEventId = localEventIds[order.orderId]?.calendarEventId
            calendarEventId?.let { calendarEventId to order }
        }.toMap()

        // Each event the provider returns is paired with its order by the event's id; the map is
        // mutable so that cancelled entries can be dropped in the loop.
        val providerEvents =
            when (val eventsQueryResult = calendarProvider.queryEvents(orderIdToCalendarEventId.keys.toList())) {
                is EventsQueryResult.Success ->
                    eventsQueryResult.events.associateWith { orderIdToCalendarEventId[it.id] }.toMutableMap()
                is EventsQueryResult.Error -> throw eventsQueryResult.reason
            }

        // The loop runs over a copy, so removing entries from providerEvents inside it is allowed.
        for ((providerEvent, order) in providerEvents.toList()) {
            when {
                // An event whose id was not in the requested set throws IllegalStateException.
                order == null -> error("Required value was null.")

                order.orderStatus.shouldMapAsPlaced() && hasSlotChanged(order, providerEvent) -> {
                    when (val result = calendarProvider.updateEvent(providerEvent.id, order.toCalendarEvent())) {
                        is UpdateResult.Error -> throw result.reason
                        is UpdateResult.Success -> Unit
                    }
                }

                // The event is deleted from the calendar and dropped from the map, so its local
                // row is removed below.
                order.orderStatus.isCancelled -> {
                    when (val result = calendarProvider.deleteEvent(providerEvent.id)) {
                        is DeleteResult.Error -> throw result.reason
                        is DeleteResult.Success -> Unit
                    }

                    providerEvents.remove(providerEvent)
                }
            }
        }

        val retainedKeys = providerEvents.keys.map { it.id }.toSet()

        // For example, stored ids are {1, 2, 3}, the provider returns 1 and 2, and the order for 2
        // is cancelled, so retained is {1} and leftover is {2, 3}.
        val leftOverCalendarEvents = orderIdToCalendarEventId.keys - retainedKeys

        // Runs only if every provider call above succeeded, because any failure throws first.
        deliveryEventDao.deleteEvents(leftOverCalendarEvents.toList())
    }

    companion object {

        private const val TAG = "ShopCalendar"

        private const val REQUIRED_DATE_INPUT_FORMAT = "yyyy-MM-dd"

        private const val REQUIRED_DATE_OUTPUT_FORMAT = "EEEE d MMMM"

        private const val REQUIRED_HOUR_INPUT_FORMAT = "HH:mm:ss"

        /**
         * Hour followed by an AM/PM marker.
         */
        private const val OUTPUT_HOUR_FORMAT = "ha"

        /**
         * %1s is a minimum width of one, not a position, so the arguments fill the slots in order.
         */
        private const val REQUIRED_HOUR_OUTPUT_FORMAT = "%1s - %2s"
    }
}
