package slot.offers

import app.datetime.DateFormatterUtils.SlotDateUtils.SlotTimeFormatter
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate
import calendar.CalendarDate

/**
 * Both dates must fall inside the week; ClosedRange includes both endpoints.
 */
private fun Pair<CalendarDate, CalendarDate>.isTwoDateWithinRange(week: ClosedRange<CalendarDate>): Boolean {
    return week.contains(first) && week.contains(second)
}

/**
 * True when both dates of the pair fall inside [range], ends included.
 */
fun Pair<CalendarDate, CalendarDate>.isRangeCovered(range: ClosedRange<CalendarDate>): Boolean =
    isTwoDateWithinRange(range)

/**
 * Keeps only the calendar date, dropping the time.
 */
fun CachedRestrictionAvailableDate.toStartDate() =
    SlotTimeFormatter.parseLocalDateTimeValue(startDate).toLocalDate()

fun CachedRestrictionAvailableDate.toEndDate() =
    SlotTimeFormatter.parseLocalDateTimeValue(endDate).toLocalDate()
