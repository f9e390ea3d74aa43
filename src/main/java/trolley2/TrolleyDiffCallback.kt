/*
 * Tells DiffUtil how trolley rows relate. Rows with the same line number are the same item, and
 * their contents match only when the name, formatted total price, local-change flag, promotion,
 * image URLs and quantity are all equal. For a changed row it builds a Bundle holding only the
 * quantity and local-change values that differ. TrolleyAdapter reads the new quantity and
 * local-change keys from that Bundle for a partial bind.
 */
package trolley2

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.mapping.displayPrice as formatCachedPrice
import com.alrato.sdk.domain.core.product.toDomain
import trolley.offers.InvalidOfferProduct

class TrolleyDiffCallback : DiffUtil.ItemCallback<InvalidOfferProduct>() {
    override fun areContentsTheSame(oldItem: InvalidOfferProduct, newItem: InvalidOfferProduct): Boolean {
        // Totals are compared through formatCachedPrice rather than as raw values, so two prices
        // that map to the same result count as equal.
        return oldItem.trolleyItemDetails.productDetail?.name == newItem.trolleyItemDetails.productDetail?.name &&
            oldItem.trolleyItemDetails.trolleyItem?.totalPrice.formatCachedPrice() == newItem.trolleyItemDetails.trolleyItem?.totalPrice.formatCachedPrice() &&
            oldItem.trolleyItemDetails.trolleyItem?.hasLocalChanges == newItem.trolleyItemDetails.trolleyItem?.hasLocalChanges &&
            oldItem.trolleyItemDetails.productDetail?.promotion == newItem.trolleyItemDetails.productDetail?.promotion &&
            oldItem.trolleyItemDetails.productDetail?.productImageUrls == newItem.trolleyItemDetails.productDetail?.productImageUrls &&
            oldItem.trolleyItemDetails.trolleyItem?.quantity == newItem.trolleyItemDetails.trolleyItem?.quantity
    }

    override fun areItemsTheSame(oldItem: InvalidOfferProduct, newItem: InvalidOfferProduct): Boolean {
        // Two rows that both lack a trolleyItem have null line numbers and count as the same item.
        return oldItem.trolleyItemDetails.trolleyItem?.lineNumber == newItem.trolleyItemDetails.trolleyItem?.lineNumber
    }

    override fun getChangePayload(oldItem: InvalidOfferProduct, newItem: InvalidOfferProduct): Any? {
        val diff = Bundle()
        if (newItem.trolleyItemDetails.trolleyItem?.quantity != oldItem.trolleyItemDetails.trolleyItem?.quantity) {
            diff.putParcelable(
                DIFF_TROLLEY_PREVIOUS_QUANTITY_KEY,
                oldItem.trolleyItemDetails.trolleyItem?.quantity?.toDomain()
            )
            diff.putParcelable(
                DIFF_TROLLEY_QUANTITY_KEY,
                newItem.trolleyItemDetails.trolleyItem?.quantity?.toDomain()
            )
        }
        if (newItem.trolleyItemDetails.trolleyItem?.hasLocalChanges != oldItem.trolleyItemDetails.trolleyItem?.hasLocalChanges) {
            // Stores true only when the new flag is true, so a null new flag is written as false.
            diff.putBoolean(DIFF_HAS_LOCAL_CHANGES_KEY, newItem.trolleyItemDetails.trolleyItem?.hasLocalChanges == true)
        }
        // Null means there is no partial payload, for example when only the name or price changed.
        // The adapter then gets an empty payload list and does a full bind.
        return if (diff.isEmpty) null else diff
    }

    companion object {
        const val DIFF_TROLLEY_QUANTITY_KEY = "diff_trolley_quantity"
        const val DIFF_TROLLEY_PREVIOUS_QUANTITY_KEY = "diff_trolley_previous_quantity"
        const val DIFF_HAS_LOCAL_CHANGES_KEY = "diff_has_local_changes"
    }
}
