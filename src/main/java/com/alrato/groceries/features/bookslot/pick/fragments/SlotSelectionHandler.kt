/*
 * Turns a selection callback into a date selection on the fragment, based on the item the adapter
 * reports as first for the fragment's layout manager.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import app.bookslot.BookASlotAdapter
import com.alrato.groceries.features.bookslot.datamanager.model.DateSlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.DaySpanItem
import app.slot.ui.SlotGridViewState

private class SlotSelectionHandler(
    private val adapter: BookASlotAdapter,
    private val fragment: BasePickSlotFragment,
    private val state: SlotGridViewState,
) : Function1<Int, Unit> {

    override operator fun invoke(i: Int): Unit = onSlotSelected(i)

    private fun onSlotSelected(index: Int) {
        // The chosen date comes from this item, not from the index.
        val first = adapter.getFirstItem(fragment.layoutManager)
        // A DaySpanItem leaves the current selection untouched and selectDate is not called.
        if (first is DaySpanItem) {
            return
        }
        // Fall back to the first available date when the item carries no date
        val date = (first as? DateSlotItem)?.date ?: state.firstAvailableDate
        fragment.selectDate(date)
    }
}
