/*
 * Shows one order-card context-menu action as a list row. The public constructor inflates the row,
 * and bind sets its label and colour and forwards taps.
 */
package app.ui.listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContextMenuItemBinding
import orders.card.OrderCardItem

class ActionViewHolder private constructor(private val binding: ContextMenuItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        binding = ContextMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(action: OrderCardItem.ActionItem, onClick: (OrderCardItem.ActionItem) -> Unit) {
        val context = binding.root.context
        // Each bind replaces the listener, so a recycled row reports only its current action.
        binding.root.setOnClickListener { onClick.invoke(action) }
        // getText keeps any styling in the string resource.
        binding.labelView.text = context.getText(action.labelRes)
        binding.labelView.setTextColor(context.getColor(action.colorRes))
    }
}
