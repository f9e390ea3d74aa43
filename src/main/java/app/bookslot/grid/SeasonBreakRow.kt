/*
 * A grid row that stands in for a season break. It holds a day span cell, one break cell carrying
 * the break's details, and a placeholder, all sized by span. A saver break shows as available, and
 * any other break as unavailable.
 */
package app.bookslot.grid

import app.bookslot.ui.BookingSlotEntry
import app.slot.ui.SeasonBreakItem
import com.alrato.groceries.features.bookslot.datamanager.model.DaySpanItem
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan

class SeasonBreakRow(rowSpan: Int, private val columnSpan: Int, seasonBreak: SeasonBreakItem) : GridRow() {

    init {
        items.add(DaySpanItem(span))
        items.add(
            if (seasonBreak is SeasonBreakItem.SaverSeasonBreakItem) {
                BookingSlotEntry.Available(SlotSpan.CustomSpan(rowSpan, span), seasonBreak.details)
            } else {
                BookingSlotEntry.Unavailable(SlotSpan.CustomSpan(rowSpan, span), seasonBreak.details)
            }
        )
        items.add(PlaceholderSlotItem(true, SlotSpan.CustomSpan(1, span)))
    }

    /**
     * There is no backing field, so the init block already sees columnSpan through this getter.
     */
    override val span: Int
        get() = columnSpan

    companion object {
        /**
         * Days outside 1..3 fall back to 3; for example, 5 days gives a span of 3.
         */
        fun create(rowSpan: Int, days: Int = 3, seasonBreak: SeasonBreakItem): SeasonBreakRow {
            return SeasonBreakRow(
                rowSpan,
                if (days in 1..3) days else 3,
                seasonBreak,
            )
        }
    }
}
