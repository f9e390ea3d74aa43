/*
 * Shows the Play in-app review when the shared tertiary state subject emits a present RATING
 * value, unless the host activity is EvbeTecActivity. Each accepted event starts the review flow
 * in the activity's lifecycle scope and immediately pushes an empty value back into the subject.
 * After the flow finishes, RatingManager is told RATE_LATER. Errors in either step are logged.
 */
package app.rating

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.alrato.groceries.features.evbetec.EvbeTecActivity
import app.formatting.SubjectHolder
import app.rating2.RatePromptChoice
import app.utils.Optional
import checkoutstate.FeedbackType
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.tasks.await
import logging.Logger

class InAppReviewPrompt(
    private val activity: AppCompatActivity,
    private val logger: Logger
) {

    /**
     * Created on first use, so the factory runs only once a prompt is actually shown.
     */
    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(activity) }

    private fun showInAppReview() {
        logger.logDebug(AppRatingLogTag, null, "Displaying in-app review")
        // launchWhenCreated holds the work until the activity is at least CREATED.
        activity.lifecycleScope.launchWhenCreated {
            fetchAndLaunchReview()
        }
        // Sent right after launching, before the flow ends; the filter rejects empty values, so
        // this echo does not start another prompt.
        SubjectHolder.tertiaryStateSubject.onNext(Optional.empty())
    }

    private suspend fun fetchAndLaunchReview() {
        runCatching {
            logger.logDebug(AppRatingLogTag, null, "⏱ Retrieving ReviewInfo object ⏱")
            val reviewInfo = reviewManager.requestReviewFlow().await()
            logger.logDebug(AppRatingLogTag, null, "✅ ReviewInfo fetched with success {$reviewInfo} ✅")

            logger.logDebug(AppRatingLogTag, null, "⏱ Starting In-app review flow ⏱")
            reviewManager.launchReviewFlow(activity, reviewInfo).await()
            // Recorded whatever the user chose, because the completed launch task carries no
            // outcome.
            RatingManager.onResponse(activity, RatePromptChoice.RATE_LATER)
            logger.logDebug(AppRatingLogTag, null, "✅ In-app review flow has completed ✅")
        }.onFailure {
            logger.logError(AppRatingLogTag, it, "💥 In-app review flow error 💥")
        }
    }

    /**
     * The caller must dispose the result. Prompts only for RATING, and never while in
     * EvbeTecActivity.
     */
    fun observeRatingEvents(): Disposable {
        // isPresent is checked first, so get() is only called on a present value.
        return SubjectHolder.tertiaryStateSubject
            .filter { it.isPresent && activity !is EvbeTecActivity && it.get() == FeedbackType.RATING }
            .subscribe({ showInAppReview() })
    }

    companion object {
        private const val AppRatingLogTag = "AppRating"
    }
}
