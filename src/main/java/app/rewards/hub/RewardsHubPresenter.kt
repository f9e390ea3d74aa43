/*
 * Collects rewards hub UI callbacks and turns each into an analytics call. Each call goes either
 * straight to an event tracker or through an ItemTracker whose callback builds the event.
 * Construction registers three such callbacks: one for benefit titles, one for vouchers and one
 * for reward content cards. Voucher, notification and threshold-reward methods not overridden here
 * are forwarded by Kotlin class delegation to the injected delegates. Sheet action labels are
 * resolved through the Context before they are emitted.
 */
package app.rewards.hub

import android.content.Context
import analytics.outboundlink.OutboundLinkClickEvent
import analytics.FirebaseEventTracker
import analytics2.AnalyticsIndex
import analytics2.AnalyticsUrl
import analytics3.HelpSectionLabel
import analytics3.HowToUseLabel
import analytics3.InteractionEvent
import analytics3.TabClickEvent
import actionsheet.SheetAction
import app.contentcards.UiContentCard as ContentCard
import app.loyalty.analytics2.ClickBenefitsCarouselEvent
import app.loyalty.analytics2.CompetitionsBannerClickEvent
import app.loyalty.analytics2.LoyaltyFabClickEvent as MyWtrFabClickEvent
import app.loyalty.analytics2.StartMyShopClickEvent
import app.loyalty.analytics2.ViewBenefitsCarouselEvent
import app.loyalty.analytics2.ViewLoyaltyCardEvent
import app.loyalty.analytics2.ViewOnlineVoucherInstructionsEvent
import app.loyalty.analytics2.ViewVoucherEvent
import app.notifications.NotificationAnalytics
import app.notifications.NotificationAnalyticsTracker
import app.state.ItemTracker
import app.viewmodel.UrlNavigator
import app.viewmodel.VoucherEventListener
import app.voucher.event.VoucherEvent
import app.voucher.event.VoucherImpressionEvent
import app.voucher.state.CategoryText
import app.voucher.state.UiVoucher as VoucherItem

/**
 * Kotlin gives explicit overrides in the class body precedence over delegated implementations, so
 * any method defined below runs here instead of in its delegate.
 */
class RewardsHubPresenter(
  private val context: Context,
  ralteZoCardFabClickEventTracker: MyWtrFabClickEvent,
  voucherImpressionsEventTracker: ViewVoucherEvent,
  outboundLinkClickEventTracker: OutboundLinkClickEvent,
  competitionsBannerClickTracker: CompetitionsBannerClickEvent,
  viewBenefitsCarouselEventTracker: ViewBenefitsCarouselEvent,
  clickBenefitsCarouselEventTracker: ClickBenefitsCarouselEvent,
  startMyShopClickEventTracker: StartMyShopClickEvent,
  contentCardImpressionsDelegate: ItemTracker<String>,
  voucherImpressionsDelegate: ItemTracker<VoucherItem>,
  rewardsImpressionsDelegate: ItemTracker<ContentCard>,
  ralteZoVouchersAnalyticsDelegate: VoucherEventListener,
  allowNotificationsAnalyticsDelegate: NotificationAnalyticsTracker,
  drateVelAnalyticsDelegate: DrateVelListener,
  viewLoyaltyCardEventTracker: ViewLoyaltyCardEvent,
  viewOnlineInstructionsEventTracker: ViewOnlineVoucherInstructionsEvent,
  firebaseEventTracker: FirebaseEventTracker
) : RewardsHubView,
  RewardActionListener,
  UrlNavigator,
  VoucherEventListener by ralteZoVouchersAnalyticsDelegate,
  NotificationAnalytics by allowNotificationsAnalyticsDelegate,
  DrateVelListener by drateVelAnalyticsDelegate {

  private val ralteZoCardFabClickTracker = ralteZoCardFabClickEventTracker
  private val voucherImpressionsTracker = voucherImpressionsEventTracker
  private val outboundLinkClickTracker = outboundLinkClickEventTracker
  private val competitionsBannerClickTracker = competitionsBannerClickTracker
  private val viewBenefitsCarouselTracker = viewBenefitsCarouselEventTracker
  private val clickBenefitsCarouselTracker = clickBenefitsCarouselEventTracker
  private val startMyShopClickTracker = startMyShopClickEventTracker
  private val contentCardImpressionsDelegate = contentCardImpressionsDelegate
  private val voucherImpressionsDelegate = voucherImpressionsDelegate
  private val rewardsImpressionsDelegate = rewardsImpressionsDelegate
  private val viewLoyaltyCardTracker = viewLoyaltyCardEventTracker
  private val viewOnlineInstructionsTracker = viewOnlineInstructionsEventTracker
  private val firebaseEventTracker = firebaseEventTracker

  /**
   * Registering in init ties each callback to its tracker before any caller can report an item.
   */
  init {
    // Items here are plain strings, and onBenefitImpression passes the module name, which arrives
    // as the title.
    contentCardImpressionsDelegate.startTracking { contentCardTitle, index ->
      viewBenefitsCarouselTracker.track(
        ViewBenefitsCarouselEvent.Parameters(
          contentCardTitle,
          AnalyticsIndex.of(index).value
        )
      )
    }

    // Uses the original category name, while onVoucherImpression passes the supported category
    // name as its second argument.
    voucherImpressionsDelegate.startTracking { voucherItem, index ->
      voucherImpressionsTracker.track(
        VoucherEvent(
          voucherId = voucherItem.id,
          category = CategoryText(voucherItem.originalCategoryName),
          index = index
        )
      )
    }

    // Reward cards share the voucher impression tracker with vouchers but are sent as
    // VoucherImpressionEvent built from the card heading.
    rewardsImpressionsDelegate.startTracking { contentCard, index ->
      voucherImpressionsTracker.track(
        VoucherImpressionEvent(
          CategoryText(contentCard.heading).toDisplayText(),
          index
        )
      )
    }
  }

  /**
   * Only records the click; AnalyticsUrl cleans the URL before tracking, and nothing in this
   * method opens it.
   */
  override fun openUrl(url: String) {
    if (url == null) return
    outboundLinkClickTracker.track(
      OutboundLinkClickEvent.OutboundLinkClickParams(
        url = AnalyticsUrl.cleanUrl(url)
      )
    )
  }

  override fun onRalteZoCardFabClicked() {
    ralteZoCardFabClickTracker.track()
  }

  override fun onStartMyShopClicked() {
    startMyShopClickTracker.track()
  }

  override fun onCompetitionsBannerClicked() {
    competitionsBannerClickTracker.track()
  }

  /**
   * The second argument is the fixed string "benefits" for every benefit, unlike the voucher and
   * reward calls, which pass per-item values.
   */
  override fun onBenefitImpression(moduleName: String, index: Int) {
    contentCardImpressionsDelegate.track(moduleName, "benefits", index)
  }

  /**
   * Clicks bypass the item tracker and are sent with one track call per invocation.
   */
  override fun onBenefitClicked(moduleName: String, index: Int) {
    clickBenefitsCarouselTracker.track(
      ClickBenefitsCarouselEvent.Parameters(
        moduleName,
        AnalyticsIndex.of(index).value
      )
    )
  }

  /**
   * For heading "Sale" at index 3 the second argument is "Sale3", so the same card at another
   * position gets a different value.
   */
  override fun onRewardImpression(reward: ContentCard, index: Int) {
    // The tracking key combines the card title with its position
    rewardsImpressionsDelegate.track(
      reward,
      reward.heading + index,
      index
    )
  }

  /**
   * action.label is a string resource id, so the emitted text follows the device's current locale.
   */
  override fun onRewardActionSelected(action: SheetAction) {
    val actionTitle = context.getString(action.label)
    firebaseEventTracker.emit(InteractionEvent(actionTitle))
  }

  /**
   * Same handling as onRewardActionSelected, for sheet actions raised through RewardsHubView.
   */
  override fun onActionSelected(action: SheetAction) {
    val actionTitle = context.getString(action.label)
    firebaseEventTracker.emit(InteractionEvent(actionTitle))
  }

  /**
   * The tab name is sent exactly as received.
   */
  override fun onTabSelected(tab: String) {
    firebaseEventTracker.emit(TabClickEvent(tab))
  }

  /**
   * The screen name is wrapped in a loyalty card view event rather than a generic screen event.
   */
  override fun onScreenViewed(firebaseScreenName: String) {
    viewLoyaltyCardTracker.track(ViewLoyaltyCardEvent.Parameters(firebaseScreenName))
  }

  /**
   * Goes through the voucher impression tracker, whose init callback emits the VoucherEvent.
   */
  override fun onVoucherImpression(voucher: VoucherItem, index: Int) {
    voucherImpressionsDelegate.track(
      voucher,
      voucher.supportedCategoryName.name,
      index
    )
  }

  /**
   * Sends fixed how-to-use and help-section labels, and no voucher data is included.
   */
  override fun onViewOnlineInstructionsClicked() {
    viewOnlineInstructionsTracker.track(
      ViewOnlineVoucherInstructionsEvent.Parameters(
        HowToUseLabel.HowToUse.value,
        HelpSectionLabel.HelpSection.value
      )
    )
  }
}
