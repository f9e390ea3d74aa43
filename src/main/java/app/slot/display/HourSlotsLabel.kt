/*
 * Builds a label of the form "N hour slots", where N is whatever slotDurationHours returns for the
 * given start and end times; only fromRange can construct it.
 */
package app.slot.display

import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalTime

@JvmInline
value class HourSlotsLabel private constructor(val value: String) {

    companion object Factory {
        fun fromRange(
            startTime: LocalTime,
            endTime: LocalTime
        ): HourSlotsLabel {
            return HourSlotsLabel(
                "${DateFormatterUtils.SlotDateUtils.slotDurationHours(startTime, endTime)} hour slots"
            )
        }
    }
}
