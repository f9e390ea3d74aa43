package app.calendar2

/**
 * One row read back by queryEvents; times are event start and end in epoch milliseconds.
 */
data class CalendarEventSnapShot(
    val id: Long,
    val startTime: Long,
    val endTime: Long,
    val address: String
)
