/*
 * Base for interaction analytics events: subclasses supply the event name and describe each
 * occurrence with InteractionParams, which turns into a Bundle.
 */
package analytics.interaction

import analytics.core.AnalyticsEvent
import analytics.core.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

internal abstract class InteractionEvent(eventName: String): AnalyticsEvent(eventName) {
    protected class InteractionParams(
        private val classification: String,
        private val action: String? = null
    ): EventParams {
        override fun toBundle(): Bundle {
            val bundle = bundleOf(
                "classification" to classification
            )

            // Omits the action key entirely when no action is given.
            if (action != null) {
                bundle.putString("action", action)
            }

            return bundle
        }
    }

    companion object
}
