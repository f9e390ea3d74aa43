/*
 * Builds ReviewsViewState lists of review rows: a summary first, then the loaded reviews, and a
 * trailing Footer while more reviews remain. mergeReviews appends a later page to an existing
 * list, and buildFullReviewsState starts a list from a full product review. buildFallbackState
 * reports an error chosen by connectivity and adds a summary from cached product details when they
 * are present.
 */
package app.reviews.state

import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.services.reviews.model.ProductReview
import com.alrato.sdk.services.reviews.model.Review
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.caldetia.errors.CaldeTiaError
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import reviews.ReviewItem

internal class ReviewsStateFactory(
    private val connectivityHandler: ConnectivityHandler
) {
    private fun buildFallbackReviews(productDetails: CachedProductDetail): PersistentList<ReviewItem.Summary> {
        return persistentListOf(
            ReviewItem.Summary(
                productReview = ProductReview.FallbackProductReview(
                    totalReviews = productDetails.reviewCount,
                    averageRating = productDetails.averageRating
                )
            )
        )
    }

    fun mergeReviews(
        currentReviews: List<ReviewItem>,
        newReviews: List<Review>,
        totalReviews: Int
    ): ReviewsViewState {
        val loadedReviews = newReviews.map { ReviewItem.Review(it) }
        val reviews = currentReviews
            .filter { it !is ReviewItem.Footer }
            .toMutableList()
            .apply { addAll(loadedReviews) }

        // The minus one discounts the leading summary row. For example, a summary plus 10 reviews
        // against 25 total gives 10 < 25, so a Footer is added.
        val hasMore = reviews.size - 1 < totalReviews

        if (hasMore) {
            reviews.add(ReviewItem.Footer)
        }

        return ReviewsViewState(
            reviewItems = reviews.toPersistentList()
        )
    }

    fun buildFullReviewsState(
        productReview: ProductReview.FullProductReview
    ): ReviewsViewState {
        val summary = ReviewItem.Summary(productReview = productReview)
        val loadedReviews = productReview.reviews.map { ReviewItem.Review(it) }
        // Counts only reviews, since the summary is not in productReview.reviews. For example, 5
        // of 5 loaded means no Footer.
        val hasMore = productReview.reviews.size < productReview.totalReviews
        val reviews = mutableListOf<ReviewItem>().apply {
            add(summary)
            addAll(loadedReviews)

            if (hasMore) {
                add(ReviewItem.Footer)
            }
        }

        return ReviewsViewState(
            reviewItems = reviews.toPersistentList()
        )
    }

    fun buildFallbackState(
        productDetails: CachedProductDetail?
    ): ReviewsViewState {
        val error = when {
            connectivityHandler.isConnected() -> {
                CaldeTiaError.REQUEST_FAILED
            }

            else -> {
                CaldeTiaError.NO_NETWORK
            }
        }

        return ReviewsViewState(
            errorType = error,
            reviewItems = productDetails?.let { buildFallbackReviews(it) } ?: persistentListOf()
        )
    }
}
