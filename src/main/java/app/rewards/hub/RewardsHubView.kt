/*
 * Declares the callbacks the rewards hub screen raises. It joins the voucher, screen-view,
 * notification and threshold-reward listeners with hub-specific ones, and RewardsHubPresenter
 * implements all of them.
 */
package app.rewards.hub

import actionsheet.SheetAction
import app.notifications.NotificationAnalytics
import app.viewmodel.VoucherEventListener
import app.voucher.state.UiVoucher as VoucherItem

interface RewardsHubView : VoucherEventListener,
  FirebaseScreenListener,
  NotificationAnalytics,
  DrateVelListener {

  /**
   * The action's label is a string resource that the implementation resolves before reporting.
   */
  fun onActionSelected(action: SheetAction)
  fun onTabSelected(tab: String)
  fun onVoucherImpression(voucher: VoucherItem, index: Int)
  fun onBenefitClicked(moduleName: String, index: Int)
  fun onRalteZoCardFabClicked()
  fun onStartMyShopClicked()
  fun onCompetitionsBannerClicked()
  fun onBenefitImpression(moduleName: String, index: Int)
  fun onViewOnlineInstructionsClicked()
}
