/*
 * Loads a product's reviews into a StateFlow of view state and pages in more reviews on request.
 * loadReviews fetches the first set and records the total count. loadMoreReviews compares that
 * count with the number of items already shown, so it fetches nothing until loadReviews has
 * succeeded. Any failure is logged and replaces the state with a fallback, built from cached
 * product details when they can be loaded.
 */
package product.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.groceries.usecases.review.FallbackReviewException
import com.alrato.sdk.domain.core.product.LineNumber
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.product.lookup.ProductDetailLoader as GetProductDetailsUseCase
import reviews2.ReviewListFetcher as GetMoreReviewsUseCase
import reviews2.ProductReviewFetcher as GetReviewsUseCase
import app.reviews.state.ReviewsViewState
import app.reviews.state.ReviewsStateFactory as ReviewsViewStateProvider
import kotlin.coroutines.cancellation.CancellationException

class ReviewsViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val getReviews: GetReviewsUseCase,
    private val getMoreReviews: GetMoreReviewsUseCase,
    private val getProductDetails: GetProductDetailsUseCase,
    private val viewStateProvider: ReviewsViewStateProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) : ViewModel() {

    /**
     * Stays zero until loadReviews succeeds, and while it is zero loadMoreReviews never launches a
     * fetch.
     */
    private var totalReviews = 0
    /**
     * Read once at construction; the !! throws if the saved state has no product_line_number
     * entry.
     */
    private val lineNumber = LineNumber.of(savedStateHandle.get<String>("product_line_number")!!)
    private val _state = MutableStateFlow(ReviewsViewState())
    val state: StateFlow<ReviewsViewState> = _state.asStateFlow()

    /**
     * Logs the error, then replaces the whole state with the fallback state, passing the product
     * detail or null.
     */
    private fun handleError(exception: Throwable, productDetail: CachedProductDetail? = null) {
        logger.logError("ReviewsViewModel", exception, "error fetching reviews")
        _state.update { viewStateProvider.buildFallbackState(productDetail) }
    }

    fun loadMoreReviews() {
        val items = _state.value.reviewItems
        // Only fetch another page while fewer reviews are shown than the total available
        items.size.takeIf { it < totalReviews }?.let { offset ->
            viewModelScope.launch {
                // The offset is the number of items already shown. With 10 items and 25 in total,
                // the next fetch starts at offset 10; with 25 of 25, nothing is launched.
                getMoreReviews.fetchReviews(lineNumber.value, offset)
                    .onSuccess { reviews ->
                        _state.value = viewStateProvider.mergeReviews(items, reviews, totalReviews)
                    }
                    .onFailure { handleError(it) }
            }
        }
    }

    fun loadReviews() {
        viewModelScope.launch {
            getReviews.fetchProductReview(lineNumber.value)
                .onSuccess { review ->
                    totalReviews = review.totalReviews
                    _state.update { viewStateProvider.buildFullReviewsState(review) }
                }
                .onFailure { exception ->
                    // Falls back to the cached product details when the reviews can't be fetched
                    val fallbackDetail = if (exception is CancellationException) {
                        // On cancellation the product lookup is skipped, and handleError gets the
                        // original exception with no detail.
                        null
                    } else {
                        // The product detail is fetched on the IO dispatcher, and getOrNull turns
                        // a failed fetch into null.
                        withContext(dispatcherProvider.io()) {
                            getProductDetails.fetchProductDetail(lineNumber).getOrNull()
                        }
                    }
                    if (fallbackDetail != null) {
                        // When cached details exist, a FallbackReviewException is logged in place
                        // of the original error.
                        handleError(FallbackReviewException(), fallbackDetail)
                    } else {
                        handleError(exception)
                    }
                }
        }
    }

    companion object
}
