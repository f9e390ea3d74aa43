/*
 * Maps a CalendarEvent onto CalendarContract.Events columns as ContentValues for provider insert
 * and update calls.
 */
package app.calendar2

import android.content.ContentValues
import android.provider.CalendarContract

fun CalendarEvent.toContentValues(calendarId: Long? = null): ContentValues {
    return ContentValues().apply {
        // The nullable fields (calendar id, description, organizer) are put only when present, so
        // their keys are omitted rather than written as null.
        calendarId?.let { put(CalendarContract.Events.CALENDAR_ID, it) }
        put(CalendarContract.Events.TITLE, title)
        description?.let { put(CalendarContract.Events.DESCRIPTION, it) }
        put(CalendarContract.Events.DTSTART, dateStartInMillis)
        put(CalendarContract.Events.DTEND, dateEndInMillis)
        put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
        put(CalendarContract.Events.EVENT_LOCATION, location)
        organizer?.let { put(CalendarContract.Events.ORGANIZER, it) }
    }
}
