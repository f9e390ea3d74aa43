/*
 * Tells DiffUtil how trolley list items compare: the same item by identifier, unchanged content by
 * equality. For product rows it builds a Bundle of only the changed fields, and the adapter
 * applies that Bundle in place instead of rebinding the whole row.
 */
package app.trolley.list

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductItem

internal class ProductDiffCallback : DiffUtil.ItemCallback<IdentifiedItem>() {

    override fun areContentsTheSame(oldItem: IdentifiedItem, newItem: IdentifiedItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: IdentifiedItem, newItem: IdentifiedItem): Boolean = oldItem.identifier == newItem.identifier

    /**
     * Only differing fields are put, so a quantity change alone gives a one-key bundle. It returns
     * null when nothing tracked changed or when either item is not product content, which leads to
     * a full rebind.
     */
    override fun getChangePayload(oldItem: IdentifiedItem, newItem: IdentifiedItem): Bundle? {
        val payloadBundle = Bundle()

        if (oldItem is ProductItem.ProductContent && newItem is ProductItem.ProductContent) {
            if (newItem.product.trolleyQuantity != oldItem.product.trolleyQuantity) payloadBundle.putParcelable("diff_trolley_quantity", newItem.product.trolleyQuantity)

            if (newItem.product.internalId != oldItem.product.internalId) payloadBundle.putLong("diff_internal_trolley_item_id", newItem.product.internalId)

            if (newItem.product.product.isFavourite != oldItem.product.product.isFavourite) payloadBundle.putBoolean("diff_is_favourite", newItem.product.product.isFavourite)
        }

        return if (payloadBundle.isEmpty) null else payloadBundle
    }
}
