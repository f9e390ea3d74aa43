package app.voucher.state

import org.threeten.bp.ZonedDateTime as DateTime
import org.threeten.bp.temporal.ChronoUnit

object TimeDifferences {
    fun daysBetween(dateTime: DateTime, other: DateTime): Int = wholeDaysBetween(dateTime, other)

    fun hoursBetween(dateTime: DateTime, other: DateTime): Int = wholeHoursBetween(dateTime, other)

    fun minutesBetween(dateTime: DateTime, other: DateTime): Int =
        wholeMinutesBetween(dateTime, other)

    fun isSameYear(dateTime: DateTime, other: DateTime): Boolean = sameYearOf(dateTime, other)

    /**
     * until counts only complete units and truncates toward zero; toInt narrows the Long result.
     */
    private fun wholeDaysBetween(dateTime: DateTime, other: DateTime): Int =
        dateTime.until(other, ChronoUnit.DAYS).toInt()

    private fun wholeHoursBetween(dateTime: DateTime, other: DateTime): Int =
        dateTime.until(other, ChronoUnit.HOURS).toInt()

    private fun wholeMinutesBetween(dateTime: DateTime, other: DateTime): Int =
        dateTime.until(other, ChronoUnit.MINUTES).toInt()

    /**
     * Compares each value's own year, so callers should convert both to one zone first.
     */
    private fun sameYearOf(dateTime: DateTime, other: DateTime): Boolean =
        other.year == dateTime.year
}
