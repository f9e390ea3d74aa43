/*
 * Wraps a single product review lookup in runCatching, so any thrown exception comes back as a
 * failed Result.
 */
package reviews2

import com.alrato.sdk.services.reviews.model.ProductReview
import reviews.ReviewService

class ProductReviewFetcher(private val reviewService: ReviewService) {
    suspend fun fetchProductReview(lineNumber: String): Result<ProductReview.FullProductReview> {
        return runCatching {
            reviewService.getProductReview(lineNumber)
        }
    }
}
