package app.calendar2

import java.util.TimeZone

/**
 * Calendar Event details.
 *
 * @param title - title of the event
 * @param description - Event description.
 * @param dateStartInMillis - Event starting time in milliseconds.
 * @param dateEndInMillis - Event ending time in milliseconds. This should not be the product of [dateStartInMillis] plus event duration, but a proper time in milliseconds since epoch.
 * @param timeZone - Time zone identifier for which event is created. [TimeZone.getDefault] should be acceptable value in most cases.
 * @param location - event location.
 */
data class CalendarEvent (
    val title: String,
    val description: String?,
    val dateStartInMillis: Long,
    val dateEndInMillis: Long,
    val timeZone: String = TimeZone.getDefault().id,
    val organizer: String? = null,
    val location: String
)
