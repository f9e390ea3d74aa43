/*
 * Renders a slot as one "start - end" string, formatting each end with formatSlotDateTime on the
 * given date.
 */
package app.slot.display

import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class TimeRange private constructor(
    val text: String
) {
    companion object Factory {
        fun fromTimes(
            date: LocalDate,
            startTime: LocalTime,
            endTime: LocalTime
        ): TimeRange {
            val slotDateUtils = DateFormatterUtils.SlotDateUtils
            // Both ends share the passed date; the results are joined with a spaced dash.
            val startText = slotDateUtils.formatSlotDateTime(date, startTime)
            val endText = slotDateUtils.formatSlotDateTime(date, endTime)

            return TimeRange(
                text = "$startText - $endText"
            )
        }
    }
}
