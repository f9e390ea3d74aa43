/*
 * Hosts the account screen as Compose content inside a fragment and turns its actions into
 * navigation or action-sheet dialogs. AccountScreen reports Back, Feedback and Vouchers actions.
 * Back calls fetchFeedbackProvided, and the ScreenEvent that comes back through feedbackState
 * decides between the feedback sheet and the exit confirmation. All sheets are shown through the
 * activity-scoped shared view model. The system back button opens its own exit sheet, whose
 * confirm item leaves without calling resetShop, while the in-screen exit path resets the shop
 * first.
 */
package com.alrato.caldetia.features.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.caldetia.R
import com.alrato.caldetia.features.account.viewmodels.AccountViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ActionSheetConfig
import effects.collect
import events.ScreenEvent
import screens.AccountScreen
import sheetitems.CancelItem
import sheetitems.ConfirmExitItem
import sheetitems.DismissItem
import sheetitems.ExitItem
import sheetitems.FeedbackExitItem
import sheets.ActionSheetBody.ActionSheetContent

@AndroidEntryPoint
class AccountFragment : BaseCaldeTiaFragment() {
    /**
     * Scoped to this fragment, so account state is dropped when the fragment is destroyed.
     */
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Activity-scoped, so the dialog host outlives this fragment's view and is shared with other
     * screens.
     */
    private val sharedViewModel: CaldeTiaSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition with the view lifecycle rather than the fragment, so a
        // recreated view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val systemUiController = rememberSystemUiController()
            // Status bar drawn with light icons on every composition
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
            }

            // Collection is bound to the view lifecycle. ShowFeedback offers feedback or exit, and
            // Exit goes straight to the exit confirmation.
            accountViewModel.feedbackState.collect(
                lifecycleOwner = viewLifecycleOwner,
                effectHandler = {
                    when (it) {
                        ScreenEvent.ShowFeedback -> showFeedbackDialog()
                        ScreenEvent.Exit -> askForExitConfirmation()
                    }
                },
            )

            AccountScreen(
                onTransitionTo = ::onAccountScreenAction,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because viewLifecycleOwner exists only once the view is created. The
        // callback is removed when the view is destroyed.
        setupOnBackPressCallback()
    }

    override fun getFirebaseScreen(): CaldeTiaFirebaseScreen.Account = CaldeTiaFirebaseScreen.Account

    private fun setupOnBackPressCallback() {
        // Enabled from the start, so system back never pops this screen directly and always opens
        // the exit sheet instead.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                askForExitConfirmationOnBackPress()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback,
        )
    }

    private fun onAccountScreenAction(screenAction: AccountScreenAction) {
        when (screenAction) {
            AccountScreenAction.Back -> goBack()
            // The flow tag tells the feedback screen where it was opened from. The feedback sheet
            // passes "SPG-ExitAccount" instead.
            AccountScreenAction.Feedback -> navigateToFeedback("SPG-Account")
            AccountScreenAction.Vouchers -> navigateToVouchers()
        }
    }

    private fun goBack() {
        // Navigates nowhere itself. The result arrives later as a ScreenEvent through
        // feedbackState.
        accountViewModel.fetchFeedbackProvided()
    }

    private fun navigateToFeedback(feedbackFlowValue: String) {
        findNavController().navigate(
            R.id.spg_global_action_to_spg_feedback_fragment,
            bundleOf("FEEDBACK_FLOW_TAG" to feedbackFlowValue),
        )
    }

    private fun navigateToVouchers() {
        // Passes the account location so the vouchers screen can attribute its tracking events.
        findNavController().navigate(
            R.id.spg_global_action_to_spg_vouchers_fragment,
            bundleOf("EVENT_TRACKER_LOCATION_TAG" to VoucherLocation.SCAN_PAY_GO_ACCOUNT),
        )
    }

    /**
     * Its exit item does not leave right away. It opens the second confirmation sheet, so leaving
     * still takes a confirm.
     */
    private fun showFeedbackDialog() {
        sharedViewModel.showDialog(
            ActionSheetConfig(
                body = ActionSheetContent(
                    title = R.string.spg_feedback_title,
                    description = R.string.spg_feedback_description,
                    items =
                    listOf(
                        FeedbackExitItem { navigateToFeedback("SPG-ExitAccount") },
                        ExitItem(::askForExitConfirmation),
                    ),
                ),
                isActionCancellable = true,
            ),
        )
    }

    /**
     * Uses the "with save" description. ConfirmExitItem calls onExit directly, so the shop is not
     * reset on this path.
     */
    private fun askForExitConfirmationOnBackPress() {
        sharedViewModel.showDialog(
            ActionSheetConfig(
                body = ActionSheetContent(
                    title = R.string.spg_exit_title,
                    description = R.string.spg_exit_description_with_save,
                    items = listOf(
                        ConfirmExitItem(::onExit),
                        DismissItem,
                    ),
                ),
                isActionCancellable = true,
            ),
        )
    }

    private fun onConfirmExit() {
        // The reset runs before navigation, so it happens while this fragment is still attached.
        accountViewModel.resetShop()
        onExit()
    }

    private fun askForExitConfirmation() {
        sharedViewModel.showDialog(
            ActionSheetConfig(
                body = ActionSheetContent(
                    title = R.string.spg_exit_title,
                    description = R.string.spg_exit_description,
                    items = listOf(
                        ExitItem(::onConfirmExit),
                        CancelItem,
                    ),
                ),
                isActionCancellable = true,
            ),
        )
        // Runs as soon as the sheet is shown, whether the user then confirms or cancels.
        accountViewModel.trackAccountTabExit()
    }

    private fun onExit() {
        // Every exit path ends here, passing the EXIT_SCAN_PAY_GO flag as true to the transition
        // destination.
        findNavController().navigate(
            R.id.spg_global_action_to_transition_fragment,
            bundleOf("EXIT_SCAN_PAY_GO" to true),
        )
    }
}
