/*
 * The header row: an empty date cell, then one time cell per slot time sized by SlotSpan.spanFor,
 * then a placeholder that ScheduleTable can turn into the footer.
 */
package app.bookslot.grid

import app.bookslot.ui.TimeRangeSlot
import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan
import com.alrato.sdk.services.slot.model.SlotTime

class SlotTimeRow(
    private val slotTimes: List<SlotTime>
) : GridRow() {
    init {
        // Add an empty date cell in the top left
        items.add(DateSlotItem(null))

        // Add the slots
        items.addAll(buildTimeCells())

        // Add the placeholder
        items.add(PlaceholderSlotItem(true))
    }

    /**
     * Keeps the slotTimes order, so header columns line up with the day rows' slot cells.
     */
    private fun buildTimeCells(): List<TimeRangeSlot> {
        return slotTimes.map { slotTime ->
            TimeRangeSlot(
                slotTime.start,
                slotTime.end,
                SlotSpan.spanFor(slotTime.start, slotTime.end)
            )
        }
    }
}
