/*
 * Defines the failed_to_add analytics event. Its parameters hold only the line number as item_id
 * and the quantity the add attempt asked for.
 */
package analytics

import androidx.core.os.bundleOf
import app.tracking.AnalyticsEvent
import app.tracking.EventParams

class FailedToAddEvent : AnalyticsEvent(eventName = "failed_to_add") {
    class FailedToAddParams(
        private val lineNumber: String,
        private val quantity: Int,
    ) : EventParams {
        override fun toBundle() =
            bundleOf(
                "item_id" to lineNumber,
                "quantity_attempted_to_add" to quantity,
            )
    }

    companion object
}
