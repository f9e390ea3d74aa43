/*
 * Binds a trolley section header in one of two display states. An EmptyHeaderItem shows the
 * included header layout and hides the title. Any other header hides that layout and shows the
 * title, which takes its text from resolveText with the item view's resources.
 */
package app.trolley.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrolleyAdapterHeaderItemBinding
import app.trolley.item.CartListItem
import app.view.setGone
import app.view.setVisible

class TrolleyHeaderViewHolder private constructor(
    private val binding: TrolleyAdapterHeaderItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        TrolleyAdapterHeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    fun bind(trolleyElement: CartListItem.HeaderItem) {
        // Each branch sets both views' visibility, so a recycled holder never keeps the other
        // state's layout.
        if (trolleyElement is CartListItem.HeaderItem.EmptyHeaderItem) {
            binding.showShimmer()
        } else {
            binding.showContent()
            binding.title.text = trolleyElement.resolveText(resources = itemView.resources)
        }
    }

    /**
     * Hides the included header root and shows the title, the reverse of showShimmer.
     */
    private fun TrolleyAdapterHeaderItemBinding.showContent() {
        header.root.setGone()
        title.setVisible()
    }

    private fun TrolleyAdapterHeaderItemBinding.showShimmer() {
        header.root.setVisible()
        title.setGone()
    }
}
