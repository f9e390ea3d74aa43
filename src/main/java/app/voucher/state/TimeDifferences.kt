/*
 * Gives whole-unit gaps between two zoned times using threeten until(), and compares their years.
 * Counts truncate toward zero and are negative when other comes before dateTime.
 */
package app.voucher.state

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

object TimeDifferences {
    fun daysBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int = wholeDaysBetween(dateTime, other)

    fun hoursBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int = wholeHoursBetween(dateTime, other)

    fun minutesBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int =
        wholeMinutesBetween(dateTime, other)

    fun isSameYear(dateTime: ZonedDateTime, other: ZonedDateTime): Boolean = sameYearOf(dateTime, other)

    private fun wholeDaysBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int =
        dateTime.until(other, ChronoUnit.DAYS).toInt()

    /**
     * Counts hours elapsed between the two instants, so 10:59 to 12:58 gives 1.
     */
    private fun wholeHoursBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int =
        dateTime.until(other, ChronoUnit.HOURS).toInt()

    private fun wholeMinutesBetween(dateTime: ZonedDateTime, other: ZonedDateTime): Int =
        dateTime.until(other, ChronoUnit.MINUTES).toInt()

    /**
     * Compares each value's year in its own zone, so callers align zones first, as formatRelative
     * does.
     */
    private fun sameYearOf(dateTime: ZonedDateTime, other: ZonedDateTime): Boolean =
        other.year == dateTime.year
}
