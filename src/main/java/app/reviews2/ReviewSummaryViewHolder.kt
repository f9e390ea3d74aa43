/*
 * Fills one review-summary row from a product review: the average score, its stars and the review
 * count are always shown, and the rating bars are filled only when the review is a full one. The
 * init block gives each bar its segmented look once, so bind only needs to set progress values
 * from 0 to 100. For any other review type, bind returns early and leaves the bars as the last
 * bind set them.
 */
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
import colors.ColorResolver

/**
 * The constructor is private, so rows are built through create, which supplies the inflated
 * binding.
 */
class ReviewSummaryViewHolder private constructor(private val binding: ReviewSummaryItemBinding) :
    ReviewBaseViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ReviewSummaryViewHolder {
            // Passing false keeps the new view detached, so the parent list can attach it itself.
            val binding = ReviewSummaryItemBinding.inflate(inflater, parent, false)
            return ReviewSummaryViewHolder(binding)
        }
    }

    init {
        // Star distribution bars are continuous; secondary rating bars have one segment per star
        applyProgressStyle(1,
                binding.secondProgress,
                binding.thirdProgress,
                binding.seventhProgress,
                binding.eighthProgress,
                binding.fourthProgress)

        applyProgressStyle(
                5,
                binding.fifthProgress,
                binding.ninthProgress,
                binding.firstProgress,
                binding.sixthProgress)
    }

    /**
     * Gives the share of count in total as a whole percent, truncated: 3 of 12 gives 25, and a
     * null on either side gives 0.
     */
    private fun percentage(count: Float?, total: Float?): Int {
        if (total == null || count == null) return 0
        return (count / total * 100f).toInt()
    }

    /**
     * Maps a 0 to 5 rating onto 0 to 100, truncated: a rating of 3.7 gives 74, and null gives 0.
     */
    private fun ratingPercent(rating: Float?): Int {
        return if (rating == null) 0 else (rating * 100f / 5f).toInt()
    }

    /**
     * Every listed bar gets its own drawable with the same on and off colours and the given
     * segment count.
     */
    private fun applyProgressStyle(nSegments: Int, vararg progressBars: ProgressBar) {
        val colorOn = ColorResolver.resolve(binding.root.context, R.color.wCorporateLimeGreen)
        val colorOff = ColorResolver.resolve(binding.root.context, R.color.wOyster)
        progressBars.forEach { it.progressDrawable = SegmentedProgressDrawable(colorOn, colorOff, nSegments) }
    }

    fun bind(isEntertainingReviews: Boolean, summary: reviews.ReviewItem.Summary) {
        val averageRating = summary.productReview.averageRating
        val totalReviews = summary.productReview.totalReviews

        // String.format uses the device's default locale here, so the decimal separator can differ
        // by region.
        binding.sixthLabel.text = String.format("%.1f", averageRating) // One decimal place
        binding.sixthRating.setRating(averageRating)
        // With no reviews, the count label is made invisible rather than gone, so the row keeps
        // its layout space.
        binding.eighthLabel.apply {
            if (totalReviews > 0) {
                this.setVisible()
                val resources = this.context.resources
                // The count picks the plural form and is also inserted into the text.
                text = resources.getQuantityString(R.plurals.total_rating_text, totalReviews, totalReviews)
            } else {
                this.setInvisible()
            }
        }
        // Past this check the review is treated as a full review, which is what gives access to
        // secondaryRatings and stars.
        if (summary.productReview !is ProductReview.FullProductReview) return

        val secondaryRatings = summary.productReview.secondaryRatings
        val stars = summary.productReview.stars

        binding.fifthProgress.progress = ratingPercent(secondaryRatings.quality)
        binding.ninthProgress.progress = ratingPercent(secondaryRatings.value)

        // Appearance and taste bars, with their labels, appear only for entertaining reviews;
        // otherwise they are gone and take no space.
        if (isEntertainingReviews) {
            binding.firstLabel.setVisible()
            binding.firstProgress.setVisible()
            binding.firstProgress.progress = ratingPercent(secondaryRatings.appearance)
            binding.seventhLabel.setVisible()
            binding.sixthProgress.setVisible()
            binding.sixthProgress.progress = ratingPercent(secondaryRatings.taste)
        } else {
            binding.firstProgress.setGone()
            binding.firstLabel.setGone()
            binding.sixthProgress.setGone()
            binding.seventhLabel.setGone()
        }

        // Pairs each distribution bar with its star count, from one star to five stars.
        val starRatings = listOf(binding.fourthProgress to stars.oneStar,
                binding.eighthProgress to stars.twoStars,
                binding.seventhProgress to stars.threeStars,
                binding.thirdProgress to stars.fourStars,
                binding.secondProgress to stars.fiveStars)

        // Each bar shows that star's share of all reviews: 5 of 20 gives 25, and a null count
        // gives 0.
        starRatings.forEach { (progressBar, star) ->
            progressBar.progress = percentage(star?.toFloat(), totalReviews.toFloat())
        }

        // Applies pending data-binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }
}
