package app.reviews2

import androidx.recyclerview.widget.DiffUtil
import reviews.ReviewItem

class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewItem>() {
    /**
     * There is one summary row and at most one footer, so rows of those kinds match by kind alone;
     * review rows match by their review.
     */
    override fun areItemsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean =
        if (oldItem is ReviewItem.Review && newItem is ReviewItem.Review) oldItem.review == newItem.review
        else oldItem::class == newItem::class

    override fun areContentsTheSame(oldItem: ReviewItem, newItem: ReviewItem): Boolean = oldItem == newItem
}
