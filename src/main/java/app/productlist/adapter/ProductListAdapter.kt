/*
 * Adapter for the product search list, diffed by ProductDiffCallback. Each item's viewType picks a
 * view holder: 0 for the count header, 1 for a product, 2 for the TorroZa header, 3 for the
 * carousel and 4 for the servings header. Partial updates apply the diff Bundle to product rows
 * field by field. submitItems shows placeholder rows before real items arrive. Product binds
 * report viewed products to viewedItemsHandler, which is cleared on attach, and listener fields
 * are dropped on detach.
 */
package app.productlist.adapter

import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.ProductListCallbacks
import callbacks.ProductQuantityCallbacks
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.sdk.domain.core.product.Quantity
import app.search4.ConflictInformationViewStateProvider
import decoration.DividerRuleSet
import productlist.ProductLineListener
import search.list.SearchListItem

class ProductListAdapter(
    private var listener: ProductListCallbacks?,
    private var trolleyListener: ProductQuantityCallbacks?,
    private var carouselListener: ProductLineListener? = null,
    private val viewedItemsHandler: ViewedProductListener,
    private val isSearch: Boolean,
    private val hasCountElement: Boolean,
    private val showSimilarProductsNavigation: Boolean = false,
    private val conflictInformationViewStateProvider: ConflictInformationViewStateProvider,
) : ListAdapter<SearchListItem, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Read at each product bind. Changing it does not rebind rows already on screen.
     */
    private var shouldShowEntertainingBadge: Boolean = true

    /**
     * Three placeholders that the diff never matches to real products, so they are swapped out
     * rather than updated.
     */
    private val defaultItems = listOf(
        SearchListItem.ProductItem.ProductPlaceholder,
        SearchListItem.ProductItem.ProductPlaceholder,
        SearchListItem.ProductItem.ProductPlaceholder
    )

    /**
     * The DividerRuleSet looks up view types by position through getItemViewTypeOrNull. It
     * registers the pairs (1, 0) and (1, 4).
     */
    fun createSwipeCallback(): DividerRuleSet =
        DividerRuleSet(this::getItemViewTypeOrNull)
            .addViewTypes(1, 0)
            .addViewTypes(1, 4)

    fun submitItems() {
        when {
            hasCountElement -> {
                // With a count element, the pagination footer sits first, above the three
                // placeholders.
                submitList(listOf(SearchListItem.SearchContentItem.PaginationFooter) + defaultItems)
            }
            else -> {
                submitList(defaultItems)
            }
        }
    }

    fun setShowEntertainingBadge(shouldShowEntertainingBadge: Boolean) {
        this.shouldShowEntertainingBadge = shouldShowEntertainingBadge
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Clearing here restarts viewed-product tracking each time the adapter is attached.
        viewedItemsHandler.onViewedProductsCleared()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            0 -> (holder as ProductCountViewHolder).bind(
                item = getItem(position) as SearchListItem.SearchContentItem,
                isFromSearch = isSearch
            )
            1 -> {
                (holder as ProductViewHolder).bind(
                    item = getItem(position) as SearchListItem.ProductItem,
                    displayEntertainingBadge = shouldShowEntertainingBadge,
                ) { element, list ->
                    viewedItemsHandler.onViewedProductChanged(
                        ViewedProduct(
                            product = element.product,
                            position = position,
                            tagNames = list
                        )
                    )
                }
            }
            2 -> (holder as TorroZaViewHolder).bind(
                element = getItem(position) as SearchListItem.TorroZaHeader
            )
            3 -> (holder as RecommendedCarouselViewHolder).bind(
                item = getItem(position) as SearchListItem.ProductCarousel
            )
            4 -> (holder as ProductListIngredientsHeaderViewHolder).bind(
                element = getItem(position) as SearchListItem.ServingsHeader
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * View types come from the items themselves. Any value other than 0 to 4 throws in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ProductCountViewHolder(parent)
            1 -> ProductViewHolder(
                parent = parent,
                showSimilarProductsNavigation = showSimilarProductsNavigation,
                listener = listener,
                trolleyListener = trolleyListener,
                conflictInformationViewStateProvider = conflictInformationViewStateProvider,
            )
            2 -> TorroZaViewHolder(parent)
            3 -> RecommendedCarouselViewHolder(parent, carouselListener)
            4 -> ProductListIngredientsHeaderViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Out-of-range positions such as -1 or itemCount give null instead of throwing from getItem.
     */
    private fun getItemViewTypeOrNull(position: Int): Int? = if (position in 0 until itemCount) {
        getItem(position).viewType
    } else {
        null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Holders created after a detach receive null listeners, since onCreateViewHolder passes
        // the current field values.
        carouselListener = null
        listener = null
        trolleyListener = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ProductViewHolder -> {
                // Only product rows get recycle() called.
                holder.recycle()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every payload bundle is merged in order, a later value for a key winning. Rows other
        // than ProductViewHolder ignore payloads.
        if (payloads.isNotEmpty()) {
            // Each payload is cast to Bundle, so a payload of any other type throws
            // ClassCastException.
            val bundle = Bundle().apply { payloads.forEach { putAll(it as Bundle) } }
            when (holder) {
                is ProductViewHolder -> for (key: String in bundle.keySet()) {
                    when (key) {
                        DIFF_INTERNAL_TROLLEY_ITEM_ID -> {
                            // The base overload performs a full bind. If both this key and the
                            // conflicts key are present, the full bind runs twice.
                            super.onBindViewHolder(holder, position, payloads)
                        }
                        DIFF_TROLLEY_QUANTITY -> {
                            // A missing parcel skips the update rather than clearing the shown
                            // quantity.
                            bundle.getParcelable<Quantity>(key)?.run {
                                holder.bindTrolleyQuantity(this)
                            }
                        }
                        DIFF_IS_FAVOURITE -> {
                            holder.setFavourite(bundle.getBoolean(key))
                        }
                        DIFF_IMAGE -> {
                            bundle.getParcelable<CachedProductImageUrls>(key)?.run {
                                holder.bindImageUrls(this)
                            }
                        }
                        DIFF_PRODUCT_CONFLICTS -> {
                            super.onBindViewHolder(holder, position, payloads)
                        }
                    }
                    // no-op for other keys
                }
                else -> {
                }
            }
        } else {
            // Empty payloads mean a full bind through the two-argument overload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
