package analytics3

import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Event fired when the threshold rewards prompt is viewed.
 *
 * @param rewardStatus the current reward status of the customer
 */
class ThresholdRewardPromptViewEvent(
    rewardStatus: ThresholdRewardStatus?,
) : ThresholdRewardEvent(
        eventName = "view_threshold_rewards_prompt",
        rewardStatus = rewardStatus,
    )
