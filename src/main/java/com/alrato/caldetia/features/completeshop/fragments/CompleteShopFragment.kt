/*
 * Runs the screen shown after checkout: a Compose screen draws state from a fragment-scoped view
 * model, and dialogs are handed to an activity-scoped action sheet host. Checkout starts once the
 * view exists. View model calls receive handleScreenEvent as a callback, which turns each event
 * into an ActionSheetConfig for the shared host. Effects collected from checkoutEvents drive
 * navigation, and user actions from the screen go to view model calls or to navigation. Back
 * presses are caught while the view lives and lead to a rescan check or the exit flow, depending
 * on pending state.
 */
package com.alrato.caldetia.features.completeshop.fragments

import actionsheet.ActionSheetConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.core.fragments.fragmentScope
import com.alrato.caldetia.R
import com.alrato.caldetia.features.completeshop.models.CompleteShopScreenAction
import com.alrato.caldetia.features.completeshop.models.CompleteShopScreenEffect
import com.alrato.caldetia.features.completeshop.models.CompleteShopScreenEvent
import com.alrato.caldetia.features.completeshop.viewmodels.CompleteShopViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import completeshopscreen.CompleteShopScreen
import composeeffects.collectEffects
import dialogactions.CancelAction
import dialogactions.DismissAction
import dialogactions.ExitAction
import dialogactions.FeedbackAction
import dialogcontent.DialogContent
import kotlinx.coroutines.launch
import sheethost.ActionSheetHost

class CompleteShopFragment : BaseCompleteShopFragment() {

    /**
     * Scoped to this fragment, so the checkout state lives as long as this fragment instance.
     */
    private val completeShopViewModelDelegate = viewModels<CompleteShopViewModel>()
    private val viewModel: CompleteShopViewModel get() = completeShopViewModelDelegate.value

    /**
     * Scoped to the activity, so the action sheet config set here reaches a host outside this
     * fragment. It is typed as ActionSheetHost because setActionSheetConfig is all this fragment
     * needs from it.
     */
    private val sharedViewModelDelegate = activityViewModels<CaldeTiaSharedViewModel>()
    private val sharedViewModel: ActionSheetHost get() = sharedViewModelDelegate.value

    /**
     * Returns the same analytics screen whether the checkout ended completed or pending.
     */
    override fun getFirebaseScreen(): CaldeTiaFirebaseScreen.CompletedCheckout {
        return CaldeTiaFirebaseScreen.CompletedCheckout
    }

    /**
     * Read afresh from the current state snapshot on each access, not cached. A completed checkout
     * wins when both fields are set. When neither is set the tag is null, and that null is still
     * put into the vouchers bundle.
     */
    private val voucherLocationTag: VoucherLocation?
        get() = viewModel.screenStateFlow.value.run {
            when {
                completedCheckout != null -> VoucherLocation.CompleteShopSuccess
                pendingCheckout != null -> VoucherLocation.CompleteShopPending
                else -> null
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.c.b)
            setContent {
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after every successful recomposition, so the status bar colour
                // and light icons are applied again after each one.
                SideEffect {
                    systemUiController.setStatusBarColor(Color.b.d(), darkIcons = false)
                }

                // Any new state value triggers recomposition, so CompleteShopScreen always draws
                // the latest snapshot.
                val screenState = viewModel.screenStateFlow.collectAsState()

                val effectsFlow = viewModel.checkoutEvents
                // Passing viewLifecycleOwner lets effect collection follow the view's lifecycle
                // rather than the fragment's.
                effectsFlow.collectEffects(
                    viewLifecycleOwner = viewLifecycleOwner,
                    handleEffect = ::handleScreenEffect,
                )

                CompleteShopScreen(
                    screenState = screenState.value,
                    onAction = ::onCompleteShopScreenAction
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle starts the block on each entry into RESUMED and cancels it on leaving.
        // onScreenResumed therefore runs again whenever the user returns here, for example back
        // from feedback or vouchers.
        fragmentScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onScreenResumed()
            }
        }

        // Registered against viewLifecycleOwner, so the callback is removed with the view and
        // re-added if the view is recreated.
        setupOnBackPressCallback()

        // onViewCreated runs again whenever the view is recreated, such as on return from the back
        // stack, so checkoutShop can be requested more than once for one fragment instance.
        viewModel.checkoutShop(::handleScreenEvent)
    }

    private fun setupOnBackPressCallback() {
        // Constructed as enabled, so this callback takes every back press while the view is
        // active, and back never pops this fragment by itself.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With a pending checkout, back asks whether a rescan is needed. Otherwise it
                    // starts the exit flow, which reports back through events such as
                    // ShowExitConfirmation.
                    if (viewModel.hasPendingState()) {
                        viewModel.checkRescanRequired(::handleScreenEvent)
                    } else {
                        viewModel.exitCaldeTia(::handleScreenEvent)
                    }
                }
            }
        )
    }

    private fun handleScreenEffect(screenEffect: CompleteShopScreenEffect) {
        when (screenEffect) {
            is CompleteShopScreenEffect.NavigateToConfirmLocation -> navigateToConfirmLocation()
            is CompleteShopScreenEffect.NavigateBackToTrolley -> navigateBackToTrolley()
        }
    }

    /**
     * Each event replaces the host's current action sheet config with a newly built one. Only
     * dialogs come from here; navigation comes from effects, user actions or dialog buttons.
     */
    private fun handleScreenEvent(screenEvent: CompleteShopScreenEvent) {
        when (screenEvent) {
            is CompleteShopScreenEvent.ShowFeedback -> {
                sharedViewModel.setActionSheetConfig(feedbackDialog())
            }

            is CompleteShopScreenEvent.ShowExitConfirmation -> {
                sharedViewModel.setActionSheetConfig(exitCaldeTiaDialog())
            }

            is CompleteShopScreenEvent.PendingRescan -> {
                sharedViewModel.setActionSheetConfig(pendingRescanDialog())
            }

            is CompleteShopScreenEvent.IncompletePayment -> {
                sharedViewModel.setActionSheetConfig(incompletePaymentDialog())
            }

            is CompleteShopScreenEvent.UnableToExit,
            is CompleteShopScreenEvent.ExitFailed,
            -> {
                sharedViewModel.setActionSheetConfig(unableToExitErrorDialog())
            }

            is CompleteShopScreenEvent.UnexpectedError -> {
                sharedViewModel.setActionSheetConfig(unexpectedErrorDialog())
            }

            is CompleteShopScreenEvent.GenericError -> {
                sharedViewModel.setActionSheetConfig(genericErrorDialog())
            }

            is CompleteShopScreenEvent.NoNetwork -> {
                sharedViewModel.setActionSheetConfig(noNetworkDialog())
            }
        }
    }

    /**
     * Actions not listed here fall into the empty else branch and are ignored.
     */
    private fun onCompleteShopScreenAction(action: CompleteShopScreenAction) {
        when (action) {
            CompleteShopScreenAction.ExitCaldeTia -> {
                viewModel.exitCaldeTia(::handleScreenEvent)
            }

            CompleteShopScreenAction.StartNewShop -> {
                viewModel.startNewShop(::handleScreenEvent)
            }

            CompleteShopScreenAction.GiveFeedback -> {
                // The tag "SPG-Checkout" marks feedback chosen directly on this screen. The
                // feedback dialog passes "SPG-ExitCheckout" instead.
                navigateToFeedbackFragment("SPG-Checkout")
            }

            CompleteShopScreenAction.RescanComplete -> {
                viewModel.checkRescanComplete(::handleScreenEvent)
            }

            CompleteShopScreenAction.RetryCheckout -> {
                viewModel.retryCheckout(::handleScreenEvent)
            }

            CompleteShopScreenAction.CheckRescanRequired -> {
                viewModel.checkRescanRequired(::handleScreenEvent)
            }

            CompleteShopScreenAction.ViewVouchers -> {
                navigateToVouchers()
            }

            else -> {}
        }
    }

    private fun navigateToVouchers() {
        findNavController().navigate(
            R.id.spg_global_action_to_spg_vouchers_fragment,
            bundleOf(
                "EVENT_TRACKER_LOCATION_TAG" to voucherLocationTag,
            )
        )
    }

    /**
     * The start_new_shop_flow flag goes to the confirm-location destination, which this effect
     * reaches from the new-shop path.
     */
    private fun navigateToConfirmLocation() {
        findNavController().navigate(
            R.id.spg_action_complete_shop_to_confirm_location_fragment,
            bundleOf("start_new_shop_flow" to true)
        )
    }

    private fun navigateToFeedbackFragment(feedbackFlowValue: String) {
        findNavController().navigate(
            R.id.spg_global_action_to_spg_feedback_fragment,
            bundleOf("FEEDBACK_FLOW_TAG" to feedbackFlowValue)
        )
    }

    /**
     * Shared by the Exit buttons of the feedback, exit and unexpected-error dialogs. Shop data is
     * cleared before navigation starts, and the transition destination gets the EXIT_SCAN_PAY_GO
     * flag set to true.
     */
    private fun handleExitCompleteShopConfirmationAction() {
        viewModel.clearShopData()
        findNavController().navigate(
            R.id.spg_action_complete_shop_to_transition_fragment,
            bundleOf("EXIT_SCAN_PAY_GO" to true)
        )
    }

    /**
     * Takes no arguments, so the trolley destination gets only its own defaults.
     */
    private fun navigateBackToTrolley() {
        findNavController().navigate(
            R.id.spg_action_complete_shop_back_to_trolley_fragment,
        )
    }

    /**
     * Offers leaving feedback first or exiting straight away. The exit choice clears shop data
     * through handleExitCompleteShopConfirmationAction.
     */
    private fun feedbackDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_feedback_title,
            messageRes = R.string.spg_feedback_description,
            actions = listOf(
                FeedbackAction { navigateToFeedbackFragment("SPG-ExitCheckout") },
                ExitAction(::handleExitCompleteShopConfirmationAction),
            )
        ),
        isDismissable = true,
    )

    /**
     * Exit confirmation: Exit clears data and leaves, and Cancel only closes the sheet.
     */
    private fun exitCaldeTiaDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_complete_shop_exit_scan_pay_go_dialog_title,
            messageRes = R.string.spg_complete_shop_exit_scan_pay_go_dialog_message,
            actions = listOf(
                ExitAction(::handleExitCompleteShopConfirmationAction),
                CancelAction,
            )
        ),
        isDismissable = true,
    )

    /**
     * Dismiss-only sheet: closing it leaves the pending state as it was, so a later back press
     * checks for a rescan again.
     */
    private fun pendingRescanDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_complete_shop_pending_rescan_dialog_title,
            messageRes = R.string.spg_complete_shop_pending_rescan_dialog_message,
            actions = listOf(DismissAction())
        ),
        isDismissable = true,
    )

    /**
     * Dismiss-only notice. Nothing is retried here; the user must act again, for example with
     * RetryCheckout.
     */
    private fun noNetworkDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_no_network_title,
            messageRes = R.string.spg_no_network_message,
            actions = listOf(DismissAction())
        ),
        isDismissable = true,
    )

    /**
     * Used for both UnableToExit and ExitFailed.
     */
    private fun unableToExitErrorDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_complete_shop_unable_to_exit_error_title,
            messageRes = R.string.spg_complete_shop_unable_to_exit_error_message,
            actions = listOf(DismissAction())
        ),
        isDismissable = true,
    )

    /**
     * The only dialog built here with isDismissable false. Its only button is Exit, which clears
     * shop data and leaves the flow.
     */
    private fun unexpectedErrorDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_complete_shop_unexpected_error_title,
            messageRes = R.string.spg_complete_shop_unexpected_error_message,
            actions = listOf(ExitAction(::handleExitCompleteShopConfirmationAction))
        ),
        isDismissable = false,
    )

    /**
     * Fallback dismiss-only sheet for GenericError events, using the app-wide generic error
     * strings.
     */
    private fun genericErrorDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.generic_error_title,
            messageRes = R.string.generic_error_description,
            actions = listOf(DismissAction())
        ),
        isDismissable = true,
    )

    /**
     * Dismiss-only. Payment state is not changed here, so the view model decides what happens
     * next.
     */
    private fun incompletePaymentDialog() = ActionSheetConfig(
        config = DialogContent.Message(
            titleRes = R.string.spg_complete_shop_incomplete_payment_dialog_title,
            messageRes = R.string.spg_complete_shop_incomplete_payment_dialog_message,
            actions = listOf(DismissAction())
        ),
        isDismissable = true,
    )
}
