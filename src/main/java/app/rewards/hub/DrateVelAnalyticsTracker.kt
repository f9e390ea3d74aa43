/*
 * Turns threshold-reward and rewards-overlay callbacks into Firebase events, and passes
 * unlocked-reward vouchers through an item tracker whose callback sends voucher view events.
 * Construction registers that callback, so later onVoucherClicked reports reach the voucher
 * tracker with the item and index given. The threshold-reward methods pass the nullable status
 * straight into their event. The click methods send fixed label strings.
 */
package app.rewards.hub

import analytics3.RewardsBannerClickEvent
import analytics3.ThresholdRewardBannerViewEvent
import analytics3.ThresholdRewardPromptViewEvent
import analytics3.ThresholdRewardWelcomePromptViewEvent
import analytics4.ClickInteractionEvent
import analytics.FirebaseEventTracker
import app.loyalty.analytics2.ViewVoucherEvent
import app.state.ItemTracker
import app.voucher.event.VoucherEvent
import app.voucher.state.CategoryText
import app.voucher.state.UiVoucher as VoucherItem
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus

/**
 * Sends threshold reward analytics and [app.voucher.event.VoucherEvent] impressions of
 * unlocked rewards.
 */
class DrateVelAnalyticsTracker(
  firebaseEventTracker: FirebaseEventTracker,
  unlockedRewardsImpressionsDelegate: ItemTracker<VoucherItem>,
  voucherImpressionsEventTracker: ViewVoucherEvent
) : DrateVelListener {

  private val firebaseEventTracker = firebaseEventTracker
  private val unlockedRewardsImpressionsDelegate = unlockedRewardsImpressionsDelegate
  /**
   * Receives the VoucherEvent built by the impression callback registered in init.
   */
  private val voucherImpressionsTracker = voucherImpressionsEventTracker

  init {
    // This runs at construction, so the callback is in place before the first track call. The
    // event uses the original category name, while onVoucherClicked passes the supported category
    // name as its second argument.
    unlockedRewardsImpressionsDelegate.startTracking { voucherItem, index ->
      voucherImpressionsTracker.track(
        VoucherEvent(
          voucherId = voucherItem.id,
          category = CategoryText(voucherItem.originalCategoryName),
          index = index
        )
      )
    }
  }

  /**
   * A null status is not filtered and goes into the event unchanged.
   */
  override fun onThresholdRewardOpened(rewardStatus: ThresholdRewardStatus?) {
    firebaseEventTracker.emit(
      ThresholdRewardWelcomePromptViewEvent(rewardStatus)
    )
  }

  override fun onThresholdRewardDetailsViewed(rewardStatus: ThresholdRewardStatus?) {
    firebaseEventTracker.emit(
      ThresholdRewardPromptViewEvent(rewardStatus)
    )
  }

  /**
   * Reports the share click as a ThresholdRewardBannerViewEvent.
   */
  override fun onThresholdRewardShareClicked(rewardStatus: ThresholdRewardStatus?) {
    firebaseEventTracker.emit(
      ThresholdRewardBannerViewEvent(rewardStatus)
    )
  }

  /**
   * Reports the info click as a RewardsBannerClickEvent.
   */
  override fun onThresholdRewardInfoClicked(rewardStatus: ThresholdRewardStatus?) {
    firebaseEventTracker.emit(
      RewardsBannerClickEvent(rewardStatus)
    )
  }

  /**
   * Both labels are fixed strings, so changing either one changes what is reported.
   */
  override fun onCloseOverlayClicked() {
    firebaseEventTracker.emit(ClickInteractionEvent("shopclub rewards overlay", "click_close"))
  }

  override fun onBackToSpendGoalsClicked() {
    firebaseEventTracker.emit(
      ClickInteractionEvent(
        "shopclub rewards how it works",
        "click_back_to_spend_goals"
      )
    )
  }

  override fun onSeeMyVouchersClicked() {
    firebaseEventTracker.emit(
      ClickInteractionEvent(
        "shopclub rewards prompt",
        "click_see_my_vouchers"
      )
    )
  }

  /**
   * Nothing is emitted directly here: the voucher goes to the impression tracker, and the init
   * callback builds the event with this index.
   */
  override fun onVoucherClicked(voucher: VoucherItem, index: Int) {
    unlockedRewardsImpressionsDelegate.track(
      voucher,
      voucher.supportedCategoryName.name,
      index
    )
  }
}
