package app.slot.display

import app.datetime.DateFormatterUtils
import calendar.CalendarDate
import calendar.TimeOfDay

class TimeRange private constructor(
    val text: String
) {
    companion object Factory {
        fun fromTimes(
            date: CalendarDate,
            startTime: TimeOfDay,
            endTime: TimeOfDay
        ): TimeRange {
            val slotDateUtils = DateFormatterUtils.SlotDateUtils
            // Start and end are both formatted with the same date, then joined as "start - end".
            val startText = slotDateUtils.formatSlotDateTime(date, startTime)
            val endText = slotDateUtils.formatSlotDateTime(date, endTime)

            return TimeRange(
                text = "$startText - $endText"
            )
        }
    }
}
