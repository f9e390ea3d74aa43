/*
 * When the prompt is displayed, this callback logs a debug line and then emits
 * Optional.of(FeedbackType.RATING) on SubjectHolder.tertiaryStateSubject for its subscribers.
 */
package app.rating3

import app.rating2.RatingCallback
import app.utils.Optional
import app.formatting.SubjectHolder
import checkoutstate.FeedbackType
import logging.Logger

class AppRatingPrompt(private val logger: Logger) : RatingCallback {
    override fun onPromptDisplayed() {
        logger.logDebug("AppRating", message = "Rating conditions met. Sending app rating display event")
        SubjectHolder.tertiaryStateSubject.onNext(Optional.of(FeedbackType.RATING))
    }
}
