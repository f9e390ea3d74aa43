/*
 * Holds the reviews for the product line number taken from saved state and turns them into list
 * rows. loadReviews fills reviewState, reviewItems maps each non-null state into rows, and
 * loadMoreReviews appends pages using the count already loaded as the offset. Both loads run under
 * one exception handler, which logs the failure, may store a fallback review, and emits true on
 * showError.
 */
package com.alrato.groceries.features.product.reviews.fragments.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alrato.groceries.usecases.review.FallbackReviewException
import com.alrato.sdk.services.reviews.model.ProductReview

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import reviewlist.ReviewListItem

import logging.Logger

import search.SearchService

import usecase.GetMoreReviewsUseCase
import usecase.GetReviewsUseCase

import contract.ReviewsContract

class ReviewsViewModel(
    savedStateHandle: SavedStateHandle,
    private val searchService: SearchService,
    private val getReviews: GetReviewsUseCase,
    private val getMoreReviews: GetMoreReviewsUseCase,
    private val logger: Logger,
) : ViewModel(), ReviewsContract {

    companion object {
        private const val TAG = "ReviewsViewModel"
    }

    /**
     * requireNotNull throws here, while the view model is being built, if the argument is absent.
     */
    private val productLineNumber = requireNotNull(savedStateHandle.get<String>("product_line_number"))

    /**
     * This stays null until the first load succeeds or a fallback arrives, so reviewItems emits
     * nothing before then.
     */
    private val reviewState: MutableStateFlow<ProductReview?> = MutableStateFlow(null)
    /**
     * With no replay or buffer, an emission reaches only collectors that are active at that moment
     * and is lost otherwise.
     */
    private val loadingState = MutableSharedFlow<Boolean>()
    override val showError = loadingState

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            logger.e(TAG, exception, "error fetching reviews")
            // A fallback review still becomes the state, so the header is shown alongside the
            // error.
            if (exception is FallbackReviewException) {
                reviewState.value = exception.fallbackReview
            }
            // emit is a suspend function, so it needs a coroutine of its own inside this
            // non-suspending callback.
            viewModelScope.launch {
                showError.emit(true)
            }
        }
    }

    override fun loadReviews() {
        viewModelScope.launch(exceptionHandler) {
            reviewState.value = getReviews(productLineNumber)
        }
    }

    // Header first, then one row per review, then a load-more row while more reviews remain.
    override val reviewItems: Flow<List<ReviewListItem>> = reviewState.filterNotNull().map { reviewResponse ->
        val header = ReviewListItem.Header(reviewResponse)
        if (reviewResponse is ProductReview.FullProductReview) {
            val reviews = reviewResponse.reviews
            // With 10 reviews loaded and a total of 25, this is true; a null total gives false.
            val hasMore = reviewResponse.totalReviews?.let { total -> reviews.size < total } ?: false
            buildList<ReviewListItem> {
                add(header)
                addAll(reviews.map { review -> ReviewListItem.ReviewRow(review) })
                if (hasMore) {
                    add(ReviewListItem.LoadMore())
                }
            }
        } else {
            // Review types other than the full one produce only the header row.
            listOf(header)
        }
    }

    override fun loadMoreReviews() {
        // Paging stops here unless a full review is loaded with a known total that exceeds the
        // count loaded so far. For example, 10 loaded of 10 returns early.
        val reviewResponse = reviewState.value as? ProductReview.FullProductReview ?: return
        val offset = reviewResponse.reviews.size
        val total = reviewResponse.totalReviews ?: return
        if (offset >= total) return

        viewModelScope.launch(exceptionHandler) {
            val moreReviews = getMoreReviews(
                productLineNumber,
                offset
            )

            // Appends to the response captured when this call began, and drops the page if the
            // state has changed since then.
            if (reviewState.value !== reviewResponse) return@launch
            // copy keeps the other fields of the captured response and appends the new page after
            // its reviews.
            reviewState.value = reviewResponse.copy(
                reviews = reviewResponse.reviews + moreReviews
            )
        }
    }
}
