/*
 * Tells a ListAdapter how search list rows differ. Product content rows match by productId, and
 * the header, carousel and servings rows match by kind. Their contents are compared on selected
 * fields. For changed product rows, a Bundle payload keyed by the DIFF_ constants carries only the
 * fields that changed, so the adapter can update part of a row instead of rebinding all of it.
 */
package app.productlist.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import search.list.SearchListItem
import search.list.SearchListItem.SearchContentItem.Content as ResultsCountHeader
import search.list.SearchListItem.ProductItem.Content as ProductContent
import search.list.SearchListItem.ProductCarousel as RecommendationsCarousel

internal const val DIFF_TROLLEY_QUANTITY = "diff_trolley_quantity"
private const val DIFF_TROLLEY_PREVIOUS_QUANTITY = "diff_trolley_previous_quantity"
internal const val DIFF_IS_FAVOURITE = "diff_is_favourite"
private const val DIFF_DISPLAY_PRICE = "diff_display_price"
internal const val DIFF_IMAGE = "diff_image"
internal const val DIFF_PRODUCT_CONFLICTS = "diff_product_conflicts"
internal const val DIFF_INTERNAL_TROLLEY_ITEM_ID = "diff_internal_trolley_item_id"

class ProductDiffCallback : DiffUtil.ItemCallback<SearchListItem>() {

    /**
     * Because product placeholders are not ProductContent, they never match anything, so they are
     * removed and inserted rather than updated. Any two SearchContentItem rows, any two carousels
     * or any two servings headers count as the same row. Each of those kinds is therefore diffed
     * as one row that changes in place.
     */
    override fun areItemsTheSame(
        oldItem: SearchListItem,
        newItem: SearchListItem
    ): Boolean =
        (oldItem is ProductContent && newItem is ProductContent &&
                newItem.product.productId == oldItem.product.productId
                ) ||
                (oldItem is SearchListItem.SearchContentItem && newItem is SearchListItem.SearchContentItem) ||
                (oldItem is RecommendationsCarousel && newItem is RecommendationsCarousel) ||
                oldItem is SearchListItem.ServingsHeader && newItem is SearchListItem.ServingsHeader

    /**
     * A pair of ResultsCountHeader rows compares totalMatches and category. Any other pair of
     * SearchContentItem rows, such as two pagination footers, is reported as changed. Carousels
     * compare their product lists, and servings headers always compare equal.
     */
    override fun areContentsTheSame(
        oldItem: SearchListItem,
        newItem: SearchListItem
    ): Boolean = (oldItem is ProductContent && newItem is ProductContent) &&
            (oldItem.product.name == newItem.product.name &&
                    oldItem.product.internalId == newItem.product.internalId &&
                    oldItem.product.isFavourite == newItem.product.isFavourite &&
                    oldItem.product.trolleyQuantity == newItem.product.trolleyQuantity &&
                    oldItem.product.isAvailable == newItem.product.isAvailable &&
                    oldItem.product.hasPromotion == newItem.product.hasPromotion &&
                    oldItem.product.imageUrls == newItem.product.imageUrls &&
                    oldItem.product.conflicts == newItem.product.conflicts &&
                    oldItem.product.promotionDescription == newItem.product.promotionDescription &&
                    oldItem.product.size == newItem.product.size) ||
            (oldItem is ResultsCountHeader && newItem is ResultsCountHeader) &&
            (oldItem.totalMatches == newItem.totalMatches && oldItem.category == newItem.category) ||
            (oldItem is RecommendationsCarousel && newItem is RecommendationsCarousel && oldItem.products == newItem.products) ||
                oldItem is SearchListItem.ServingsHeader && newItem is SearchListItem.ServingsHeader

    /**
     * Returning null when no tracked field changed sends the adapter an empty payload list, which
     * means a full bind. For example, a row whose only change is its name yields an empty Bundle
     * and so null.
     */
    override fun getChangePayload(oldItem: SearchListItem, newItem: SearchListItem): Bundle? {
        val diff = Bundle()
        if (oldItem is ProductContent && newItem is ProductContent) {
            if (newItem.product.trolleyQuantity != oldItem.product.trolleyQuantity) {
                // Both the old and new quantities are stored, and the adapter reads only the new
                // one through the shared key.
                diff.putParcelable(DIFF_TROLLEY_PREVIOUS_QUANTITY, oldItem.product.trolleyQuantity)
                diff.putParcelable(DIFF_TROLLEY_QUANTITY, newItem.product.trolleyQuantity)
            }
            if (newItem.product.imageUrls != oldItem.product.imageUrls) {
                diff.putParcelable(DIFF_IMAGE, newItem.product.imageUrls)
            }
            if (newItem.product.isFavourite != oldItem.product.isFavourite) {
                diff.putBoolean(
                    DIFF_IS_FAVOURITE,
                    newItem.product.isFavourite
                )
            }
            if (newItem.product.displayPrice != oldItem.product.displayPrice) {
                diff.putString(DIFF_DISPLAY_PRICE, newItem.product.displayPrice)
            }
            if (newItem.product.conflicts != oldItem.product.conflicts) {
                // Stores whether the new conflict list is empty, not the conflicts themselves. The
                // adapter answers this key with a full rebind.
                diff.putBoolean(
                    DIFF_PRODUCT_CONFLICTS,
                    newItem.product.conflicts.isEmpty()
                )
            }
            if (newItem.product.internalId != oldItem.product.internalId) {
                // A changed internal id also leads the adapter to a full rebind of the row.
                diff.putLong(DIFF_INTERNAL_TROLLEY_ITEM_ID, newItem.product.internalId)
            }
        }
        return if (diff.isEmpty) null else diff
    }
}
