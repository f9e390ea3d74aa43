package analytics3

import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Event fired when the threshold rewards banner is viewed.
 *
 * @param rewardStatus the current reward status of the customer
 */
class ThresholdRewardBannerViewEvent(
    rewardStatus: ThresholdRewardStatus?,
) : ThresholdRewardEvent(
        eventName = "view_threshold_rewards_banner",
        rewardStatus = rewardStatus,
    )
