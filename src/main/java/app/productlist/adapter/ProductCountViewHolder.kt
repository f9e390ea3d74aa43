/*
 * Binds one search list row that shows either a loading placeholder or a pluralised result count.
 * bind picks the branch from the item's type and switches which of the two views is visible. For
 * content rows it then fills in the count text. Any other item type leaves the views exactly as
 * the previous bind left them.
 */
package app.productlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchProductCountItemBinding
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R
import search.list.SearchListItem

class ProductCountViewHolder private constructor(private val binding: SearchProductCountItemBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(SearchProductCountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * When category is null nothing is written, so a recycled holder keeps its earlier text.
     * totalMatches is passed twice: first to choose the plural form, then as the first format
     * argument, with category as the second. For example, 1 selects the singular form and 12 the
     * plural.
     */
    private fun bindCount(item: SearchListItem.SearchContentItem.Content, isFromSearch: Boolean) {
        item.category?.let { category ->
            val totalMatches = item.totalMatches

            binding.countText.text = itemView.resources.getQuantityString(
                if (isFromSearch) R.plurals.search_results_count else R.plurals.category_product_count,
                totalMatches,
                totalMatches,
                category
            )
        }
    }

    private fun showCount(binding: SearchProductCountItemBinding) {
        binding.countInclude.root.setGone()
        binding.countText.setVisible()
    }

    private fun showShimmer(binding: SearchProductCountItemBinding) {
        binding.countInclude.root.setVisible()
        binding.countText.setGone()
    }

    fun bind(item: SearchListItem.SearchContentItem, isFromSearch: Boolean) {
        when (item) {
            is SearchListItem.SearchContentItem.PaginationFooter -> showShimmer(binding)
            is SearchListItem.SearchContentItem.Content -> {
                showCount(binding)
                bindCount(item, isFromSearch)
            }

            else -> {}
        }
    }
}
