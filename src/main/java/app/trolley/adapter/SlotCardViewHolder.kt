/*
 * Binds one slot card row in the trolley list. It passes the item's prepared slot card view state
 * to the SlotCardView and attaches the listener supplied when the holder was built.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrolleyAdapterSlotCardBinding
import app.trolley.item.CartListItem
import com.alrato.groceries.shared.views.slotcard.SlotCardView

class SlotCardViewHolder private constructor(
    private val binding: TrolleyAdapterSlotCardBinding,
    private val slotCardListener: SlotCardView.Listener
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, slotCardListener: SlotCardView.Listener) : this(
        TrolleyAdapterSlotCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), slotCardListener
    )

    fun bindSlotCard(trolleyElement: CartListItem.OrderItem.Slot) {
        binding.slotCard.setStatus(trolleyElement.slotCardViewState)
        // The listener is set again on every bind, so a recycled card keeps forwarding its events
        // to the same listener.
        binding.slotCard.setListener(slotCardListener)
    }
}
