/*
 * Models a product's review data either as a full variant with individual reviews and breakdowns,
 * or as a fallback holding only the totals.
 */
package com.alrato.sdk.services.reviews.model

sealed class ProductReview {

    abstract val totalReviews: Int
    abstract val averageRating: Float

    data class FullProductReview(
        override val totalReviews: Int,
        override val averageRating: Float,

        val reviews: List<Review>,
        val secondaryRatings: SecondaryRatings,
        val stars: Stars,
    ) : ProductReview()

    /**
     * Carries only the two shared summary values.
     */
    data class FallbackProductReview(
        override val totalReviews: Int,
        override val averageRating: Float,
    ) : ProductReview()
}
