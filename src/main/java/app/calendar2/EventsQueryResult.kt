/*
 * Outcome of an event query: the snapshots found or the thrown error.
 */
package app.calendar2

sealed class EventsQueryResult {
    data class Success(val events: List<CalendarEventSnapShot>) : EventsQueryResult()
    data class Error(val reason: Throwable): EventsQueryResult()
}
