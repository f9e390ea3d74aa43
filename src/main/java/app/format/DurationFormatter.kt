package app.format

import android.content.res.Resources
import app.resources9.R

/**
 * Formats duration values in minutes into human-readable strings.
 * Provides both a full format and a short format.
 */
object DurationFormatter {
    private fun formatDuration(resources: Resources, totalMinutes: Int, minutesRes: Int, hoursRes: Int): String {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // The count is passed twice: once to pick the plural form and once as the format argument.
        val minutesText = resources.getQuantityString(minutesRes, minutes, minutes)
        val hoursText = resources.getQuantityString(hoursRes, hours, hours)
        var result = minutesText
        // Under 60 minutes only the minutes text is used, so 0 gives the zero-minutes plural.
        // Whole hours drop the minutes part: 120 gives only the hours text for 2, while 135 gives
        // the hours text for 2 followed by the minutes text for 15.
        if (hours != 0) {
            result = if (hours > 0 && minutes == 0) {
                hoursText
            }
            else {
                "$hoursText $result"
            }
        }
        return result
    }

    /**
     * Formats the given duration in minutes into a string representation.
     * The output may include hours and minutes, formatted appropriately.
     */
    fun formatMinutes(resources: Resources, totalMinutes: Int): String {
        return formatDuration(resources, totalMinutes, R.plurals.minutes, R.plurals.hours)
    }

    /**
     * Formats the given duration in minutes into a short string representation.
     * The output may include hours and minutes, formatted appropriately.
     */
    fun formatMinutesShort(resources: Resources, totalMinutes: Int): String {
        return formatDuration(resources, totalMinutes, R.plurals.minutes_short, R.plurals.hours_short)
    }
}
