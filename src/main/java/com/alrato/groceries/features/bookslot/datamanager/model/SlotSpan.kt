/*
 * Describes how many rows and columns a slot takes in the booking grid, with shared one-by-one and
 * two-row instances and a factory that picks one from the slot's duration.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import app.datetime.DateFormatterUtils
import org.threeten.bp.LocalTime

sealed class SlotSpan(
    val rowSpan: Int,
    val columnSpan: Int,
) {
    class CustomSpan(rowSpan: Int, columnSpan: Int) : SlotSpan(rowSpan, columnSpan)

    object SingleSpan : SlotSpan(1, 1)

    object DoubleRowSpan : SlotSpan(2, 1)

    companion object SpanFactory {

        // Slots lasting longer than an hour take up two rows in the grid
        fun spanFor(startTime: LocalTime, endTime: LocalTime): SlotSpan {
            val slotDurationHours = DateFormatterUtils.SlotDateUtils.slotDurationHours(startTime, endTime)
            // The test is strictly greater than one, so a duration of exactly 1 gives SingleSpan.
            return if (slotDurationHours > 1) {
                DoubleRowSpan
            } else {
                SingleSpan
            }
        }
    }
}
