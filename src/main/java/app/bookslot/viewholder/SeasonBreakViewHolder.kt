/*
 * Draws one booking-slot cell by handing the entry to the custom season-break view, which sizes
 * itself to the entry's span and receives a click listener only when the slot can be booked.
 */
package app.bookslot.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bookslot.TitleListener
import app.bookslot.ui.BookingSlotEntry
import app.databinding.SeasonBreakItemBaseBinding
import product.attributes2.BaseViewHolder

class SeasonBreakViewHolder private constructor(private val binding: SeasonBreakItemBaseBinding, private val listener: TitleListener) : BaseViewHolder(binding.root) {

    constructor(parent: ViewGroup, listener: TitleListener) : this(
        SeasonBreakItemBaseBinding.inflate(LayoutInflater.from(parent.context), null, false), listener
    )

    fun bind(item: BookingSlotEntry) {
        binding.seasonBreak.apply {
            // Column span comes before row span here, both taken from the entry's span.
            setSpan(item.span.columnSpan, item.span.rowSpan)
            // Only available entries get the click listener
            bind(item, if (item is BookingSlotEntry.Available) listener else null)
        }
    }
}
