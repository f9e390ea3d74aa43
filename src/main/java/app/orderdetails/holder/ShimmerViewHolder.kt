/*
 * Binds an expandable details header row. A text header shows its resolved string in the content
 * view, and any other header kind shows a loading view instead.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsExpandableDetailsItemBinding
import app.orderdetails.OrderDetailItem
import app.view.setGone
import app.view.setVisible

class ShimmerViewHolder(private val binding: OrderDetailsExpandableDetailsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        binding = OrderDetailsExpandableDetailsItemBinding.inflate(inflater, parent, false)
    )

    private fun showContent(binding: OrderDetailsExpandableDetailsItemBinding) {
        binding.content.setVisible()
        // loading is nullable in this binding, so when it is absent only the content view changes
        // visibility.
        binding.loading?.root?.setGone()
    }

    private fun showLoading(binding: OrderDetailsExpandableDetailsItemBinding) {
        binding.content.setGone()
        binding.loading?.root?.setVisible()
    }

    fun bind(element: OrderDetailItem.Header) {
        when (element) {
            is OrderDetailItem.Header.TextHeader -> {
                // stringId is a string resource id, resolved through the root view's context
                // before the content is revealed.
                binding.expandableText.text = binding.root.context.getString(element.stringId)
                showContent(binding)
            }
            else -> showLoading(binding)
        }
    }
}
