package com.alrato.groceries.features.trolley.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.caldetia.errors.CaldeTiaError
import app.extensions2.navigateToAction
import app.mapping.displayPrice
import app.mapping.toProduct
import app.mapping.toSharedQuantity
import app.mapping.toValsaVik
import app.navigation.DeepLinkLauncher
import app.navigation3.ProductCatalogueNavigator
import app.navigation4.AppDeepLinks
import app.product.quantity.QuantityFormatter
import app.trolley.adapter.BannerClickListener
import app.trolley.adapter.ValsaVikViewHolder
import app.trolley.item.CartListItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.views.error.ErrorView
import com.alrato.sdk.domain.core.product.Quantity
import navigation.NavigationDestination
import screen.TrolleyViewState

/**
 * The trolley tab's list: one row per trolley line, under the incomplete-offers banner while the trolley leaves
 * an offer incomplete, or a single loading, error or empty row.
 */
class TrolleyAdapter(
    private val onRetry: () -> Unit,
    private val onShoppingListClick: () -> Unit,
    private val navigationActions: () -> Map<Int, NavigationDestination>,
    private val onAddProduct: (Product, Int) -> Unit,
    private val onQuantityChanged: (Product, Quantity) -> Unit,
    private val onEditNote: (CachedTrolleyItemDetails) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var state = TrolleyViewState()
    private var isLoading = true

    /** The offers the trolley's lines leave incomplete, which the banner counts and opens. */
    private var offers = state.items.toValsaVik()

    private val bannerCount get() = if (offers.isEmpty()) 0 else 1

    fun submitState(state: TrolleyViewState) {
        this.state = state
        offers = state.items.toValsaVik()
        notifyDataSetChanged()
    }

    fun setLoading(isLoading: Boolean) {
        if (this.isLoading == isLoading) return
        this.isLoading = isLoading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (state.items.isEmpty()) 1 else bannerCount + state.items.size

    override fun getItemViewType(position: Int): Int = when {
        position < bannerCount -> TYPE_BANNER
        state.items.isNotEmpty() -> TYPE_ITEM
        isLoading -> TYPE_LOADING
        state.failed -> TYPE_ERROR
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == TYPE_BANNER) {
            return ValsaVikViewHolder(parent, object : BannerClickListener {
                override fun onClick() = ProductCatalogueNavigator(context, offers).navigate()
            })
        }
        val view: View = when (viewType) {
            TYPE_LOADING -> ProgressBar(context)
            TYPE_ERROR -> ErrorView(context).apply { showError(CaldeTiaError.REQUEST_FAILED, onRetry) }
            TYPE_EMPTY -> Button(context).apply {
                setText(R.string.shopping_list_title)
                setOnClickListener { onShoppingListClick() }
            }
            // One line a row: its name, total, buttons, note and conflict each in its own place, one under another.
            else -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context))
                addView(TextView(context))
                addView(Button(context).apply { setText(R.string.add_more_to_trolley_button_label) })
                addView(Button(context).apply { setText(R.string.reduce_quantity_button_label) })
                addView(Button(context).apply { setText(R.string.remove_from_trolley_button_label) })
                addView(TextView(context))
                addView(TextView(context))
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ValsaVikViewHolder) return holder.bind(CartListItem.ValsaVikBanner(offers.size, isFirstItem = true))
        if (getItemViewType(position) != TYPE_ITEM) return
        val item = state.items[position - bannerCount]
        val row = holder.itemView as LinearLayout
        val context = row.context
        val quantity = item.trolleyQuantity?.let { QuantityFormatter.formatQuantity(context, it.toSharedQuantity()) }
        (row.getChildAt(0) as TextView).text = listOfNotNull(quantity, item.name).joinToString(" ")
        // The line's total from the trolley service; the product's price until the service has priced it.
        (row.getChildAt(1) as TextView).text = item.trolleyItem?.totalPrice?.displayPrice() ?: item.displayPrice.orEmpty()
        row.getChildAt(2).setOnClickListener { onAddProduct(item.toProduct(), holder.bindingAdapterPosition) }
        // Reducing the last one removes the line, as removing it does.
        row.getChildAt(3).setOnClickListener { item.toProduct().let { onQuantityChanged(it, it.trolleyQuantity.dec()) } }
        row.getChildAt(4).setOnClickListener { item.toProduct().let { onQuantityChanged(it, it.trolleyQuantity.copy(amount = 0f)) } }
        // The line's note to shopper, or the prompt to add one; either opens the note screen.
        (row.getChildAt(5) as TextView).text = item.noteToShopper?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.note_title)
        row.getChildAt(5).setOnClickListener { onEditNote(item) }
        // The line's conflict, as the trolley service words it; the line's own controls resolve it.
        (row.getChildAt(6) as TextView).text = state.conflicts.firstOrNull { it.lineNumber == item.lineNumber }?.messages?.shortItem.orEmpty()
        row.setOnClickListener { openProduct(it, item) }
    }

    /**
     * Opens the product by the screen's navigation action when it has one, and by its deep link
     * otherwise.
     */
    private fun openProduct(view: View, item: CachedTrolleyItemDetails) {
        val lineNumber = item.lineNumber ?: return
        when (val action = navigationActions()[R.id.product_screen]) {
            is NavigationDestination.NavigationAction ->
                view.findNavController().navigateToAction(action, bundleOf("product_line_number" to lineNumber))

            is NavigationDestination.Unhandled -> {}

            else -> DeepLinkLauncher(view.context, AppDeepLinks().productPage(lineNumber)).launch()
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_LOADING = 1
        const val TYPE_ERROR = 2
        const val TYPE_EMPTY = 3
        const val TYPE_BANNER = 4
    }
}
