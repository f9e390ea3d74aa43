/*
 * Shows a section title row in the orders list, setting its text from the item's string resource
 * id; the spacing flag is ignored, and instances are built through the FACTORY companion.
 */
package orders.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SectionTitleItemBinding
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem

class SectionViewHolder private constructor(private val binding: SectionTitleItemBinding) :
    BaseOrderViewHolder(binding.root) {

    override fun applySpacing(shouldTakeFullSpacing: Boolean) {
        // Do nothing
    }

    fun bind(item: OrderListItem.Section) {
        binding.text.setText(item.titleResId)
    }

    companion object FACTORY {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder {
            val binding = SectionTitleItemBinding.inflate(inflater, parent, false)
            return SectionViewHolder(binding)
        }
    }
}
