/*
 * Declares the events the slot grid reports: slot selection, reserved slot in range, and lost
 * connectivity.
 */
package app.bookslot

import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved

interface BookSlotCallbacks: TitleListener, DayPickerListener {
    fun onSlotSelected(bookSlotItem: SlotItem)
    fun onReservedSlot(slotReserved: SlotReserved)
    fun onNoConnectivity()
}
