/*
 * Shows a summary row, review rows and a footer loading row, mapping ReviewItem variants to three
 * view types. ListAdapter diffs submitted lists with ReviewDiffCallback. getItemViewType picks a
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item
 * according to the holder's class. These casts hold only while the three methods keep the same
 * number-to-variant mapping.
 */
package app.reviews2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemViewBinding
import decoration.DividerRuleSet
import reviews.ReviewItem

class ReviewsAdapter(private val isEntertaining: Boolean) :
    ListAdapter<ReviewItem, RecyclerView.ViewHolder>(ReviewDiffCallback()) {
    /**
     * 0 is the summary, 1 a review, and anything else a loading row.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is ReviewItem.Summary -> 0
            is ReviewItem.Review -> 1
            ReviewItem.Footer -> 2
        }

    /**
     * Returns null instead of calling getItem out of range. For example, with 3 items, position 3
     * gives null.
     */
    private fun getItemViewTypeOrNull(position: Int): Int? =
        if (position in 0 until itemCount) getItemViewType(position)
        else null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The footer holder matches neither branch and is never bound.
        when (holder) {
            is ReviewSummaryViewHolder -> holder.bind(isEntertaining, item as ReviewItem.Summary)
            is ReviewViewHolder -> holder.bind((item as ReviewItem.Review).review)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ReviewSummaryViewHolder.create(inflater, parent)
            1 -> ReviewViewHolder.create(inflater, parent)
            else -> object : RecyclerView.ViewHolder(LoadingItemViewBinding.inflate(inflater, parent, false).root) {}
        }
    }

    /**
     * Passes the bounds-checked type lookup and registers only types 0 and 1, leaving the footer
     * type out.
     */
    fun createSpanLookup() =
        DividerRuleSet(::getItemViewTypeOrNull).addViewTypes(0, 1)
}
