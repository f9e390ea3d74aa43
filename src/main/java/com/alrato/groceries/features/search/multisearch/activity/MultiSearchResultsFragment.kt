/*
 * The fragment gets its page count and each page's term from the SEARCH_TERMS argument, reading it
 * again on every access. setupLayout puts an inline adapter on the term strip. That adapter marks
 * the term of the pager's current page and, on a tap, moves the pager to the tapped term and
 * rebinds the strip.
 */
package com.alrato.groceries.features.search.multisearch.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiSearchTermItemBinding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R

/**
 * The results of a multi-search: one results page for each of the terms in "SEARCH_TERMS", under
 * the strip of those terms, where the shown page's term is marked and a tapped term shows its page.
 */
class MultiSearchResultsFragment : MultiSearchResultsFragmentBase() {

    /**
     * Empty when there are no arguments or no SEARCH_TERMS key, which gives zero pages and an
     * empty strip.
     */
    private val searchTerms: List<String>
        get() = arguments?.getStringArrayList("SEARCH_TERMS").orEmpty()

    override val screenId get() = R.id.multi_search_results_screen

    override val pageCount get() = searchTerms.size

    /**
     * Expects position to be below pageCount, since it indexes the list directly.
     */
    override fun getSearchTermForItem(position: Int) = searchTerms[position]

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.multisearchTermsRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // One strip row per page, so rows and pages match index for index.
            override fun getItemCount() = pageCount
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(MultiSearchTermItemBinding.inflate(layoutInflater, parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = MultiSearchTermItemBinding.bind(holder.itemView)
                item.searchTerm.text = searchTerms[position]
                // INVISIBLE instead of GONE keeps each row's size the same whether or not it is
                // marked.
                item.indicator.visibility = if (position == binding.searchViewPager.currentItem) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener {
                    // Sets the page first, then rebinds every row so the indicator moves to the
                    // tapped term.
                    binding.searchViewPager.currentItem = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    override val logTag get() = "MultiSearchResultsFragment"
    override val screenName: FirebaseScreen get() = FirebaseScreen.MultiSearch
}
