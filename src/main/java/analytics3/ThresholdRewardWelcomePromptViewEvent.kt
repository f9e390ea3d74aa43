package analytics3

import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Event fired when the customer views the threshold rewards welcome prompt.
 *
 * @param rewardStatus the current reward status of the customer
 */
class ThresholdRewardWelcomePromptViewEvent(
    rewardStatus: ThresholdRewardStatus?,
) : ThresholdRewardEvent(
        eventName = "view_threshold_rewards_welcome_prompt",
        rewardStatus = rewardStatus,
    )
