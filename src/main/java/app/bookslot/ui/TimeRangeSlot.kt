package app.bookslot.ui

import app.datetime.AppLocales
import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalTime
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan
import org.threeten.bp.format.DateTimeFormatter

/**
 * TimeRangeSlot is a class that represents a specific time slot with a start and end time. It provides functionality to format the time range in different formats depending on the time of day
 */
class TimeRangeSlot(
    val from: LocalTime,
    val to: LocalTime,
    override val span: SlotSpan
) : BookingSlot {

    /**
     * Formats the time range between `from` and `to` into a readable string format.
     * @return The formatted time range string.
     */
    fun formatRange(): String {
        // Check if the start time and the end time of the range have different am/pm markers.
        // If this is true, format the start time using the TIME_AM_PM_FORMAT and convert it to lowercase.
        // Otherwise, format the start time using the TIME_FORMAT.
        val from = if (!DateFormatterUtils.isSameAmPm(from, to)) {
            // The start keeps its own am/pm only when it differs from the end's, e.g. 11:00 to
            // 13:00 gives "11:00am -\n1:00pm".
            from.format(TIME_AM_PM_FORMAT).lowercase(AppLocales.defaultLocale)
        } else {
            // Otherwise the start relies on the end's marker, e.g. 8:00 to 9:00 gives "8:00
            // -\n9:00am".
            from.format(TIME_FORMAT)
        }
        // Format and convert the end time of the range to lowercase using the TIME_AM_PM_FORMAT.
        val endLowerCase = to.format(TIME_AM_PM_FORMAT).lowercase(AppLocales.defaultLocale)
        // Combine the formatted start and end times with a dash separator and a newline character.
        return "$from -\n$endLowerCase"
    }

    /**
     * These formatters capture AppLocales.defaultLocale once, when the class is first initialised.
     */
    companion object {
        /**
         * Slot time format; Example: 8:00
         */
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("h:mm", AppLocales.defaultLocale)

        /**
         * Slot time format with AM / PM; Example: 8:00AM
         */
        private val TIME_AM_PM_FORMAT = DateTimeFormatter.ofPattern("h:mma", AppLocales.defaultLocale)
    }
}
