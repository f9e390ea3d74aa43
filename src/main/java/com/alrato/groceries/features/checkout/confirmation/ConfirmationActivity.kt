/*
 * Shows the screen that follows checkout, in one of two layouts chosen by the "confirmation_type"
 * intent extra: an order confirmation or a payment confirmation. Setup wires the click handlers
 * once. The view model's viewState flow then fills the summary cards, description, opt-in card and
 * totals on each emission. Notification permission results and returns from system settings both
 * pass through applyNotificationState, which updates the view model's calendar-action flag.
 * Closing through finish runs the post-checkout check for orders and opens the home tab before the
 * activity ends.
 */
package com.alrato.groceries.features.checkout.confirmation

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationBottomSheetAction
import orderconfirmation.OrderConfirmationViewState
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import app.rating.RatingManager
import app.snackbar.helpers.FragmentDialogs.showAlertOnce
import app.databinding.ConfirmationBinding
import app.databinding.OrderSummaryBinding
import app.databinding.OrderTotalsBinding
import app.navigation3.AppSettingsNavigator
import app.navigation3.CheckoutType
import app.navigation3.HomeTabNavigator
import app.navigation3.OrderDetailsNavigator
import app.ui.NotificationChannelChecker
import app.checkout.confirmation.CheckoutConfirmationViewModel
import app.android.requestPermissionWithRationale
import app.bindingadapters.SearchHighlighter as TextFormatter
import app.bindingadapters.SpannableFormatter
import app.calendar2.CalendarProvider
import app.calendar2.activityHasCalendarPermissions
import app.calendar2.hasCalendarPermissions
import app.datetime.toLowerCaseUk
import app.extensions2.isAtLeastTiramisu
import extensions.showSnackbarWithSettings
import app.typography.AlratoTheme
import ralvitro.ui.NotificationsOptInCard
import app.view.clicks.bindThrottledTouch as throttleBindClick
import colors.resolveColor as getColorCompat
import javax.inject.Inject
import screenview.DefaultScreenView
import tracking.Analytics
import kotlinx.coroutines.launch

/**
 * Besides the screen itself, acts as the CalendarEventView that view-model calendar events report
 * back to through showMessage.
 */
class ConfirmationActivity : HiltConfirmationActivity<ConfirmationBinding>(), CalendarEventView {

  /**
   * Injected, and read at three points: order setup, after the notification permission is granted,
   * and on return from the settings screen.
   */
  @Inject
  lateinit var deviceSettingsManager: NotificationChannelChecker

  private val viewModel: CheckoutConfirmationViewModel by viewModels()

  /**
   * Both launchers are registered as fields because registerForActivityResult must run before the
   * activity is started; the permission result goes to onPermissionResult.
   */
  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

  /**
   * The returned result is ignored; coming back from settings only re-reads whether notifications
   * are now enabled, since the user may have changed them there.
   */
  private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    refreshNotificationState()
  }

  /**
   * Lazy, so the intent is read on first use rather than at construction; a missing or unknown
   * extra makes valueOf throw IllegalArgumentException at that point.
   */
  private val orderTypeLazy by lazy { CheckoutType.valueOf(intent.getStringExtra("confirmation_type").orEmpty()) }

  override val firebaseScreen: FirebaseScreen
    get() = if (orderTypeLazy.isOrder) FirebaseScreen.OrderConfirmation else FirebaseScreen.SelfServePaymentResolutionConfirmation

  override fun inflateBinding(): ConfirmationBinding = ConfirmationBinding.inflate(layoutInflater)

  /**
   * The style is applied before super.onCreate so it is in place before any view is inflated. The
   * binding must be the content view before the toolbar and views are set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initToolbar()
    setupViews()
  }

  /**
   * Only the calendar request is routed here; the notification permission arrives through
   * permissionLauncher instead.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      REQUEST_CODE_CALENDAR_PERMISSION -> handleCalendarPermissionsResult(grantResults)
    }
  }

  override fun showMessage(@StringRes messageId: Int) {
    Snackbar.make(binding.root, messageId, Snackbar.LENGTH_LONG).show()
  }

  /**
   * The layout-specific wiring runs once. The state collection stops while the activity is below
   * STARTED and restarts on return, so the latest state is applied again after the app comes back
   * to the foreground.
   */
  fun setupViews() {
    if (orderTypeLazy.isOrder) setupOrderUi() else setupPaymentUi()
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.viewState.collect(::setupUi)
      }
    }
  }

  override val screenName: String = "ConfirmationActivity"

  /**
   * Only the enable-notifications sheet is tracked as a screen view; any other dialog tag is
   * ignored.
   */
  override fun trackDialogView(tag: String) = when (tag) {
    ENABLE_NOTIFICATIONS_TAG -> Analytics.trackScreen(DefaultScreenView(FirebaseScreen.EnableNotifications, screenName))
    else -> Unit
  }

  fun initToolbar() {
    binding.toolbarContainer.toolbar.navigationIcon = null
    setTitle(getString(if (orderTypeLazy.isOrder) R.string.checkout else R.string.payment_confirmation_toolbar_title))
    setupToolbarTitle()
  }

  override fun setTitle(titleText: String) {
    binding.toolbarContainer.titleView.text = titleText
  }

  // ScreenHeader's reset: a confirmation screen has nothing to reset.
  override fun reset() = Unit

  /**
   * Runs on every emission. Totals exist only in the order layout, so payment confirmations skip
   * them.
   */
  private fun setupUi(viewState: OrderConfirmationViewState) {
    viewState.run {
      setupDescription(orderConfirmationDescription)
      setupOptInCard(showNotificationsOptInMessage)
      setupBothSections(this)
      if (orderTypeLazy.isOrder) setupOrderTotals(this)
    }
  }

  private fun setupToolbarTitle() {
    binding.toolbarContainer.toolbar.apply {
      contentDescription = getString(if (orderTypeLazy.isOrder) R.string.instant_checkout_order_confirmation else R.string.payment_confirmation_toolbar_title)
      isFocusable = true
    }
  }

  /**
   * Both summary cards are filled with the same data whatever layout is showing, so the hidden
   * flipper child is kept in step too.
   */
  private fun setupBothSections(viewState: OrderConfirmationViewState) {
    viewState.run {
      with(binding.orderConfirmation.summaryCard) {
        setupDeliveryDetails(this, detailsText, scheduleText, fullAddress)
        setupCutOffMessage(this, cutOffText)
        setupOrderId(this, viewState.orderNumber)
      }
      with(binding.paymentConfirmation.orderConfirmationSummaryCard) {
        setupDeliveryDetails(this, detailsText, scheduleText, fullAddress)
        setupCutOffMessage(this, cutOffText)
        setupOrderId(this, viewState.orderNumber)
      }
    }
  }

  /**
   * Child 0 of the flipper is the order layout. The add-to-calendar action asks for calendar
   * permissions when they are missing, and otherwise starts adding the event.
   */
  private fun setupOrderUi() = with(binding.viewFlipper) {
    displayedChild = 0
    with(binding.orderConfirmation) {
      doneButton.throttleBindClick { finish() }
      with(headerCard) {
        addToCalendarAction.throttleBindClick { requestNotificationsPermission() }
        viewOrder.throttleBindClick { navigateHome() }
      }
    }
    viewModel.hasCalendarEvent.observe(this@ConfirmationActivity, ::setupAddToCalendarButton)
    // Calendar events are collected only while RESUMED, so their messages are not shown while the
    // screen is in the background.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.events.collect { it.showCalendarMessage(this@ConfirmationActivity) }
      }
    }
    // The calendar action starts out marked in progress whenever notifications are currently off.
    val enabled = deviceSettingsManager.areNotificationsEnabled()
    viewModel.setCalendarActionInProgress(!enabled)
  }

  /**
   * Child 1 of the flipper is the payment layout; closing it records the close before finishing.
   */
  private fun setupPaymentUi() = with(binding.viewFlipper) {
    displayedChild = 1
    with(binding.paymentConfirmation) {
      doneAction.throttleBindClick {
        viewModel.trackClosePaymentConfirmation()
        finish()
      }
    }
  }

  private fun setupDeliveryDetails(summaryBinding: OrderSummaryBinding, detailsText: StringContent, scheduleText: StringContent, address: String) {
    with(summaryBinding) {
      detailsTitle.text = detailsText.resolve(resources)
      orderSchedule.text = scheduleText.resolve(resources)
      orderAddress.text = address
    }
  }

  private fun setupOrderDescription(description: StringContent) = with(binding.orderConfirmation.headerCard) {
    this.description.text = description.resolve(resources)
  }

  /**
   * The description text comes from the intent's email extra; with no extra, an empty string is
   * formatted into the message.
   */
  private fun setupPaymentConfirmation() = with(binding.paymentConfirmation) {
    val email = intent.getStringExtra("email") ?: ""
    cardDescription.text = TextFormatter.formatHtmlWithTypefaces(
      this@ConfirmationActivity,
      getString(R.string.payment_confirmation_description, email),
      boldTypefaceId = R.font.gill_sans_nova_medium
    )
  }

  /**
   * The composable content is set again on each state emission. Tapping the card starts the
   * notification permission flow.
   */
  private fun setupOptInCard(showOptInMessage: Boolean) = with(binding.orderConfirmation.notificationCard) {
    isVisible = showOptInMessage
    setContent {
      AlratoTheme {
        NotificationsOptInCard(onClick = ::requestPermission)
      }
    }
  }

  private fun setupOrderId(summaryBinding: OrderSummaryBinding, orderId: String) = with(summaryBinding) {
    orderNumber.text = orderId
  }

  /**
   * OrderDetailsNavigator is built with the order id from the view model's confirmation data.
   */
  private fun navigateHome() {
    finish()
    OrderDetailsNavigator(this, viewModel.orderConfirmationData.orderId)
      .openOrderDetails()
  }

  private fun setupDescription(descriptionText: StringContent) {
    if (orderTypeLazy.isOrder) setupOrderDescription(descriptionText) else setupPaymentConfirmation()
  }

  /**
   * A null cut-off clears the text and hides the message, its title and its divider together; any
   * non-null value shows all three.
   */
  private fun setupCutOffMessage(summaryBinding: OrderSummaryBinding, cutOffText: StringContent?) = with(summaryBinding) {
    cutOffMessage.text = cutOffText?.let { buildCutOffText(it.resolve(resources)) }
    val visible = cutOffText != null
    cutOffMessage.isVisible = visible
    melbeLioTitle.isVisible = visible
    cutOffMessageDivider.isVisible = visible
  }

  /**
   * Each row gets its text plus a separate visibility flag from the state. The explanatory text
   * switches to the unavailable variant only when hasAnyTotals is false.
   */
  private fun setupOrderTotals(viewState: OrderConfirmationViewState) {
    val totalsBinding = binding.orderConfirmation.totalsCard
    viewState.run {
      setupEstimatedTotal(totalsBinding, estimatedPrice, hasEstimatedPrice)
      setupGiftVouchersTotal(totalsBinding, giftVoucherTotals, hasGiftVoucherTotals)
      setupGiftCardsTotal(totalsBinding, giftCardTotals, hasGiftCardTotals)
      setupEstimatedBalance(totalsBinding, balanceToPay, hasGiftTotals)
      setupTotalsDescription(totalsBinding, hasAnyTotals.not())
    }
  }

  private fun setupEstimatedTotal(totalsBinding: OrderTotalsBinding, estimatedTotal: String?, visibility: Boolean) = with(totalsBinding) {
    this.estimatedTotal.text = estimatedTotal
    estimatedTotalContainer.isVisible = visibility
    estimatedTotalSeparator.isVisible = visibility
  }

  private fun setupGiftVouchersTotal(totalsBinding: OrderTotalsBinding, giftVoucherTotal: String?, visibility: Boolean) = with(totalsBinding) {
    giftVouchersTotal.text = giftVoucherTotal
    giftVouchersTotalContainer.isVisible = visibility
    giftVouchersTotalSeparator.isVisible = visibility
  }

  private fun setupGiftCardsTotal(totalsBinding: OrderTotalsBinding, giftCardTotal: String?, visibility: Boolean) = with(totalsBinding) {
    giftCardsTotal.text = giftCardTotal
    giftCardsTotalContainer.isVisible = visibility
    giftCardsTotalSeparator.isVisible = visibility
  }

  private fun setupEstimatedBalance(totalsBinding: OrderTotalsBinding, estimatedBalance: String?, visibility: Boolean) = with(totalsBinding) {
    this.estimatedBalance.text = estimatedBalance
    estimatedBalanceContainer.isVisible = visibility
    estimatedBalanceSeparator.isVisible = visibility
  }

  private fun buildCutOffText(cutOffText: String): SpannableStringBuilder =
    TextFormatter.formatWithTypefaces(cutOffText, this, R.font.gill_sans_nova_medium)

  /**
   * With totals present, the normal description shows and the unavailable one hides; otherwise the
   * reverse.
   */
  private fun setupTotalsDescription(totalsBinding: OrderTotalsBinding, showUnavailableDescription: Boolean) = with(totalsBinding) {
    if (showUnavailableDescription.not()) {
      totalsDescription.isVisible = true
      totalsUnavailableDescription.isVisible = false
    } else {
      val text = getString(R.string.order_confirmation_total_unavailable)
      val clickText = getString(R.string.order_confirmation_view_order_details)

      // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
      // text would not react.
      totalsUnavailableDescription.movementMethod = LinkMovementMethod.getInstance()
      totalsUnavailableDescription.setLinkTextColor(ColorStateList.valueOf(getColorCompat(R.color.wSquidInk)))
      // The clickText substring inside text is styled with the medium font and made clickable,
      // leading to the order details through navigateHome.
      totalsUnavailableDescription.text = SpannableFormatter.applyClickableText(
        SpannableString(text),
        clickText,
        root.context,
        R.font.gill_sans_nova_medium,
        createClickableSpan(),
        true
      )
      totalsUnavailableDescription.isVisible = true

      totalsDescription.isVisible = false
    }
  }

  private fun createClickableSpan() = object : ClickableSpan() {
    override fun onClick(widget: View) = navigateHome()
  }

  /**
   * Before Android 13 there is no runtime POST_NOTIFICATIONS permission, so only the settings
   * sheet is offered. Even once the permission is granted, notifications can still be off in
   * system settings, which also leads to the sheet.
   */
  private fun requestPermission() {
    viewModel.requestNotifications()
    if (isAtLeastTiramisu().not()) {
      showEnableNotificationsSheet(); return
    }
    requestPermissionWithRationale(
      permission = Manifest.permission.POST_NOTIFICATIONS,
      onPermissionGranted = {
        if (deviceSettingsManager.areNotificationsEnabled()) {
          onNotificationPermissionResult(true)
        } else {
          showEnableNotificationsSheet()
        }
      },
      onShowRationale = { showEnableNotificationsSheet() },
      onAskPermission = { permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    )
  }

  /**
   * Offers Open settings or Cancel. The tag lets showAlertOnce spot an existing sheet, and it is
   * the same tag trackDialogView matches for analytics.
   */
  private fun showEnableNotificationsSheet() {
    AlertConfig(
      title = StringContent.Resources(R.string.allow_notifications_bottom_sheet_enable_title),
      message = StringContent.Resources(R.string.allow_notifications_bottom_sheet_enable_content),
      actions = listOf(OrderConfirmationBottomSheetAction.OpenSettings, AlertAction.Defaults.Dismiss(R.string.cancel_button))
    ).let { showAlertOnce(supportFragmentManager, it, ENABLE_NOTIFICATIONS_TAG) }
  }

  /**
   * Settings opens the system screen through settingsLauncher; Dismiss reports a cancel to the
   * view model. Any other action only gets the superclass handling.
   */
  override fun onAlertAction(action: AlertAction, sheetTag: String?) {
    super.onAlertAction(action, sheetTag)
    when (action) {
      is OrderConfirmationBottomSheetAction.OpenSettings -> openNotificationSettings()
      is AlertAction.Defaults.Dismiss -> onNotificationsDismissed()
      else -> Unit
    }
  }

  private fun onNotificationsDismissed() {
    viewModel.onCancelled(FirebaseScreen.EnableNotifications)
  }

  private fun openNotificationSettings() {
    viewModel.onSettingsOpened(FirebaseScreen.EnableNotifications)
    AppSettingsNavigator(this@ConfirmationActivity, settingsLauncher)
      .openSettings()
  }

  /**
   * Records the user's choice with the view model, then applies it as the current notification
   * state.
   */
  private fun onPermissionResult(isGranted: Boolean) {
    viewModel.onNotificationToggled(isGranted)
    applyNotificationState(isGranted)
  }

  /**
   * Despite its name, this checks calendar permissions: when they are held, adding starts at once;
   * otherwise the system request comes back through onRequestPermissionsResult.
   */
  private fun requestNotificationsPermission() {
    if (hasCalendarPermissions) {
      viewModel.launchAddToCalendar()
    } else {
      requestPermissions(CalendarProvider.calendarPermissions.toTypedArray(), REQUEST_CODE_CALENDAR_PERMISSION)
    }
  }

  private fun refreshNotificationState() {
    val enabled = deviceSettingsManager.areNotificationsEnabled()
    applyNotificationState(enabled)
  }

  /**
   * The in-progress flag is always the inverse of the enabled state: true enabled gives false in
   * progress, and false gives true.
   */
  private fun applyNotificationState(enabled: Boolean) {
    viewModel.setCalendarActionInProgress(enabled.not())
    onNotificationPermissionResult(enabled)
  }

  /**
   * Builds the calendar label from the slot type and the event state. For example, a collection
   * slot with an existing event formats the lower-cased collection summary into the
   * remove-from-calendar string.
   */
  private fun setupAddToCalendarButton(hasCalendarEvent: Boolean) {
    val summaryRes = if (viewModel.orderConfirmationData.slotType.isCollection()) {
      R.string.order_confirmation_summary_collection
    } else {
      R.string.order_confirmation_summary_delivery
    }
    val summary = getString(summaryRes).toLowerCaseUk()
    val label = getString(
      if (hasCalendarEvent) R.string.remove_from_calendar_with_type else R.string.add_to_calendar_with_type,
      summary
    )
    binding.orderConfirmation.headerCard.calendarText.text = label
  }

  /**
   * If any permission is denied and the activity-level calendar check passes, a snackbar with a
   * settings link is shown; nothing is added in the denied case.
   */
  private fun handleCalendarPermissionsResult(grantResults: IntArray) {
    if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
      if (activityHasCalendarPermissions) {
        showSnackbarWithSettings(this, getString(R.string.need_permissions_for_calendar), binding.root)
      }
      return
    }
    viewModel.launchAddToCalendar()
  }

  /**
   * Passed to the post-checkout check as its eligibility callback, so the rating prompt is asked
   * for only when the view model calls it.
   */
  private fun appRatingDisplay(): Boolean = RatingManager.prompt(this)

  // Runs the post-checkout checks for orders, then opens the home tab before closing.
  override fun finish() {
    // super.finish runs inside the coroutine, so the activity stays open until the check returns
    // and the home tab has been opened.
    lifecycleScope.launch {
      // The integer array resource is handed over as the flow statuses the view model checks
      // against.
      if (orderTypeLazy.isOrder) viewModel.checkPostCheckoutAction(
        flowStatuses = resources.getIntArray(R.array.min_order_counts_to_display),
        isEligible = ::appRatingDisplay
      )
      HomeTabNavigator(this@ConfirmationActivity).navigate()
      super.finish()
    }
  }

  companion object {
    /**
     * Only distinguishes the calendar request in onRequestPermissionsResult.
     */
    private const val REQUEST_CODE_CALENDAR_PERMISSION = 1001
    private const val ENABLE_NOTIFICATIONS_TAG = "open_settings_bottom_sheet"
  }

}
