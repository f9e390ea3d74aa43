/*
 * Analytics event named view_loyalty_card, whose Parameters record the screen the view came from.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2
import analytics.EventParams
import androidx.core.os.bundleOf

class ViewLoyaltyCardEvent(
) : AnalyticsEvent2("view_loyalty_card") {
    companion object

    class Parameters(
        private val sourceScreen: String,
    ) : EventParams {

        /**
         * Puts the source screen under the event_source_screen key.
         */
        override fun toBundle() = bundleOf(
            "event_source_screen" to sourceScreen,
        )
    }
}
