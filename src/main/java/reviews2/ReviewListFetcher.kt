/*
 * Fetches reviews from the given offset; anything the service throws is returned as a failed
 * Result instead of propagating.
 */
package reviews2

import com.alrato.sdk.services.reviews.model.Review
import reviews.ReviewService

class ReviewListFetcher(private val reviewService: ReviewService) {
    suspend fun fetchReviews(lineNumber: String, offset: Int): Result<List<Review>> {
        return runCatching {
            reviewService.getReviews(lineNumber = lineNumber, offset = offset)
        }
    }
}
