/*
 * Holds one day's cells in the grid: the date cell first, then one slot cell per slot time in
 * order, then a trailing placeholder. Every content change goes through resetItems, which rebuilds
 * that layout, so item positions stay stable across the default, loading and loaded states.
 * setItems matches incoming slots to slot times by exact start and end, and fills gaps with
 * loading cells.
 */
package app.bookslot.grid

import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.PlaceholderSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.sdk.services.slot.model.SlotTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class DayRow(
    private val day: DateSlotItem,
    private val slotTimes: List<SlotTime>
) : GridRow() {
    /**
     * Throws if the date cell carries no date, so rows can only be built for real days.
     */
    val date: LocalDate = day.date!!

    /**
     * These are the bounds of the whole row, used by setItems to filter; an empty slotTimes list
     * makes first() throw here.
     */
    private val start = slotTimes.first().start

    private val end = slotTimes.last().end

    init {
        setDefaultItems()
    }

    /**
     * Yields exactly one item per slot time, in slotTimes order. Unmatched times get a loading
     * cell, and incoming items that match no time are dropped.
     */
    private fun buildOrderedItems(orderedSlotItems: List<SlotItem>): List<SlotItem> {
        return mutableListOf<SlotItem>()
            .apply {
                slotTimes.forEach { slot ->
                    val start = slot.start
                    val end = slot.end
                    val orderedSlotItem = orderedSlotItems.firstOrNull {
                        it.startTime == start && it.endTime == end
                    }
                    if (orderedSlotItem == null) {
                        add(SlotItem.createLoading(date, start, end))
                    } else {
                        add(orderedSlotItem)
                    }
                }
            }
            .toList()
    }

    class StartTimeComparator : Comparator<SlotItem> {
        override fun compare(o1: SlotItem, o2: SlotItem): Int = compareValues(o1.startTime, o2.startTime)
    }

    private fun resetItems() {
        items.clear()
        items.add(day)
    }

    fun findSlotItem(startTime: LocalTime, endTime: LocalTime): SlotItem? {
        return items
            .filterIsInstance<SlotItem>()
            .firstOrNull { it.startTime == startTime && it.endTime == endTime }
    }

    val isLoaded: Boolean
        get() = items.none { it is SlotItem && it.status == SlotItem.SlotStatus.LOADING }

    /**
     * When no slot matches, the -1 is coerced to 0, which is the position of the date cell.
     */
    fun indexOfSlot(startTime: LocalTime, endTime: LocalTime): Int {
        return items.indexOfFirst { item ->
            item is SlotItem
                && item.startTime == startTime
                && item.endTime == endTime
        }.coerceAtLeast(0)
    }

    fun setLoadingItems() {
        resetItems()
        items.addAll(slotTimes.map { SlotItem.createLoading(date, it.start, it.end) })
        items.add(PlaceholderSlotItem(true))
    }

    fun setDefaultItems() {
        resetItems()
        items.addAll(slotTimes.map { SlotItem.createUnavailable(date, it.start, it.end) })
        items.add(PlaceholderSlotItem(true))
    }

    fun setItems(slotItems: List<SlotItem>) {
        resetItems()
        val filteredSlots = slotItems.filter { it.isWithin(start, end) }
        items.addAll(
            buildOrderedItems(
                filteredSlots.sortedWith(StartTimeComparator()))
        )
        items.add(PlaceholderSlotItem(true))
    }
}
