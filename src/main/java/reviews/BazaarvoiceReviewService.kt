/*
 * Fetches product reviews from the Bazaarvoice SDK and turns its callback results into suspending
 * calls. Construction configures the SDK for production with error-only logging, so an instance
 * must exist before either call runs. Each call builds its request and prepares it on a fresh
 * conversations client. It then resumes the coroutine from the success or failure callback and
 * cancels the SDK call if the coroutine is cancelled. Results are converted to app models by
 * ReviewMapper.
 */
package reviews

import android.app.Application
import android.content.Context
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVLogLevel
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.PDPContentType
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.alrato.sdk.services.reviews.model.ProductReview
import com.alrato.sdk.services.reviews.model.Review
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.reviews.ReviewMapper

class BazaarvoiceReviewService(private val context: Context) : ReviewService {
    /**
     * The cast fails unless the application context is an Application.
     */
    init {
        BVSDK.builder(context.applicationContext as Application, BazaarEnvironment.PRODUCTION)
            .logLevel(BVLogLevel.ERROR)
            .build()
    }

    companion object {}

    /**
     * Requests the product display page with up to 20 of the newest reviews plus review
     * statistics.
     */
    override suspend fun getProductReview(lineNumber: String): ProductReview.FullProductReview =
        suspendCancellableCoroutine { continuation ->
            val request = ProductDisplayPageRequest.Builder(lineNumber)
                .addIncludeContent(PDPContentType.Reviews, 20)
                .addIncludeStatistics(PDPContentType.Reviews)
                .addReviewSort(ReviewOptions.Sort.SubmissionTime, SortOrder.DESC)
                .build()
            val client = BVConversationsClient.Builder(BVSDK.getInstance()).build()
            val display = client.prepareCall(request)
            display.loadAsync(
                object : ConversationsDisplayCallback<ProductDisplayPageResponse> {
                    override fun onSuccess(response: ProductDisplayPageResponse) {
                        // A missing or empty result list means no product matched, and the caller
                        // gets an IllegalArgumentException.
                        val product = response.results?.firstOrNull()
                        if (product == null) {
                            continuation.resumeWithException(IllegalArgumentException())
                        } else {
                            continuation.resume(ReviewMapper.toFullProductReview(context, product))
                        }
                    }

                    override fun onFailure(exception: ConversationsException) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
            // Cancelling the coroutine also cancels the in-flight SDK call.
            continuation.invokeOnCancellation { display.cancel() }
        }

    /**
     * Requests a page of at most 20 reviews, sorted newest first, starting at offset.
     */
    override suspend fun getReviews(lineNumber: String, offset: Int): List<Review> =
        suspendCancellableCoroutine { continuation ->
            val request = ReviewsRequest.Builder(lineNumber, 20, offset)
                .addSort(ReviewOptions.Sort.SubmissionTime, SortOrder.DESC)
                .build()
            val client = BVConversationsClient.Builder(BVSDK.getInstance()).build()
            val display = client.prepareCall(request)
            display.loadAsync(
                object : ConversationsDisplayCallback<ReviewResponse> {
                    override fun onSuccess(response: ReviewResponse) {
                        // The with block brings ReviewMapper's toReviews extension into scope, and
                        // it is then applied to the result list.
                        continuation.resume(with(ReviewMapper) { response.results.toReviews(context) })
                    }

                    override fun onFailure(exception: ConversationsException) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
            // This cancellation link works the same way as in getProductReview.
            continuation.invokeOnCancellation { display.cancel() }
        }
}
