/*
 * Defines the address_actions_blocked analytics event, whose parameter type puts the block reason
 * into a one-entry Bundle under the companion's action_block_reason key.
 */
package analytics.address

import analytics.AnalyticsEvent2
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class AddressActionsBlockedEvent : AnalyticsEvent2("address_actions_blocked") {
    companion object AddressActionsBlockedEventCompanion {
        private const val ACTION_BLOCK_REASON = "action_block_reason"
    }
    class AddressActionsBlockedEventParams(
        private val reason: String
    ) : EventParams {
        override fun toBundle(): Bundle {
            return bundleOf(ACTION_BLOCK_REASON to reason)
        }
    }
}
