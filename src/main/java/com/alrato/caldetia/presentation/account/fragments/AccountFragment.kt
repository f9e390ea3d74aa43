/*
 * Hosts the Compose account screen in a fragment and routes each screen action to in-app
 * navigation, an external activity link, or the shop view model. Exit and feedback choices appear
 * as action sheets through the activity-scoped view model. A back press offers save-and-exit,
 * while shop view model events open other sheets: Loading opens the feedback sheet and Empty opens
 * the exit confirmation. Every confirmed exit ends in onExit, which navigates to the transition
 * fragment. The back callback is registered in onViewCreated and is tied to the view lifecycle.
 */
package com.alrato.caldetia.presentation.account.fragments

import account.ui.AccountScreen
import app.activity.SaveAndExitAction
import app.activity.CancelAction
import app.activity.DismissAction
import app.activity.ExitAction
import app.activity.FeedbackAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.bottomsheet.BottomSheetContentState
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import dagger.hilt.android.AndroidEntryPoint
import app.featuretoggle.FeatureToggleHelper
import app.snackbar.helpers.collectAsEffect
import app.navigation4.ActivityLinkCommand
import app.navigation4.AppDeepLinks as DeepLinks
import app.resources6.AnimationIds
import com.alrato.caldetia.R.id as NavigationActions
import app.resources6.StringResources
import app.screen.ScreenState
import app.caldetia.sheet.ActionSheetConfig
import app.shop.ShopStartViewModel
import app.navigation5.TransitionAnimations
import caldetia.trolley.ui.ActionSheetTarget
import caldetia.trolley.ui.TrolleyViewModel

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {
    lateinit var featureToggleHelper: FeatureToggleHelper
    /**
     * This view model is scoped to the fragment, and its events stream decides which sheet opens.
     * It also records exits and reinitialises the shop before a confirmed exit.
     */
    private val shopStartViewModel: ShopStartViewModel by viewModels()

    // Activity-scoped view model that presents the action sheets
    private val actionSheetTarget: ActionSheetTarget by activityViewModels<TrolleyViewModel>()

    override val logTag: String
        get() = "AccountFragment"

    /**
     * Back-press variant: save-and-exit calls onExit directly and skips initialiseShop, unlike the
     * confirmed exit in onConfirmExit.
     */
    private fun askForExitConfirmationOnBackPress() {
        val bottomSheetConfig = ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_exit_title,
                description = StringResources.spg_exit_description_with_save,
                actions = listOf(
                    SaveAndExitAction(::onExit),
                    DismissAction,
                ),
            ),
            dismissible = true,
        )
        actionSheetTarget.showActionSheet(actionSheetConfig = bottomSheetConfig)
    }

    /**
     * The exit is tracked when the sheet is shown, not when the user confirms, so cancelling still
     * counts as a tracked exit.
     */
    private fun askForExitConfirmation() {
        val bottomSheetConfig = ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_exit_title,
                description = StringResources.spg_exit_description,
                actions = listOf(
                    ExitAction(::onConfirmExit),
                    CancelAction,
                ),
            ),
            dismissible = true,
        )
        actionSheetTarget.showActionSheet(actionSheetConfig = bottomSheetConfig)
        shopStartViewModel.trackAccountTabExit()
    }

    /**
     * Resets the shop state first and then leaves by the same navigation as save-and-exit.
     */
    private fun onConfirmExit() {
        shopStartViewModel.initialiseShop()
        onExit()
    }

    /**
     * Choosing exit here opens a second sheet through askForExitConfirmation instead of leaving at
     * once.
     */
    private fun showFeedbackSheet() {
        val bottomSheetConfig = ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_feedback_title,
                description = StringResources.spg_feedback_description,
                actions = listOf(
                    FeedbackAction {
                        // This tag marks feedback started from the exit sheet, unlike the
                        // "SPG-Account" tag sent by the screen's own feedback action.
                        navigateToFeedbackFlow("SPG-ExitAccount")
                    },
                    ExitAction(::askForExitConfirmation),
                ),
            ),
            dismissible = true,
        )
        actionSheetTarget.showActionSheet(actionSheetConfig = bottomSheetConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is released when the view lifecycle is destroyed, so a view recreated
        // from the back stack builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Events are collected with the view lifecycle owner rather than the fragment's own
            // lifecycle.
            shopStartViewModel.events.collectAsEffect(lifecycleOwner = viewLifecycleOwner) {
                // Only Loading and Empty open sheets; any other state is ignored.
                when (it) {
                    ScreenState.Loading -> {
                        showFeedbackSheet()
                    }

                    ScreenState.Empty -> {
                        askForExitConfirmation()
                    }

                    else -> Unit
                }
            }
            AccountScreen(onAccountScreenAction = ::onAccountScreenAction)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner exists only from this point on, and binding the callback to it
        // removes the callback when the view is destroyed.
        setupOnBackPressCallback()
    }

    private fun setupOnBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    askForExitConfirmationOnBackPress()
                }
            },
        )
    }

    private fun navigateToFeedbackFlow(feedbackFlowValue: String) {
        findNavController().navigate(
            resId = NavigationActions.spg_global_action_to_spg_feedback_fragment,
            args = bundleOf(
                "FEEDBACK_FLOW_TAG" to feedbackFlowValue,
            ),
        )
    }

    /**
     * The when statement covers every subclass of the sealed action class, so adding a new action
     * forces a new branch here.
     */
    private fun onAccountScreenAction(accountScreenAction: AccountScreenAction) {
        when (accountScreenAction) {
            AccountScreenAction.VouchersAction -> navigateToVouchers()
            AccountScreenAction.CloseAction -> openActivityLink()
            AccountScreenAction.DismissAction -> shopStartViewModel.requestFeedbackIfNeeded()
            AccountScreenAction.FeedbackFlowAction -> navigateToFeedbackFlow("SPG-Account")
        }
    }

    /**
     * Both exit paths end here and pass true under EXIT_SCAN_PAY_GO to the transition destination.
     */
    private fun onExit() {
        findNavController().navigate(
            resId = NavigationActions.spg_global_action_to_transition_fragment,
            args = bundleOf("EXIT_SCAN_PAY_GO" to true),
        )
    }

    /**
     * Closing leaves through an activity deep link rather than the nav graph. The link carries
     * this fragment's firebase screen value and uses a slide-up enter animation with an unchanged
     * exit animation.
     */
    private fun openActivityLink() {
        val appActivity = requireActivity()
        ActivityLinkCommand(
            url = DeepLinks().accountLink(
                deepLinkParams = mapOf(
                    "overridePendingTransition" to "true",
                    "firebaseScreen" to firebaseScreen.value,
                ),
            ),
            logger = logger,
            intentExtras = bundleOf("navigate_from_source" to true),
            activity = appActivity,
            animations = TransitionAnimations(
                enter = AnimationIds.slide_in_all_the_way_up,
                exit = AnimationIds.no_change,
            ),
        ).open()
    }

    /**
     * Passes the account tab as the event tracker location argument for the vouchers destination.
     */
    private fun navigateToVouchers() {
        findNavController().navigate(
            resId = NavigationActions.spg_global_action_to_spg_vouchers_fragment,
            args = bundleOf("EVENT_TRACKER_LOCATION_TAG" to VoucherLocation.accountTab()),
        )
    }

    /**
     * This fixed screen value is also sent as the firebaseScreen deep-link parameter in
     * openActivityLink.
     */
    override val firebaseScreen: CaldeTiaFirebaseScreen.Account
        get() = CaldeTiaFirebaseScreen.Account

    companion object
}
