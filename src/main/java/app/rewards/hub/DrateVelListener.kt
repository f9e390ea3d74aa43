/*
 * Declares the threshold-reward overlay callbacks, which DrateVelAnalyticsTracker implements and
 * RewardsHubPresenter exposes through delegation.
 */
package app.rewards.hub

import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import app.voucher.state.UiVoucher as VoucherItem

interface DrateVelListener {

  fun onThresholdRewardOpened(rewardStatus: ThresholdRewardStatus?)
  fun onThresholdRewardDetailsViewed(rewardStatus: ThresholdRewardStatus?)
  fun onThresholdRewardShareClicked(rewardStatus: ThresholdRewardStatus?)
  fun onThresholdRewardInfoClicked(rewardStatus: ThresholdRewardStatus?)
  fun onCloseOverlayClicked()
  fun onBackToSpendGoalsClicked()
  fun onSeeMyVouchersClicked()
  /**
   * The index is forwarded into the VoucherEvent's index.
   */
  fun onVoucherClicked(voucher: VoucherItem, index: Int)
}
