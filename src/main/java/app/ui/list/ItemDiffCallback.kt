package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import viewholders.ProductItem

/**
 * Rows are the same address when their address ids match; their contents are the same when the
 * address data and its loading flag are unchanged.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<ProductItem>() {

    override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean =
        oldItem.state.data.addressId == newItem.state.data.addressId

    override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean =
        oldItem.state.data == newItem.state.data && oldItem.state.isLoading == newItem.state.isLoading
}
