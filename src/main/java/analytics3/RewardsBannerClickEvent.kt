package analytics3

import analytics4.ClickInteractionEvent
import android.os.Bundle
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Event fired when the customer clicks to unlock more rewards
 * on the My Alrato rewards banner.
 *
 * @property rewardStatus the current threshold reward status
 */
class RewardsBannerClickEvent(
    private val rewardStatus: ThresholdRewardStatus?,
) : ClickInteractionEvent(
        classification = "my alrato rewards banner",
        action = "click_unlock_more_rewards",
    ) {
    override fun toBundle(): Bundle =
        super.toBundle().apply {
            // Added on top of the base bundle. A null status still writes the key, with a null
            // value.
            putString("reward_status", rewardStatus?.analyticsName)
        }
}
