/*
 * Declares suspending lookups of a product's full review summary and of pages of its reviews.
 */
package reviews

import com.alrato.sdk.services.reviews.model.ProductReview
import com.alrato.sdk.services.reviews.model.Review

interface ReviewService {
    suspend fun getProductReview(lineNumber: String): ProductReview.FullProductReview
    suspend fun getReviews(lineNumber: String, offset: Int): List<Review>
}
