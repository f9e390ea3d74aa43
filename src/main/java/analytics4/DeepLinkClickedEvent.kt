/*
 * Defines the deep_link_clicked event and its payload, whose bundle holds the destination string
 * and an is_internal flag.
 */
package analytics4

import analytics.AnalyticsEvent2
import analytics.EventParams
import androidx.core.os.bundleOf

class DeepLinkClickedEvent : AnalyticsEvent2("deep_link_clicked") {
    companion object

    class DeepLinkClickedPayload(
        private val destination: String,
    ) : EventParams {
        /**
         * is_internal is always false for this payload.
         */
        override fun toBundle() = bundleOf(
            "destination" to destination,
            "is_internal" to false,
        )
    }
}
