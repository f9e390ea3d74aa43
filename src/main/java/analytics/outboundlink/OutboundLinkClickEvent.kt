/*
 * Defines the "click_outbound_link" analytics event, whose parameters become a Bundle holding the
 * clicked URL and, when present, a classification.
 */
package analytics.outboundlink

import analytics.events.AnalyticsEvent2
import analytics.events.EventParams
import analytics2.AnalyticsUrl
import android.os.Bundle
import app.search.Classification

class OutboundLinkClickEvent : AnalyticsEvent2("click_outbound_link") {
    data class OutboundLinkClickParams(
        private val url: AnalyticsUrl,
        private val classification: Classification? = null
    ) : EventParams {
        override fun toBundle() = Bundle().apply {
            putString("link_click_url", url.value)
            // A null classification leaves the key out of the bundle instead of storing null.
            classification?.let { putString("classification", it.value) }
        }
    }
}
