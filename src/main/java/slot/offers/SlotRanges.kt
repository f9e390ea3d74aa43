/*
 * Date helpers for slot booking: a check that a date pair lies within a range, and conversions of
 * restriction start and end strings to LocalDate through SlotTimeFormatter, which drop the time of
 * day.
 */
package slot.offers

import app.datetime.DateFormatterUtils.SlotDateUtils.SlotTimeFormatter
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate
import org.threeten.bp.LocalDate

/**
 * Both dates must lie inside the closed range, ends included, and the order of the pair is not
 * checked.
 */
private fun Pair<LocalDate, LocalDate>.isTwoDateWithinRange(week: ClosedRange<LocalDate>): Boolean {
    return week.contains(first) && week.contains(second)
}

/**
 * True when both dates of the pair fall inside [range], ends included.
 */
fun Pair<LocalDate, LocalDate>.isRangeCovered(range: ClosedRange<LocalDate>): Boolean =
    isTwoDateWithinRange(range)

fun CachedRestrictionAvailableDate.toStartDate() =
    SlotTimeFormatter.parseLocalDateTimeValue(startDate).toLocalDate()

fun CachedRestrictionAvailableDate.toEndDate() =
    SlotTimeFormatter.parseLocalDateTimeValue(endDate).toLocalDate()
