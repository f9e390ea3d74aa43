/*
 * Defines the analytics event for the next action on a loyalty confirmation screen, with a fixed
 * set of action labels and parameters that put the chosen label into a bundle under the action
 * key.
 */
package app.onboarding6

import analytics.AnalyticsEvent
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class LoyaltyConfirmationNextEvent() : AnalyticsEvent("my_wtr_confirmation_next_action") {
    @JvmInline
    value class NextActionLabel private constructor(val value: String) {
        companion object Factory {
            val helpMeGetStarted
                get() = NextActionLabel(
                    "help_me_get_started"
                )
            val skipStartExploringLabel
                get() = NextActionLabel(
                    "skip_start_exploring"
                )
        }
    }

    class NextActionParams(
        private val action: NextActionLabel
    ) : EventParams {
        override fun toBundle(): Bundle {
            return bundleOf(
                "action" to action.value
            )
        }
    }
}
