package app.calendar2

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.alrato.sdk.services.calendar.exception.NoCalendarAvailableException
import logging.Logger

/**
 * Every override wraps its work in runCatching, so any Throwable becomes the matching Error result
 * instead of propagating.
 */
class CalendarProvider(
    private val contentResolver: ContentResolver,
    private val logger: Logger,
) : CalendarRepository {

    /**
     * Delete device calendar event.
     *
     * @param id - id of the event.
     * @return [DeleteResult]
     */
    override fun deleteEvent(id: Long): DeleteResult = runCatching {
        val selectionArgs = arrayOf(id.toString())
        // Success carries the deleted row count; 0 means no event had that id.
        val deleted = contentResolver.delete(
            CalendarContract.Events.CONTENT_URI,
            "${CalendarContract.Events._ID} = ?",
            selectionArgs
        )

        DeleteResult.Success(deleted)
    }.getOrElse { DeleteResult.Error(it) }

    /**
     * Update device calendar event.
     *
     * @param id - id of the event
     * @param event - new values for event.
     * @return [UpdateResult]
     */
    override fun updateEvent(id: Long, event: CalendarEvent): UpdateResult = runCatching {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
        // Success carries the updated row count. No calendar id is sent, so the event stays in its
        // current calendar.
        val rows = contentResolver.update(uri, event.toContentValues(), null, null)
        UpdateResult.Success(rows)
    }.getOrElse { UpdateResult.Error(it) }

    /**
     * Query information about calendar events.
     *
     * @param eventIds - list of event ids to find. There is no guarantee to get result back for each of the ids that was sent to the query.
     */
    override fun queryEvents(eventIds: List<Long>): EventsQueryResult = runCatching {
        // This order fixes the indexes read below: 0 id, 1 start, 2 end, 3 location.
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.EventsEntity.EVENT_LOCATION,
        )

        // One placeholder per id keeps the ids as bound arguments. Rows flagged DELETED are
        // excluded, so they never appear in the result.
        val selection = "${CalendarContract.Events._ID} IN " +
                "(${eventIds.joinToString(",") { "?" }}) " +
                "AND ${CalendarContract.Events.DELETED} = 0"

        val args = eventIds.map { it.toString() }.toTypedArray()

        val cursor = contentResolver.query(
            CalendarContract.EventsEntity.CONTENT_URI, projection, selection, args, null
        )

        // Walks the cursor row by row until it is exhausted.
        val result = cursor.use {
            generateSequence { if (cursor != null && cursor.moveToNext()) cursor else null }
            .map { nextCursor ->
                CalendarEventSnapShot(
                    id = nextCursor.getLong(0),
                    startTime = nextCursor.getLong(1),
                    endTime = nextCursor.getLong(2),
                    address = nextCursor.getString(3)
                )
            }.toList()
        }

        EventsQueryResult.Success(result)
    }.getOrElse {
        EventsQueryResult.Error(it)
    }

    /**
     * Insert calendar event.
     *
     * @param calendarId - external id of the device calendar, in which to store the event.
     * @param event - event details. [CalendarEvent]
     */
    override fun insertEvent(
        event: CalendarEvent,
        calendarId: Long?,
    ): InsertResult = runCatching {
        // Without a calendarId, the event goes to the first visible primary calendar. If there is
        // none, NoCalendarAvailableException ends as InsertResult.Error.
        val internalCalendarId = calendarId ?: findPrimaryCalendarId(contentResolver)

        val insertedUri = checkNotNull(
            contentResolver.insert(
                CalendarContract.Events.CONTENT_URI,
                event.toContentValues(calendarId = internalCalendarId)
            )
        ) {
            "Could not get event Id."
        }

        // The new event id is the URI's last segment, e.g. a trailing "42" gives 42. A non-numeric
        // segment throws here and becomes Error.
        InsertResult.Success(insertedUri.lastPathSegment?.toLong() ?: error("Could not get event Id."))
    }.getOrElse {
        InsertResult.Error(it)
    }

    /**
     * With several visible primary calendars, the lowest _ID wins because the query sorts
     * ascending. Called directly, this throws rather than returning a result.
     */
    fun findPrimaryCalendarId(contentResolver: ContentResolver): Long {

        val cursor = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.IS_PRIMARY} = 1",
            null,
            "${CalendarContract.Calendars._ID} ASC"
        )

        val ids = generateSequence { if (cursor != null && cursor.moveToNext()) cursor else null }
            .map { it.getLong(0) }
            .toList()

        logger.logDebug("CalendarProvider", message = "Calendar Ids : $ids")

        cursor?.close()

        return ids.firstOrNull() ?: throw NoCalendarAvailableException()
    }

    companion object {
        val calendarPermissions: List<String> =
            listOf(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR,
            )

        /**
         * True only when every entry in calendarPermissions is granted.
         */
        fun hasCalendarPermissions(context: Context): Boolean = calendarPermissions.all { calendarPermission ->
            ContextCompat.checkSelfPermission(
                context,
                calendarPermission,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
