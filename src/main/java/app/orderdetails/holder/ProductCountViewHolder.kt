/*
 * Shows the product count summary row. A Content summary shows the formatted count, and any other
 * summary shows a loading view in its place.
 */
package app.orderdetails.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderDetailsProductsCountBinding
import app.orderdetails.OrderDetailItem
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R

class ProductCountViewHolder(private val binding: OrderDetailsProductsCountBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        binding = OrderDetailsProductsCountBinding.inflate(inflater, parent, false)
    )

    private fun bindCount(count: Int) {
        // The count fills the format argument of the string resource; for example, 3 is inserted
        // into the order_details_product_count text.
        binding.orderDetailsProductCount.text = itemView.context.getString(R.string.order_details_product_count, count)
    }

    private fun showCount(binding: OrderDetailsProductsCountBinding) {
        // loading is nullable in this binding, so when it is absent only the count view changes
        // visibility.
        binding.loading?.root?.setGone()
        binding.orderDetailsProductCount.setVisible()
    }

    private fun showLoading(binding: OrderDetailsProductsCountBinding) {
        binding.loading?.root?.setVisible()
        binding.orderDetailsProductCount.setGone()
    }

    fun bind(item: OrderDetailItem.Summary) {
        when (item) {
            is OrderDetailItem.Summary.Content -> {
                showCount(binding)
                bindCount(item.orderProductsCount)
            }
            else -> showLoading(binding)
        }
    }
}
