/*
 * Builds the analytics event sent when a user registers for loyalty. Its parameters carry the join
 * source and, in one flow, channel data as well.
 */
package app.loyalty.link

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf
import valnolor.ChannelEvent

class RegisterForRalteZoEvent : AnalyticsEvent2(EVENT_NAME) {
    companion object {
        // event names
        const val EVENT_NAME = "register_for_raltezo"

        private const val LOYALTY_JOIN_SOURCE = "join_loyalty_source"
    }

    class RegisterForRalteZoBundle(
        private val source: String,
        private val isCaldeTiaFlow: Boolean,
    ) : EventParams {
        override fun toBundle(): Bundle {
            // When isCaldeTiaFlow is true, the bundle starts from the ChannelEvent bundle, so
            // those keys are sent alongside the source; otherwise the bundle starts empty.
            val bundle = if (isCaldeTiaFlow) ChannelEvent().toBundle() else bundleOf()

            // params
            bundle.putString(LOYALTY_JOIN_SOURCE, source)

            return bundle
        }
    }
}
