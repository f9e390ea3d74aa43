package app.reviews2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import app.databinding.ReviewSummaryItemBinding
import app.view.setGone
import app.view.setInvisible
import app.view.setVisible
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.SegmentedProgressDrawable
import com.alrato.sdk.services.reviews.model.ProductReview
import wc.ColorResolver

/**
 * Summary row for a product's reviews: average rating, review count, star distribution and
 * secondary rating bars.
 */
class ReviewSummaryViewHolder private constructor(private val binding: ReviewSummaryItemBinding) :
    ReviewBaseViewHolder(binding.root) {

    companion object {
        /**
         * attachToParent is false because the RecyclerView attaches the row itself; the parent is
         * still passed so layout params resolve.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ReviewSummaryViewHolder {
            val binding = ReviewSummaryItemBinding.inflate(inflater, parent, false)
            return ReviewSummaryViewHolder(binding)
        }
    }

    init {
        // Star distribution bars are continuous; secondary rating bars have one segment per star
        applyProgressStyle(1,
                binding.fiveStarsProgressBar,
                binding.fourStarsProgressBar,
                binding.threeStarsProgressBar,
                binding.twoStarsProgressBar,
                binding.oneStarProgressBar)

        applyProgressStyle(
                5,
                binding.productQualityProgressBar,
                binding.valueProgressBar,
                binding.appearanceProgressBar,
                binding.tasteFlavorProgressBar)
    }

    /**
     * Share of total as a whole percent, truncated: 3 of 12 gives 25. A null input gives 0, and 0
     * of 0 gives NaN, which toInt turns into 0.
     */
    private fun percentage(count: Float?, total: Float?): Int {
        if (total == null || count == null) return 0
        return (count / total * 100f).toInt()
    }

    /**
     * Scales a 0–5 rating to a 0–100 bar: 4.3 gives 86.
     */
    private fun ratingPercent(rating: Float?): Int {
        return if (rating == null) 0 else (rating * 100f / 5f).toInt()
    }

    /**
     * Each bar gets its own drawable so progress set on one bar leaves the others unchanged.
     */
    private fun applyProgressStyle(nSegments: Int, vararg progressBars: ProgressBar) {
        val colorOn = ColorResolver.resolve(binding.root.context, R.color.wCorporateLimeGreen)
        val colorOff = ColorResolver.resolve(binding.root.context, R.color.wOyster)
        progressBars.forEach { it.progressDrawable = SegmentedProgressDrawable(colorOn, colorOff, nSegments) }
    }

    fun bind(isEntertainingReviews: Boolean, summary: ReviewContract.Summary) {
        val averageRating = summary.productReview.averageRating
        val totalReviews = summary.productReview.totalReviews

        // Uses the device locale, so the decimal separator may be a comma.
        binding.averageRatingTextView.text = String.format("%.1f", averageRating) // One decimal place
        binding.averageRatingBar.rating = averageRating
        binding.totalRatingTextView.apply {
            if (totalReviews > 0) {
                val resources = this.context.resources
                text = resources.getQuantityString(R.plurals.total_rating_text, totalReviews, totalReviews)
            } else {
                this.setInvisible()
            }
        }
        // Only full reviews carry secondary ratings and star counts.
        if (summary.productReview !is ProductReview.FullProductReview) return

        val secondaryRatings = (summary.productReview as ProductReview.FullProductReview).secondaryRatings
        val stars = (summary.productReview as ProductReview.FullProductReview).stars

        binding.productQualityProgressBar.progress = ratingPercent(secondaryRatings.quality)
        binding.valueProgressBar.progress = ratingPercent(secondaryRatings.value)

        // Visibility is set in both branches because a reused holder may keep the state from a
        // previous bind.
        if (isEntertainingReviews) {
            binding.appearanceTextView.setVisible()
            binding.appearanceProgressBar.setVisible()
            binding.appearanceProgressBar.progress = ratingPercent(secondaryRatings.appearance)
            binding.tasteFlavorTextView.setVisible()
            binding.tasteFlavorProgressBar.setVisible()
            binding.tasteFlavorProgressBar.progress = ratingPercent(secondaryRatings.taste)
        } else {
            binding.appearanceProgressBar.setGone()
            binding.appearanceTextView.setGone()
            binding.tasteFlavorProgressBar.setGone()
            binding.tasteFlavorTextView.setGone()
        }

        val starRatings = listOf(binding.oneStarProgressBar to stars.oneStar,
                binding.twoStarsProgressBar to stars.twoStars,
                binding.threeStarsProgressBar to stars.threeStars,
                binding.fourStarsProgressBar to stars.fourStars,
                binding.fiveStarsProgressBar to stars.fiveStars)

        starRatings.forEach { (progressBar, star) ->
            progressBar.progress = percentage(star?.toFloat(), totalReviews.toFloat())
        }

        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }
}
