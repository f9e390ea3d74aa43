package reviews

import com.alrato.sdk.services.reviews.model.ProductReview

/**
 * One row of the reviews list: the summary of all reviews, a single review, or the footer shown
 * while more reviews remain to load.
 */
sealed interface ReviewItem {
    data class Summary(val productReview: ProductReview) : ReviewItem
    data class Review(val review: com.alrato.sdk.services.reviews.model.Review) : ReviewItem
    object Footer : ReviewItem
}
