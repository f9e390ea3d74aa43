/*
 * Chooses after an order between asking for a rating and showing the feedback dialog. The rating
 * path wins when the order count qualifies and the display callback returns true. Otherwise the
 * feedback dialog is published through the shared subject, but only if it was never shown or was
 * last shown more than three months ago.
 */
package app.feedback3

import app.datetime.LocalDateProvider
import app.formatting.SubjectHolder
import app.orders5.OrdersRepository
import app.utils.Optional
import checkoutstate.FeedbackType
import com.alrato.sdk.domain.core.feedback.FeedbackRequest
import logging.Logger

class FeedbackDialogDisplayer(
	private val ordersRepository: OrdersRepository,
	private val feedbackRequest: FeedbackRequest,
	private val logger: Logger
){

	companion object {
		private const val TAG = "DisplayFeedbackAction"
	}

	suspend fun displayIfRequired(orderNumberToDisplayRatingDialog: IntArray, ratingDialogDisplay: () -> Boolean) {
		// The count is one past the fetched total, so 4 fetched orders gives 5.
		val customerOrdersCount = ordersRepository.fetchOrderCount() + 1
		// The thresholds array must not be empty, because last() is read from it; with thresholds
		// [1, 3, 5], counts 3 and 7 qualify but 4 does not.
		val shouldDisplayRatingDialog = (customerOrdersCount in orderNumberToDisplayRatingDialog || customerOrdersCount > orderNumberToDisplayRatingDialog.last())
		if (shouldDisplayRatingDialog && ratingDialogDisplay()) {
			logger.logDebug(TAG, message = "Requested displaying rating dialog")
			return
		}

		// The feedback dialog is shown again once three months have passed since it was last displayed
		val lastDisplayedDate = feedbackRequest.getLastDisplayedDate()
		if (lastDisplayedDate == null || LocalDateProvider.today().isAfter(lastDisplayedDate.plusMonths(3))) {
			logger.logDebug(TAG, message = "Requested displaying feedback dialog")
			SubjectHolder.tertiaryStateSubject.onNext(Optional.of(FeedbackType.FEEDBACK))
		}
	}
}
