/*
 * Stores today's date as the feedback request's last displayed date, suspending while it saves.
 */
package app.feedback3

import app.datetime.LocalDateProvider
import com.alrato.sdk.domain.core.feedback.FeedbackRequest

class FeedbackDateUpdater(private val feedbackRequest: FeedbackRequest){

	suspend fun updateLastDisplayedDate(){
		feedbackRequest.setLastDisplayedDate(LocalDateProvider.today())
	}
}
