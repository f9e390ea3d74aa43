/*
 * Models slot entries as a sealed pair of Available and Unavailable cases, each carrying a
 * SlotSpan and optional SeasonDetails.
 */
package app.bookslot.ui

import app.slot.ui.SeasonDetails
import com.alrato.groceries.features.bookslot.datamanager.model.SlotSpan

/**
 * Because the class is sealed, a when over entries can cover both cases without an else branch.
 */
sealed class BookingSlotEntry(
    override val span: SlotSpan,
    val details: SeasonDetails?
) : BookingSlot {
    class Available(span: SlotSpan, details: SeasonDetails?) : BookingSlotEntry(span, details)
    class Unavailable(span: SlotSpan, details: SeasonDetails?) : BookingSlotEntry(span, details)
}
