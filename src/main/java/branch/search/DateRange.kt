/*
 * Holds a start and an end date as java.time dates.
 */
package branch.search

import app.datetime.DateFormatterUtils
import app.extensions.DateFormatter
import org.threeten.bp.LocalDate as CalendarDate
import java.time.LocalDate

class DateRange(
    val startDate: LocalDate,
    val endDate: LocalDate
) {
    /**
     * Converts each threeten date by formatting it as an ISO date string and parsing that string
     * back with DateFormatter.
     */
    constructor(startDate: CalendarDate, endDate: CalendarDate) : this(
        startDate = DateFormatter.parse(with(DateFormatterUtils) { startDate.formatIsoDate() }),
        endDate = DateFormatter.parse(with(DateFormatterUtils) { endDate.formatIsoDate() })
    )
}
