package app.calendar2

/**
 * Results are returned as values instead of thrown. In CalendarProvider, any failure, including a
 * missing calendar permission, is caught and returned as the Error case.
 */
interface CalendarRepository {

    /**
     * Delete device calendar event.
     *
     * @param id - id of the event.
     * @return [DeleteResult]
     */
    fun deleteEvent(id: Long): DeleteResult

    /**
     * Update device calendar event.
     *
     * @param id - id of the event
     * @param event - new values for event.
     * @return [UpdateResult]
     */
    fun updateEvent(
        id: Long,
        event: CalendarEvent,
    ): UpdateResult

    /**
     * Query information about calendar events.
     *
     * @param eventIds - list of event ids to find. There is no guarantee to get result back for each of the ids that was sent to the query.
     */
    fun queryEvents(eventIds: List<Long>): EventsQueryResult

    /**
     * Insert calendar event.
     *
     * @param calendarId - external id of the device calendar, in which to store the event.
     * @param event - event details. [CalendarEvent]
     */
    fun insertEvent(
        event: CalendarEvent,
        calendarId: Long? = null,
    ): InsertResult
}
