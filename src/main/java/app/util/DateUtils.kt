/*
 * Converts between Date and text in GMT, with a pattern that defaults to yyyy-MM-dd, and counts
 * whole days between two dates. Each call builds its own SimpleDateFormat in the default locale,
 * so calls share no formatter state.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    fun daysBetween(firstDate: Date, secondDate: Date): Long {
        // First minus second, so an earlier first date gives a negative count; toDays truncates,
        // e.g. 36 hours gives 1.
        return TimeUnit.MILLISECONDS.toDays(firstDate.time - secondDate.time)
    }

    fun formatDate(date: Date, formatPattern: String = "yyyy-MM-dd"): String {
        return SimpleDateFormat(formatPattern, Locale.getDefault())
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                .format(date)
    }

    fun parseDate(dateString: String, formatPattern: String = "yyyy-MM-dd"): Date {
        return SimpleDateFormat(formatPattern, Locale.getDefault())
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                .parse(dateString)
                ?: throw ParseException("There was an issue parsing the date($dateString) with format($formatPattern)", 0)
    }
}
