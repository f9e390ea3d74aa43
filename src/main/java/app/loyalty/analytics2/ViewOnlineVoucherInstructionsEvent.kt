/*
 * Analytics event named view_online_voucher_instructions, whose Parameters carry an action and the
 * journey origin as strings.
 */
package app.loyalty.analytics2

import analytics.AnalyticsEvent2
import analytics.EventParams
import androidx.core.os.bundleOf

class ViewOnlineVoucherInstructionsEvent(
) : AnalyticsEvent2("view_online_voucher_instructions") {
    companion object

    class Parameters(
        private val action: String,
        private val journeyOrigin: String,
    ) : EventParams {

        /**
         * Builds a two-entry Bundle keyed action and journey_origin.
         */
        override fun toBundle() = bundleOf(
            "action" to action,
            "journey_origin" to journeyOrigin,
        )
    }
}
