/*
 * Shows the shopper's note for one trolley line and opens note editing. The constructor taking a
 * parent inflates the binding; bind fills in a fixed label and the note, then wires the edit
 * button so it reports the mapped product and the current note text to the listener.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNoteBinding
import app.mapping.toProduct
import app.trolley.item.CartListItem
import app.view.clicks.bindThrottledTouch
import com.alrato.groceries.R

class ItemNoteViewHolder private constructor(
    private val binding: ItemNoteBinding,
    private val listener: TrolleyItemActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        listener: TrolleyItemActionListener,
    ) : this(
        ItemNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener,
    )

    /**
     * Called for each (re)bind; the throttled touch handler is attached again each time, so it
     * captures this item's detail and note.
     */
    fun bind(item: CartListItem.TrolleyItem2.ShopperNoteItem) {
        val detail = item.trolleyItemDetail
        // A missing note becomes an empty string, so the edit callback never receives null.
        val noteText = detail.noteToShopper.orEmpty()

        binding.label.text = itemView.context.getString(R.string.trolley_product_my_note_label)
        binding.noteText.text = noteText

        binding.editCta.bindThrottledTouch {
            // Passes the same text that is on screen, so the editor opens with what the user sees.
            listener.onEditNote(product = detail.toProduct(), noteToShopper = noteText)
        }
    }
}
