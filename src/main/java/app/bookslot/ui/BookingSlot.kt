/*
 * Declares the shared contract for booking slots: each exposes its SlotSpan.
 */
package app.bookslot.ui

import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan

interface BookingSlot {
    val span: SlotSpan
}
