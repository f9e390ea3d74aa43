/*
 * Hosts the checkout-completion screen as a Compose view and turns what the view model reports
 * into navigation or bottom-sheet dialogs. The composable reads screen state and sends user
 * actions to onCompleteShopScreenAction, which either calls the view model or navigates. Many
 * view-model calls take handleScreenEvent as a callback, and that method maps each event to a
 * dialog built by one of the build functions. One-off effects from the view model's effects stream
 * go to handleScreenEffect, which picks a navigation target. Resume checks for a timeout, and
 * system back is always intercepted and handed to the view model.
 */
package com.alrato.caldetia.presentation.completeshop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.activity.ButtonAction
import app.activity.CancelAction
import app.activity.ExitAction
import app.activity.FeedbackAction
import app.activity.StartNewShopAction2 as StartNewShopAction
import app.navigation4.ActivityLinkCommand
import app.navigation4.AlratoDeepLinks
import app.navigation5.TransitionAnimations
import app.resources6.AnimationIds
import com.alrato.caldetia.R.id as NavigationIds
import app.resources6.StringResources
import app.featuretoggle.FeatureToggleHelper
import app.snackbar.helpers.collectAsEffect
import app.caldetia.CompleteShopViewModel
import app.caldetia.completeshop.ErrorState as CompleteShopScreenAction
import app.caldetia.completeshop.ExitAction as CompleteShopScreenEffect
import app.caldetia.completeshop.CaldeTiaState as CompleteShopScreenEvent
import app.caldetia.completeshop.CompleteShopScreenState
import app.bottomsheet.BottomSheetContentState
import paymentcomplete.CompleteShopScreen
import caldetia.trolley.ui.ActionSheetHandler
import caldetia.trolley.ui.TrolleyViewModel
import app.caldetia.sheet.ActionSheetConfig
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment displaying the checkout completion screen for the Scan Pay Go journey.
 *
 * The fragment observes the CompleteShopViewModel for state updates and effects, shows the
 * matching dialogs for screen events and navigates according to the user's actions.
 */
@AndroidEntryPoint
class CompleteShopFragment : Hilt_CompleteShopFragment() {

  @Inject
  lateinit var viewModelFactory: FeatureToggleHelper

  /**
   * Scoped to this fragment, so its state survives configuration changes but not leaving the
   * fragment.
   */
  private val completeShopViewModel: CompleteShopViewModel by viewModels()
  /**
   * Created in the activity's scope as a TrolleyViewModel and used here only through its
   * ActionSheetHandler type, so the sheets it shows can outlive this fragment's view.
   */
  private val navigationViewModel: ActionSheetHandler by activityViewModels<TrolleyViewModel>()

  /**
   * Used by the base fragment; the fixed string keeps the tag stable.
   */
  override val logTag: String
    get() = "CompleteShopFragment"

  /**
   * Returns a ComposeView instead of inflating XML, so all of this screen's UI comes from the
   * composable set in setContent.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(context = requireContext()).apply {
    // Ties disposal of the composition to the fragment's view lifecycle rather than to window
    // detach, so a view recreated after a back-stack return builds a fresh composition.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      // Collects only while the view lifecycle is at least STARTED, and recomposes the screen on
      // each new state value.
      val state: CompleteShopScreenState by completeShopViewModel.screenState.collectAsStateWithLifecycle()

      // Hands one-off effects, such as navigation, to handleScreenEffect so they stay out of the
      // recomposed state.
      completeShopViewModel.effects.collectAsEffect(
        lifecycleOwner = viewLifecycleOwner,
        block = ::handleScreenEffect
      )

      CompleteShopScreen(
        screenState = state,
        onCompleteShopScreenAction = ::onCompleteShopScreenAction
      )
    }
  }

  /**
   * Checked on every resume so that a checkout that timed out while the app was in the background
   * leaves this screen at once.
   */
  override fun onResume() {
    super.onResume()

    if (completeShopViewModel.isCheckoutTimedOut()) {
      navigateToTransition()
    }
  }

  /**
   * Called when the view hierarchy has been created.
   *
   * @param view The View returned by onCreateView
   * @param savedInstanceState The saved instance state
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // repeatOnLifecycle relaunches the block each time the view reaches RESUMED and cancels it
    // when the view drops below RESUMED. Any suspending work in startMonitoring therefore runs
    // only while the screen is in the foreground.
    viewLifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        completeShopViewModel.startMonitoring()
      }
    }

    // Registered before onCheckout starts, so a back press during checkout already reaches the
    // view model.
    setupOnBackPressCallback()

    // The view model reports its outcome by invoking handleScreenEvent, which may open a dialog or
    // exit the flow straight away.
    completeShopViewModel.onCheckout(
      ::handleScreenEvent
    )
  }

  /**
   * Also sent as the firebaseScreen query value in openSlideUpScreen's deep link.
   */
  override val firebaseScreen: CaldeTiaFirebaseScreen.CompletedCheckout
    get() = CaldeTiaFirebaseScreen.CompletedCheckout

  /**
   * Determines the voucher location based on the current shop state.
   *
   * Checks the end-of-transaction barcode type to determine if a generic,
   * regular, or rescan required voucher location should be used.
   *
   * @return The voucher location constant or null if not applicable
   */
  private fun resolveVoucherLocation(): VoucherLocation? {
    // Reads a snapshot of the current state value at call time rather than observing it.
    val state = completeShopViewModel.screenState.value
    // Order matters: the barcode type is checked before rescanRequired. A state with a GENERIC
    // barcode and a non-null rescanRequired yields the generic location. A null readyToPay makes
    // both type checks false and falls through to rescanRequired, and if that is also null the
    // result is null.
    return when {
      state.readyToPay?.endOfTransactionBarcode?.type == EndOfTransactionBarcodeType.GENERIC -> {
        VoucherLocation.checkoutReadyGenericEotb()
      }
      state.readyToPay?.endOfTransactionBarcode?.type == EndOfTransactionBarcodeType.REGULAR -> {
        VoucherLocation.checkoutReadyComplete()
      }
      state.rescanRequired != null -> {
        VoucherLocation.rescanRequiredPrompt()
      }
      else -> null
    }
  }

  /**
   * Handles exit from complete shop by cancelling the checkout and navigating to transition.
   */
  private fun handleExitCompleteShopConfirmationAction() {
    // The checkout is cancelled before leaving, so the view model has recorded the cancellation by
    // the time the transition screen opens. Timeout actions, the Starting event and every dialog's
    // Exit button all come here.
    completeShopViewModel.onCheckoutCancelled()
    navigateToTransition()
  }

  /**
   * Navigates to the feedback screen with the specified feedback flow type.
   *
   * @param feedbackFlowValue The feedback flow identifier (e.g., "SPG-Checkout", "SPG-ExitCheckout")
   */
  private fun navigateToFeedback(feedbackFlowValue: String) {
    // Called with "SPG-Checkout" from the GoHome effect and with "SPG-ExitCheckout" from the
    // feedback dialog.
    findNavController().navigate(
      NavigationIds.spg_global_action_to_spg_feedback_fragment,
      bundleOf(
        "FEEDBACK_FLOW_TAG" to feedbackFlowValue
      )
    )
  }

  /**
   * Opens a slide-up screen through a deep link.
   */
  private fun openSlideUpScreen() {
    // Triggered only by the ScanFailed screen action. It opens the membership page in another
    // activity through a deep link rather than through this fragment's nav graph.
    val requireActivity = requireActivity()
    // The query map asks the target to handle its own pending transition and passes this screen's
    // analytics name along.
    val deepLink = AlratoDeepLinks().membershipPage(
      mapOf(
        "overridePendingTransition" to "true",
        "firebaseScreen" to firebaseScreen.value
      )
    )
    val extras = bundleOf(
      "navigate_from_source" to true
    )
    // The new screen slides in from the bottom while this one stays where it is.
    val animations = TransitionAnimations(
      enter = AnimationIds.slide_in_all_the_way_up,
      exit = AnimationIds.no_change
    )

    ActivityLinkCommand(
      url = deepLink,
      activity = requireActivity,
      intentExtras = extras,
      animations = animations,
      logger = logger
    ).open()
  }

  /**
   * Handles screen effects from the complete shop view model.
   *
   * Processes navigation and feedback flow decisions based on user actions.
   *
   * @param screenEffect The screen effect to handle
   */
  private fun handleScreenEffect(screenEffect: CompleteShopScreenEffect) {
    // The when has no else branch, so any effect type not listed here is ignored. SubmitFeedback
    // keeps this screen on the back stack, while SkipFeedback takes the route that does not keep
    // it.
    when {
      screenEffect is CompleteShopScreenEffect.SubmitFeedback -> navigateToConfirmLocation()
      screenEffect is CompleteShopScreenEffect.SkipFeedback -> navigateToConfirmLocationWithoutBackstack()
      screenEffect is CompleteShopScreenEffect.ViewReceipt -> navigateBackToTrolley()
      screenEffect is CompleteShopScreenEffect.GoHome -> navigateToFeedback("SPG-Checkout")
    }
  }

  /**
   * Handles screen events from the view model.
   *
   * Displays appropriate dialogs based on the current shop state.
   */
  private fun handleScreenEvent(screenEvent: CompleteShopScreenEvent) {
    // Each event shows exactly one action sheet through the activity-scoped handler. The
    // exceptions are Starting, which exits immediately without a dialog, and Unknown and Closed,
    // which share the unable-to-exit dialog. Unlisted events do nothing.
    when {
      screenEvent is CompleteShopScreenEvent.FeedbackPrompt -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildFeedbackDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Finished -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildExitConfirmDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Starting -> {
        handleExitCompleteShopConfirmationAction()
      }
      screenEvent is CompleteShopScreenEvent.PendingRescan -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildPendingRescanDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Paying -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildIncompletePaymentDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Checkout -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildTimeoutDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Idle -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildAccountLockedDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Default -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildUnexpectedErrorDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Scanning -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildGenericErrorDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Basket -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildNoNetworkDialog()
        )
      }
      screenEvent is CompleteShopScreenEvent.Unknown || screenEvent is CompleteShopScreenEvent.Closed -> {
        navigationViewModel.showActionSheet(
          actionSheetConfig = buildUnableToExitDialog()
        )
      }
    }
  }

  /**
   * Handles the start new shop action.
   *
   * Navigates to confirm location without keeping the current screen in the back stack.
   */
  private fun handleStartNewShopAction() {
    // Used as the Start New Shop button in the timeout dialog, so a timed-out shop restarts
    // without leaving this screen behind.
    navigateToConfirmLocationWithoutBackstack()
  }

  /**
   * Navigates to the transition fragment with exit scan pay go flag.
   */
  private fun navigateToTransition() {
    // Reached from two paths: the timeout check in onResume and the exit handler. The
    // EXIT_SCAN_PAY_GO flag is set in both cases.
    findNavController().navigate(
      NavigationIds.spg_action_complete_shop_to_transition_fragment,
      bundleOf(
        "EXIT_SCAN_PAY_GO" to true
      )
    )
  }

  /**
   * Handles UI actions from the complete shop screen.
   *
   * Routes different screen actions to appropriate handler methods.
   *
   * @param action The screen action to handle
   */
  private fun onCompleteShopScreenAction(action: CompleteShopScreenAction) {
    // Actions are matched by equality, not by type. Calls that take handleScreenEvent feed their
    // result back into the dialog mapping, while onScanAgain and requestFeedback get no callback
    // here. Any action not listed is ignored.
    when {
      action == CompleteShopScreenAction.ItemUnavailable -> completeShopViewModel.onCheckoutRetry(::handleScreenEvent)
      action == CompleteShopScreenAction.CardError -> completeShopViewModel.onRetryStatusFetch(::handleScreenEvent)
      // The voucher location is worked out from state at the moment of the tap, not when the
      // screen opened.
      action == CompleteShopScreenAction.Unknown -> navigateToVouchers()
      action == CompleteShopScreenAction.ServerError -> completeShopViewModel.onShopUnavailable(::handleScreenEvent)
      action == CompleteShopScreenAction.Timeout -> handleExitCompleteShopConfirmationAction()
      action == CompleteShopScreenAction.NetworkError -> completeShopViewModel.onExitCaldeTia(::handleScreenEvent)
      action == CompleteShopScreenAction.Unauthorized -> completeShopViewModel.onScanAgain()
      action == CompleteShopScreenAction.Cancelled -> completeShopViewModel.checkPaymentStatus(::handleScreenEvent)
      action == CompleteShopScreenAction.PaymentDeclined -> completeShopViewModel.requestFeedback()
      action == CompleteShopScreenAction.Offline -> completeShopViewModel.checkRescanComplete(::handleScreenEvent)
      action == CompleteShopScreenAction.ScanFailed -> openSlideUpScreen()
    }
  }

  /**
   * Navigates back to the trolley screen.
   */
  private fun navigateBackToTrolley() {
    // Uses a nav action with no arguments, so the trolley screen gets no extra context from here.
    findNavController().navigate(
      NavigationIds.spg_action_complete_shop_back_to_trolley_fragment
    )
  }

  /**
   * Navigates to confirm location fragment for a new shop.
   *
   * Starts a new shop flow with the regular location method.
   */
  private fun navigateToConfirmLocation() {
    // Keeps this screen on the back stack and marks a normal new-shop flow. Its location method is
    // reusePrevious.
    findNavController().navigate(
      NavigationIds.spg_action_complete_shop_to_confirm_location_fragment,
      bundleOf(
        "start_new_shop_flow" to true,
        "location_method" to LocationMethod.reusePrevious()
      )
    )
  }

  /**
   * Navigates to confirm location fragment without saving to backstack.
   *
   * Starts a new shop flow after a timeout with the regular location method.
   */
  private fun navigateToConfirmLocationWithoutBackstack() {
    // Uses a separate nav action that drops this screen from the back stack. It sets the
    // timeout-specific flag instead of start_new_shop_flow, with the same reusePrevious location
    // method.
    findNavController().navigate(
      NavigationIds.spg_action_complete_shop_to_confirm_location_fragment_without_backstack,
      bundleOf(
        "start_new_shop_from_timeout_flow" to true,
        "location_method" to LocationMethod.reusePrevious()
      )
    )
  }

  /**
   * Navigates to the vouchers fragment with the appropriate location context.
   *
   * Resolves the voucher location based on the current shop state.
   */
  private fun navigateToVouchers() {
    findNavController().navigate(
      NavigationIds.spg_global_action_to_spg_vouchers_fragment,
      bundleOf(
        "EVENT_TRACKER_LOCATION_TAG" to resolveVoucherLocation()
      )
    )
  }

  /**
   * Sets up the back press callback to handle system back button.
   *
   * Delegates back press handling to the view model for state-aware responses.
   */
  private fun setupOnBackPressCallback() {
    // Enabled from the start and never disabled, so system back never pops this fragment directly.
    // The view model decides the response through handleShopState and may emit an event that opens
    // a dialog.
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        completeShopViewModel.handleShopState(::handleScreenEvent)
      }
    }
    // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
    // not added twice if the view is recreated.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
  }

  /**
   * Shown for the Idle event. Its only action is Exit, which cancels the checkout and leaves.
   */
  private fun buildAccountLockedDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_account_locked_title,
        description = StringResources.spg_account_locked_description,
        actions = listOf(
          ExitAction(
            onClick = ::handleExitCompleteShopConfirmationAction
          )
        )
      ),
      dismissible = true
    )
  }

  /**
   * The local function fixes the feedback flow value, so the sheet's Feedback button always opens
   * the exit-checkout feedback flow.
   */
  private fun buildFeedbackDialog(): ActionSheetConfig {
    fun onClickFeedback() {
      navigateToFeedback("SPG-ExitCheckout")
    }

    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_feedback_title,
        description = StringResources.spg_feedback_description,
        actions = listOf(
          FeedbackAction(
            onClick = ::onClickFeedback
          ),
          ExitAction(
            onClick = ::handleExitCompleteShopConfirmationAction
          )
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the Finished event. Exit cancels and leaves, and CancelAction is passed as is, with
   * no handler from this fragment.
   */
  private fun buildExitConfirmDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_complete_shop_exit_scan_pay_go_dialog_title,
        description = StringResources.spg_complete_shop_exit_scan_pay_go_dialog_message,
        actions = listOf(
          ExitAction(
            onClick = ::handleExitCompleteShopConfirmationAction
          ),
          CancelAction
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the Scanning event. Its single ButtonAction gets no click handler from this
   * fragment.
   */
  private fun buildGenericErrorDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.generic_error_title,
        description = StringResources.generic_error_description,
        actions = listOf(
          ButtonAction()
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the Basket event, with the same single-button layout as the generic error dialog.
   */
  private fun buildNoNetworkDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_no_network_title,
        description = StringResources.spg_no_network_message,
        actions = listOf(
          ButtonAction()
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the Paying event. It offers only the single button and no exit from this fragment.
   */
  private fun buildIncompletePaymentDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_complete_shop_incomplete_payment_dialog_title,
        description = StringResources.spg_complete_shop_incomplete_payment_dialog_message,
        actions = listOf(
          ButtonAction()
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the PendingRescan event, with the same single-button layout as the
   * incomplete-payment dialog.
   */
  private fun buildPendingRescanDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_complete_shop_pending_rescan_dialog_title,
        description = StringResources.spg_complete_shop_pending_rescan_dialog_message,
        actions = listOf(
          ButtonAction()
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shown for the Checkout event. The user can restart through the no-back-stack confirm-location
   * route, or cancel and exit.
   */
  private fun buildTimeoutDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_timeout_title,
        description = StringResources.spg_timeout_description,
        actions = listOf(
          StartNewShopAction(
            onClick = ::handleStartNewShopAction
          ),
          ExitAction(
            onClick = ::handleExitCompleteShopConfirmationAction
          )
        )
      ),
      dismissible = true
    )
  }

  /**
   * Shared by the Unknown and Closed events, and built fresh on each call.
   */
  private fun buildUnableToExitDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_complete_shop_unable_to_exit_error_title,
        description = StringResources.spg_complete_shop_unable_to_exit_error_message,
        actions = listOf(
          ButtonAction()
        )
      ),
      dismissible = true
    )
  }

  /**
   * The only builder here that sets dismissible to false, so this sheet offers Exit as its only
   * action.
   */
  private fun buildUnexpectedErrorDialog(): ActionSheetConfig {
    return ActionSheetConfig(
      bottomSheetType = BottomSheetContentState.ActionsContent(
        title = StringResources.spg_complete_shop_unexpected_error_title,
        description = StringResources.spg_complete_shop_unexpected_error_message,
        actions = listOf(
          ExitAction(
            onClick = ::handleExitCompleteShopConfirmationAction
          )
        )
      ),
      dismissible = false
    )
  }

  companion object
}
