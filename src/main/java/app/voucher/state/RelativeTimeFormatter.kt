/*
 * Turns a past timestamp into plural string content for days, hours or minutes ago. formatRelative
 * moves the target into the current zone and rejects future times. It then picks one unit: whole
 * elapsed days across years, calendar days within a year, hours on the same day, and otherwise
 * minutes.
 */
package app.voucher.state

import app.datetime.ZonedDateTimeProvider
import com.alrato.groceries.R.plurals as PluralStringIds
import org.threeten.bp.ZonedDateTime
import com.alrato.ui.utils.StringContent

class RelativeTimeFormatter {
    companion object {
        private fun daysAgoText(days: Int): StringContent = StringContent.Plurals(
            resId = PluralStringIds.days_ago,
            quantity = days,
            formatArgs = listOf(days),
        )

        private fun hoursAgoText(hours: Int): StringContent = StringContent.Plurals(
            resId = PluralStringIds.hours_ago,
            quantity = hours,
            formatArgs = listOf(hours),
        )

        private fun minutesAgoText(minutes: Int): StringContent = StringContent.Plurals(
            resId = PluralStringIds.minutes_ago,
            quantity = minutes,
            formatArgs = listOf(minutes),
        )

        /**
         * Counts whole days and raises the result to at least 1. For example, 23:00 on 31 December
         * to 01:00 on 1 January gives 0 days, which becomes 1.
         */
        private fun daysAgoSince(dateTime: ZonedDateTime, now: ZonedDateTime): StringContent =
            daysAgoText(TimeDifferences.daysBetween(dateTime, now).coerceAtLeast(1))

        /**
         * The floor of 1 makes a time under a minute old, or equal to now, read as one minute.
         */
        private fun minutesAgoSince(dateTime: ZonedDateTime, now: ZonedDateTime): StringContent =
            minutesAgoText(TimeDifferences.minutesBetween(dateTime, now).coerceAtLeast(1))

        fun formatRelative(dateTime: ZonedDateTime): StringContent {
            // We need to make sure target times are represented in right time-zone
            val now = ZonedDateTimeProvider.now()
            val target = dateTime.withZoneSameInstant(now.zone)
            // Throws IllegalArgumentException for a target after now, while a target equal to now
            // is allowed.
            require(target.isBefore(now) || target.isEqual(now)) {
                "Provided dateTime is in the future! Now is $now while last refresh date is $target"
            }

            // This is a calendar-day difference, not elapsed time. For example, 23:50 yesterday to
            // 00:10 today gives 1 although only 20 minutes passed.
            val dayDiff = now.dayOfYear - target.dayOfYear
            val hoursDiff = TimeDifferences.hoursBetween(target, now)
            val sameYear = TimeDifferences.isSameYear(target, now)
            // The day-of-year difference only holds within one year; otherwise whole days are counted
            val relativeTimeString = when {
                !sameYear -> daysAgoSince(target, now)
                dayDiff >= 1 -> daysAgoText(dayDiff)
                // This branch is reached only on the same calendar day, so hoursDiff stays below
                // 24. For example, 09:15 to 11:05 gives 1 hour.
                hoursDiff >= 1 -> hoursAgoText(hoursDiff)
                else -> minutesAgoSince(target, now)
            }
            return relativeTimeString
        }
    }
}
