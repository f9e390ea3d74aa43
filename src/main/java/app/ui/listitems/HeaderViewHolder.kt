/*
 * Shows the header row of an order-card context menu by inflating its layout and setting the
 * header text on bind.
 */
package app.ui.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContextMenuHeaderItemBinding
import orders.card.OrderCardItem

class HeaderViewHolder private constructor(private val binding: ContextMenuHeaderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Passing the parent gives the layout params, and false leaves attaching the row to
     * RecyclerView.
     */
    constructor(parent: ViewGroup) : this(
        binding = ContextMenuHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindHeader(header: OrderCardItem.HeaderItem) {
        binding.titleText.text = header.text
    }
}
