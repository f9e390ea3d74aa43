/*
 * Shows trolley products in a RecyclerView, diffs the lists with TrolleyDiffCallback and creates
 * the same holder type for every row. A full bind fills the row, flags the last position and
 * reports the row's product with its position to the viewed-products listener. That listener is
 * cleared when the adapter attaches. A partial bind reads the Bundle payloads built by
 * TrolleyDiffCallback, so only the quantity or the temporarily-removed state is refreshed.
 */
package trolley2

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.mapping.toProduct
import app.trolley.ui.TrolleyProductViewHolder
import callbacks.ProductQuantityCallbacks
import com.alrato.sdk.domain.core.product.Quantity
import trolley.offers.InvalidOfferProduct

class TrolleyAdapter(
    private val quantityButtonListener: ProductQuantityCallbacks,
    private val viewedProductsHandler: ViewedProductListener,
) : ListAdapter<InvalidOfferProduct, RecyclerView.ViewHolder>(TrolleyDiffCallback()) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs on each attach, so reporting starts from an empty set before the new RecyclerView
        // binds its rows.
        viewedProductsHandler.onViewedProductsCleared()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trolleyItem = getItem(position)
        if (holder is TrolleyProductViewHolder) {
            // isLastPosition is true only for index itemCount - 1, for example position 4 in a
            // five-item list.
            holder.bind(trolleyItem, isLastPosition = position == itemCount - 1)
            val viewedProduct = trolleyItem.trolleyItemDetails.toProduct(
                trolleyItem.trolleyItemDetails.productDetail?.isPersistDefault == true,
                trolleyItem.trolleyItemDetails.isFavourite,
            )
            // Partial binds skip this call, so a quantity or local-change update is not reported
            // as a viewed product.
            viewedProductsHandler.onViewedProductChanged(ViewedProduct(viewedProduct, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrolleyProductViewHolder(parent, quantityButtonListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Every payload is merged in order, and each must be a Bundle or the cast throws. An empty
        // payload list falls back to a full bind.
        if (payloads.isNotEmpty() && holder is TrolleyProductViewHolder) {
            val b = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
            for (key in b.keySet()) {
                when (key) {
                    TrolleyDiffCallback.DIFF_TROLLEY_QUANTITY_KEY -> {
                        // A null quantity is skipped. The previous-quantity key, which the
                        // callback also sends, falls through to the empty else branch.
                        b.getParcelable<Quantity>(TrolleyDiffCallback.DIFF_TROLLEY_QUANTITY_KEY)?.let {
                            holder.bindQuantity(it)
                        }
                    }
                    TrolleyDiffCallback.DIFF_HAS_LOCAL_CHANGES_KEY -> {
                        // This key is present only when the callback found the local-change flag
                        // changed, so the value read here is the callback's new flag.
                        holder.setTemporarilyRemoved(b.getBoolean(TrolleyDiffCallback.DIFF_HAS_LOCAL_CHANGES_KEY))
                    }
                    else -> {}
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
