/*
 * Binds one selectable item to its row. It sets the label, shows the tick and uses a heavier
 * typeface when the item is selected, and it forwards throttled touches to the listener.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.melbelio.SelectionListener
import app.bindingadapters.TypefaceProvider
import app.databinding.SelectableListItemBinding
import app.view.clicks.bindThrottledTouch
import com.alrato.identity.registration.domain.model.legacy.SelectableItem

/**
 * Private so that every holder is built by inflating its binding through the secondary
 * constructor.
 */
class SelectableItemViewHolder private constructor(
    private val binding: SelectableListItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    constructor(inflater: LayoutInflater, parent: ViewGroup) :
            this(SelectableListItemBinding.inflate(inflater, parent, false))

    fun bind(item: SelectableItem, listener: SelectionListener) {
        binding.label.text = item.label
        // INVISIBLE rather than GONE keeps the icon's space, so the label does not move when the
        // selection changes.
        binding.selectedItemIcon.visibility = (if (!item.isSelected) View.INVISIBLE else View.VISIBLE)
        binding.label.typeface =
            if (item.isSelected) TypefaceProvider.getMediumAltTypeface(context = itemView.context)
            else TypefaceProvider.getLightTypeface(context = itemView.context)
        // The touch handler is replaced on each bind, so a recycled row reports the item it
        // currently shows.
        binding.root.bindThrottledTouch { listener.onItemSelected(item) }
    }
}
