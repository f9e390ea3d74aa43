/*
 * Hosts the Compose trolley screen and turns each screen action into a navigation, an external
 * activity launch or a view-model call. Two view models take part. One is scoped to this fragment
 * and receives the click notifications. The other is scoped to the activity, drives the screen,
 * and is cancelled a single time when a start_checkout argument is present. Actions arrive through
 * onTrolleyScreenAction, which routes each of the seven event types to one private handler.
 */
package com.alrato.caldetia.presentation.trolley.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import caldetia.trolley.ui.Cancellable
import caldetia.trolley.ui.TrolleyViewModel
import com.alrato.caldetia.R
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.vouchers.models.VoucherLocation
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed as disposeOnLifecycleDestroyed
import app.navigation4.ActivityLinkCommand
import app.navigation4.AlratoDeepLinks
import app.navigation4.WifiSettingsOpener
import app.scanning.ScanCardViewModel
import app.navigation5.TransitionAnimations
import trolley.ui.TrolleyScreen
import app.caldetia.sheet.TrolleyEvent2 as TrolleyScreenAction

class TrolleyFragment : TrolleyFragmentBase() {

    override val logTag get() = "TrolleyFragment"

    override val firebaseScreen: CaldeTiaFirebaseScreen.Trolley
        get() = CaldeTiaFirebaseScreen.Trolley
    /**
     * Scoped to this fragment, so it lives only as long as the fragment does; an ownerProducer of
     * this is the same owner viewModels() uses by default.
     */
    private val trolleyViewModel: ScanCardViewModel by viewModels(ownerProducer = { this })
    /**
     * Created as a TrolleyViewModel owned by the activity, so other fragments of that activity
     * share it, but exposed here only as Cancellable. The cast in onCreateView cannot fail because
     * this delegate always creates a TrolleyViewModel.
     */
    private val checkoutViewModel: Cancellable by activityViewModels<TrolleyViewModel>()
    /**
     * True only when an arguments bundle exists and holds true under start_checkout; a missing
     * bundle or key reads false.
     */
    private val shouldStartCheckout: Boolean
        get() = arguments?.getBoolean(START_CHECKOUT) == true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            disposeOnLifecycleDestroyed()
            setContent {
                TrolleyScreen(
                    trolleyView = checkoutViewModel as TrolleyViewModel,
                    onTrolleyScreenAction = ::onTrolleyScreenAction,
                )
            }
        }

    private fun onTrolleyScreenAction(
        event: TrolleyScreenAction,
    ) {
        // RefreshEvent can arrive many times, so handleStartCheckout has to tolerate
        // repeat calls.
        when (event) {
            is TrolleyScreenAction.RetryEvent -> navigateToVouchers()
            is TrolleyScreenAction.AddItemEvent -> openWifiSettings()
            is TrolleyScreenAction.DismissEvent -> openCard()
            is TrolleyScreenAction.RemoveItemEvent -> onConfirmExit()
            is TrolleyScreenAction.CheckoutEvent -> navigateToEndOfTransaction()
            is TrolleyScreenAction.ClearTrolleyEvent -> onPlusButtonClicked()
            is TrolleyScreenAction.RefreshEvent -> handleStartCheckout()
        }
    }

    // Consumes the start_checkout argument so the checkout is started only once.
    private fun handleStartCheckout() {
        when (shouldStartCheckout) {
            true -> {
                // The key is removed before acting, so later RefreshEvents read false and
                // skip this branch.
                arguments?.remove(START_CHECKOUT)
                checkoutViewModel.onCancel()
            }
            else -> {}
        }
    }

    private fun navigateToEndOfTransaction() {
        // Notifies the fragment-scoped view model first and then moves to the end-of-transaction
        // destination; ClearTrolleyEvent sends the same notification without navigating.
        trolleyViewModel.onCheckoutBarcodeScannerClicked()
        findNavController()
            .navigate(R.id.spg_action_trolley_to_end_of_transaction_fragment)
    }

    private fun onPlusButtonClicked() {
        trolleyViewModel.onCheckoutBarcodeScannerClicked()
    }

    private fun onConfirmExit() {
        // Passing EXIT_SCAN_PAY_GO as true makes TransitionFragment finish the activity after its
        // delay instead of only showing the transition screen.
        findNavController().navigate(
            R.id.spg_global_action_to_transition_fragment,
            bundleOf("EXIT_SCAN_PAY_GO" to true),
        )
    }

    private fun openCard() {
        trolleyViewModel.onScanLoyaltyCardClicked()
        val activity = requireActivity()
        // All query values are strings, and this screen's analytics value is passed under
        // firebaseScreen.
        val link = AlratoDeepLinks().membershipPage(
            mapOf(
                "overridePendingTransition" to "true",
                "freeHotDrinkThemeEnabled" to "true",
                "firebaseScreen" to firebaseScreen.value,
            ),
        )
        val animations = TransitionAnimations(R.anim.slide_in_all_the_way_up, R.anim.no_change)
        val extras = bundleOf("navigate_from_source" to true)
        // The deep link, extras and animation pair go to ActivityLinkCommand, which opens the link
        // from the current activity using this fragment's logger.
        ActivityLinkCommand(
            url = link,
            logger = logger,
            intentExtras = extras,
            activity = activity,
            animations = animations,
        ).open()
    }

    private fun navigateToVouchers() {
        findNavController().navigate(
            R.id.spg_global_action_to_spg_vouchers_fragment,
            bundleOf("EVENT_TRACKER_LOCATION_TAG" to VoucherLocation.emptyTrolley()),
        )
    }

    private fun openWifiSettings() {
        // The view model is notified before control is handed to WifiSettingsOpener.
        trolleyViewModel.onJoinFreeWifiClicked()
        WifiSettingsOpener(requireContext()).openWifiSettings()
    }

    companion object {
        /**
         * Argument key read by shouldStartCheckout and removed by handleStartCheckout once it has
         * been consumed.
         */
        private const val START_CHECKOUT = "start_checkout"
    }
}
