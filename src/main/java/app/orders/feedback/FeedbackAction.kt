/*
 * Models each piece of feedback as a value that, when applied to a TorroZaListener, calls at most
 * one of its methods, and NoOpAction calls none. A caller can choose an action first and hand it
 * the listener later, so the choice of feedback is kept apart from the object that shows it. The
 * calendar variant turns its CalendarEventState into a string resource and passes it to
 * showMessage.
 */
package app.orders.feedback

import app.torroza.events.TorroZaListener
import app.order.error.FailureReason
import app.orders.feedback.CalendarEventState.*
import com.alrato.groceries.R

sealed class FeedbackAction {

    abstract fun apply(contract: TorroZaListener)

    data class CalendarEventMessageAction(val state: CalendarEventState) : FeedbackAction() {

        override fun apply(contract: TorroZaListener) {
            contract.showMessage(
                when (state) {
                    DELIVERY_ADDED_CALENDAR -> R.string.delivery_added_to_calendar
                    CLICK_AND_COLLECT_ADDED_CALENDAR -> R.string.click_and_collect_added_to_calendar
                    DELIVERY_REMOVED_CALENDAR -> R.string.delivery_removed_from_calendar
                    CLICK_AND_COLLECT_REMOVED_CALENDAR -> R.string.click_and_collect_removed_from_calendar
                    ADD_DELIVERY_CALENDAR_ERROR -> R.string.delivery_added_to_calendar_error
                    ADD_COLLECTION_CALENDAR_ERROR -> R.string.click_and_collect_added_to_calendar_error
                    REMOVE_DELIVERY_CALENDAR_ERROR -> R.string.delivery_removed_from_calendar_error
                    REMOVE_COLLECTION_CALENDAR_ERROR -> R.string.click_and_collect_removed_from_calendar_error
                    CALENDAR_UNAVAILABLE -> R.string.no_calendar_available
                },
            )
        }
    }

    object ReloadAction : FeedbackAction() {

        override fun apply(contract: TorroZaListener) {
            contract.onContinue()
        }
    }

    object RetryAction : FeedbackAction() {

        override fun apply(contract: TorroZaListener) {
            contract.onClearTrolley()
        }
    }

    object DismissAction : FeedbackAction() {

        override fun apply(contract: TorroZaListener) {
            contract.onRetry()
        }
    }

    data class CancelOrderErrorAction(val error: FailureReason) : FeedbackAction() {

        override fun apply(contract: TorroZaListener) {
            contract.onError(error)
        }
    }

    object NoOpAction : FeedbackAction() {

        /**
         * Calls nothing on the listener.
         */
        override fun apply(contract: TorroZaListener) {
        }
    }
}
