/*
 * Feeds trolley items to a RecyclerView through ListAdapter, with ViewTypeFactory choosing view
 * types and creating holders and ProductDiffCallback doing the diffing. Payload binds apply the
 * diff Bundle keys directly to a ProductViewHolder. Full binds also report each product row to the
 * optional viewed-items handler, whose record is cleared on attach. Both divider builders read
 * view types through a position lookup that returns null at the end of the list.
 */
package app.trolley.list

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.search4.ConflictInformationViewStateProvider
import app.sytelor.ui.BaseInformationViewHolder
import app.sytelor.ui.ProductViewHolder
import app.trolley.content.IdentifiedItem
import app.trolley.content.ProductItem
import app.trolley.list.ViewTypeFactory.ViewType
import com.alrato.sdk.domain.core.product.Quantity
import decoration.DividerRuleSet

class ProductListAdapter private constructor(
    private val viewTypeFactory: ViewTypeFactory,
    private val viewedItemsHandler: ViewedProductListener?,
    ) : ListAdapter<IdentifiedItem, BaseInformationViewHolder>(ProductDiffCallback()) {

    /**
     * The public entry point, since the primary constructor is private; it builds the factory from
     * the listener, the conflicts flag and the provider.
     */
    constructor(
        listener: ProductListListener,
        viewedItemsHandler: ViewedProductListener? = null,
        isConflictsScreen: Boolean = false,
        conflictInformationViewStateProvider: ConflictInformationViewStateProvider,
    ) : this(
        viewTypeFactory = ViewTypeFactory(
            listener = listener,
            isConflictsScreen = isConflictsScreen,
            conflictInformationViewStateProvider = conflictInformationViewStateProvider,
        ),
        viewedItemsHandler = viewedItemsHandler,
    )

    // Null for the last position and out-of-range positions, so no divider follows the last item.
    private fun getItemViewTypeForDecorator(position: Int) = if (position in 0..(itemCount - 2)) {
        getItemViewType(position)
    } else {
        null
    }

    /**
     * The int is a ViewType ordinal, which onCreateViewHolder later hands back to the factory to
     * index the enum.
     */
    override fun getItemViewType(position: Int): Int = with(viewTypeFactory) {
        getViewType(getItem(position))
    }

    /**
     * Divider rules for product rows, with the ordinal pair of a product followed by a title
     * registered as excluded.
     */
    fun productDecorator() = DividerRuleSet(::getItemViewTypeForDecorator)
        .addViewTypes(ViewType.PRODUCT.ordinal)
        .addExcludedPairs(ViewType.PRODUCT.ordinal to ViewType.TITLE.ordinal)

    fun headerDecorator() = DividerRuleSet(::getItemViewTypeForDecorator)
        .addViewTypes(ViewType.HEADER.ordinal)

    override fun onBindViewHolder(holder: BaseInformationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The handler gets the adapter position, and only product content rows are reported.
        if (item is ProductItem.ProductContent) {
            viewedItemsHandler?.onViewedProductChanged(ViewedProduct(item.product.product, position))
        }
    }

    override fun onBindViewHolder(holder: BaseInformationViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only product holders take this path. Other holders, or an empty payload list, fall
        // through to the base call, which runs the two-argument bind.
        if (payloads.isNotEmpty() && holder is ProductViewHolder) {
            // Every payload is merged in order, a later value for a key winning, and each must be a
            // Bundle or the cast throws.
            val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
            for (key in bundle.keySet()) {
                when (key) {
                    "diff_trolley_quantity" -> {
                        // The typed getParcelable exists only from API 33, so older versions use
                        // the untyped one; a null result skips the quantity update.
                        val quantity = if (Build.VERSION.SDK_INT >= 33) {
                            bundle.getParcelable(key, Quantity::class.java)
                        } else {
                            bundle.getParcelable<Quantity>(key)
                        }
                        quantity?.let { holder.setTrolleyQuantity(it) }
                    }
                    "diff_internal_trolley_item_id" -> holder.setTrolleyItemId(bundle.getLong(key))
                    "diff_is_favourite" -> holder.setFavourite(bundle.getBoolean(key))
                }
            }
            // Returning here skips the full bind, so a payload update never reports a viewed
            // product.
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInformationViewHolder {
        return viewTypeFactory.createViewHolder(viewType, parent)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs after the base attach, every time this adapter is attached to a RecyclerView.
        viewedItemsHandler?.onViewedProductsCleared()
    }
}
