package analytics3

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Base class for threshold reward analytics events.
 *
 * All threshold reward events include a [rewardStatus] parameter
 * that identifies the customer's current reward status.
 *
 * @param eventName the analytics event name for this threshold reward event
 * @param rewardStatus the current reward status of the customer
 */
abstract class ThresholdRewardEvent(
    eventName: String,
    private val rewardStatus: ThresholdRewardStatus?,
) : AnalyticsEvent(eventName) {
    /**
     * Builds a fresh bundle without the superclass's. A null status leaves the bundle empty
     * instead of writing a null reward_status.
     */
    override fun toBundle(): Bundle =
        rewardStatus?.let { status ->
            bundleOf(
                "reward_status" to status.analyticsName,
            )
        } ?: bundleOf()
}
