/*
 * Builds a grid of rows for a date range and exposes it as one flat list of cells. Construction
 * puts a header of slot times first, then a day row per date. Each run of dates covered by a
 * closed season break is replaced by a single break row, and the grid ends with at most one open
 * break row. Flat positions are found by walking the rows and adding up their item counts. After
 * construction only day row contents and reservation flags change, and the row list stays fixed.
 */
package app.bookslot.grid

import app.bookslot.ui.BookingSlot
import app.extensions.minusOneDay
import app.extensions.plusOneDay
import app.slot.ui.SeasonBreakItem
import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.sdk.services.slot.model.SlotTime
import org.threeten.bp.LocalDate

class ScheduleTable(
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val slotTimes: List<SlotTime>,
    seasonBreaks: List<SeasonBreakItem>
) {
    private val rows: MutableList<GridRow> = mutableListOf()
    private val closedBreaks: List<SeasonBreakItem.Scrollable> = seasonBreaks.filterIsInstance<SeasonBreakItem.Scrollable>()
    private val openBreaks: List<SeasonBreakItem.SaverSeasonBreakItem> = seasonBreaks.filterIsInstance<SeasonBreakItem.SaverSeasonBreakItem>()

    /**
     * This has a side effect: a matching closed break appends its row here, sized from the
     * header's slot count.
     */
    private fun findSeasonBreak(date: LocalDate): SeasonBreakItem? = closedBreaks
        .firstOrNull { it.containsDate(date) }
        ?.also {
            rows.add(SeasonBreakRow.create(getSlotItemCount(), it.daysBetween, it))
        }

    private fun addOpenBreakRow() {
        openBreaks.firstOrNull()
            ?.also { rows.add(SeasonBreakRow.create(getSlotItemCount(), seasonBreak = it)) }
    }

    private fun findDayRow(date: LocalDate): DayRow? {
        return rows
            .filterIsInstance<DayRow>()
            .firstOrNull { it.date == date }
    }

    /**
     * Sums the row spans of the header's time cells, skipping its date and placeholder cells; the
     * header row must already exist.
     */
    private fun getSlotItemCount(): Int {
        return rows.first().items
            .filterNot { it is DateSlotItem || it is PlaceholderSlotItem }
            .sumOf { it.span.rowSpan }
    }

    private fun initRows() {
        // header row
        rows.add(SlotTimeRow(slotTimes))

        // slot item rows
        buildDays()
    }

    private fun buildDays() {
        var currentDate = startDate
        // A date inside a break jumps straight to the day after the break's end, so each break
        // adds one row.
        while (currentDate <= endDate) {
            val seasonBreak = findSeasonBreak(currentDate)
            if (seasonBreak != null) {
                currentDate = seasonBreak.endDate.plusOneDay()
            } else {
                rows.add(DayRow(DateSlotItem(currentDate), slotTimes))
                currentDate = currentDate.plusOneDay()
            }
        }
        addOpenBreakRow()
    }

    private fun updateFooter(showGreenLeafFooter: Boolean) {
        // the footer placeholder is the last cell of the header row
        if (rows.isNotEmpty() && rows[0].itemCount > getFirstRowSpan() -1) {
            val footerItem = rows[0].getItem((getFirstRowSpan() - 1))
            if (footerItem is PlaceholderSlotItem) {
                footerItem.isPlaceholder = !showGreenLeafFooter
            }
        }
    }

    /**
     * This handles all row types
     */
    fun getItem(index: Int): BookingSlot {
        // Example: with a header of 5 cells and day rows of 5 cells, index 7 falls in the first
        // day row at local index 2.
        var cumulativeIndex = 0

        for (row in rows) {
            if (index < cumulativeIndex + row.itemCount) {
                return row.getItem(index - cumulativeIndex)
            }

            cumulativeIndex += row.itemCount
        }
        throw IndexOutOfBoundsException()
    }

    /**
     * This handles all row types
     */
    fun indexOfDay(date: LocalDate): Int {
        var cumulativeIndex = 0

        for (row in rows) {
            if (row is DayRow && row.date == date) {
                return cumulativeIndex
            }
            cumulativeIndex += row.itemCount
        }
        // An unknown date yields 0, the header's first cell, rather than an error.
        return 0
    }

    /**
     * This handles only DayRows
     */
    fun getReservedSlotPosition(slotReserved: SlotReserved): Int {
        // Dates before the range are clamped to startDate. The result is the position inside that
        // day row, not the flat index, and it is 0 when nothing matches.
        val date =
            if (slotReserved.date < startDate) {
                startDate
            } else {
                slotReserved.date
            }
        val dayRow = findDayRow(date) ?: return 0
        return dayRow.indexOfSlot(slotReserved.startTime, slotReserved.endTime)
    }

    /**
     * This handles all row types
     */
    fun getItemCount(): Int {
        return rows.sumOf { it.itemCount }
    }

    fun getDaySlots(index: Int): List<SlotItem> {
        val item = getItem(index)
        if (item is DateSlotItem) {
            return item.date?.let { currentDay ->
                findDayRow(currentDay)?.items?.filterIsInstance<SlotItem>()
            } ?: emptyList()
        }
        return emptyList()
    }

    /**
     * This handles all row types
     */
    fun getTotalSpan(): Int {
        // Header and day rows add 1 each, and break rows add their column span.
        return rows.sumOf { it.span }
    }

    fun getFirstRowSpan(): Int {
        return rows.firstOrNull()?.totalSpan ?: 0
    }

    fun getNeighbourItems(date: LocalDate): Triple<BookingSlot, BookingSlot, BookingSlot> {
        // Throws if no day row exists. A neighbour date without a day row resolves through
        // indexOfDay to index 0.
        val mostWantedDay: LocalDate =
            if (date == rows
                .filterIsInstance<DayRow>()
                .last().date
            ) {
                // the last day has no following day, so centre on the day before
                date.minusOneDay()
            } else {
                date
            }

        return Triple(
            getItem(
                indexOfDay(mostWantedDay.minusOneDay())
            ),
            getItem(
                indexOfDay(mostWantedDay)
            ),
            getItem(
                indexOfDay(mostWantedDay.plusOneDay())
            )
        )
    }

    fun isDayLoading(date: LocalDate): Boolean {
        // True only when the row exists and holds no loading slots.
        return findDayRow(date)?.isLoaded == true
    }

    fun clearAllLoading() {
        rows.filterIsInstance<DayRow>().forEach {
            it.setDefaultItems()
        }
    }

    fun deselectAllSlots() {
        rows.forEach { row ->
            row.items.filterIsInstance<SlotItem>().forEach {
                it.setReserved(false)
            }
        }
    }

    fun showLoading(date: LocalDate) {
        findDayRow(date)?.setLoadingItems()
    }

    fun hideLoading(date: LocalDate) {
        findDayRow(date)?.setDefaultItems()
    }

    fun selectItem(position: Int) {
        val item = getItem(position)
        if (item is SlotItem) {
            // Keeps at most one reserved slot across the whole grid; positions that point at other
            // cells do nothing.
            deselectAllSlots()
            item.setReserved(true)
        }
    }

    fun selectReservedSlot(slotReserved: SlotReserved) {
        // Selection is skipped unless the day row exists and has finished loading.
        if (!isDayLoading(slotReserved.date)) {
            return
        }
        val dayRow = findDayRow(slotReserved.date)
        val slot = dayRow?.findSlotItem(
            startTime = slotReserved.startTime,
            endTime = slotReserved.endTime
        )
        if (slot != null) {
            deselectAllSlots()
            slot.setReserved(true)
        }
    }

    fun setDaySlots(date: LocalDate, slotItems: List<SlotItem>, showGreenLeafFooter: Boolean) {
        findDayRow(date)?.setItems(slotItems)
        updateFooter(showGreenLeafFooter)
    }

    /**
     * This must stay after the property declarations. Initializers run in order, so rows and both
     * break lists are ready before the rows are built.
     */
    init {
        initRows()
    }
}
