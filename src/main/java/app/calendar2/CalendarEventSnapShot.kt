package app.calendar2

/**
 * One row read back by queryEvents; times are event start and end in epoch milliseconds. address
 * is null for an event with no location.
 */
data class CalendarEventSnapShot(
    val id: Long,
    val startTime: Long,
    val endTime: Long,
    val address: String?
)
