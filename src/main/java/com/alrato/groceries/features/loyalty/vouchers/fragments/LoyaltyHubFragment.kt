/*
 * Hosts the loyalty hub as a Compose screen inside a view-binding fragment and turns the screen's
 * navigation requests into launches of other screens. The fragment passes itself as the navigator
 * to the hub composable, along with callbacks for membership-number clicks, page tracking and
 * terms. The tracking callback stores the latest tracked screen, which later becomes the source
 * screen when the card is launched. A host activity implementing the contract's ActivityView is
 * required at attach time and is held only until detach.
 */
package com.alrato.groceries.features.loyalty.vouchers.fragments

import app.customer.addressmapping.toAddress
import app.customer.addressmapping.toUserDetails
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrato.core.fragments.BaseFragment as BaseBindingFragment
import base.LoyaltyHubFragmentContract
import app.android.copyToClipboard
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.databinding.common.ComposeFragmentBinding
import app.navigation.DeepLinkLauncher
import home.HomeActivityViewModel
import app.analytics.events4.SignInActions as HomeActions
import hub.navigation.HubNavHost as LoyaltyHubScreen
import hub.navigation.LoyaltyHubViewModel
import app.navigation4.ActivityLinkCommand
import app.navigation4.SettingsOpener
import pellazo.AddressNavigator
import app.loyalty.presentation.PreselectedMembershipAddress
import app.extensions2.navigateWithSelectedTab
import app.navigation3.LoginNavigator
import app.navigation3.RalteZoCardJoinNavigator
import app.navigation3.RalteZoCardLinkNavigator
import app.navigation3.RalteZoCardNavigator
import app.navigation3.ProductNavigator
import app.navigation3.RegistrationNavigator
import app.navigation3.TermsAndConditionsNavigator
import app.voucher.state.VoucherTrackingInfo
import app.screen4.ScreenEvent
import app.snackbar.helpers.StatusBarStyle.setStatusBarMode
import app.typography.AlratoTheme

/**
 * Each navigation override builds a navigator from the current activity or context, so it must
 * only run while the fragment is attached.
 */
class LoyaltyHubFragment : LoyaltyHubFragmentBase<ComposeFragmentBinding>(), AddressNavigator {
    private val viewModel: LoyaltyHubViewModel by viewModels()
    /**
     * Typed as the sign-in actions interface but backed by the activity-scoped
     * HomeActivityViewModel, so it is shared with the host activity rather than owned by this
     * fragment.
     */
    private val hubViewModel: HomeActions by activityViewModels<HomeActivityViewModel>()

    /**
     * Returns null, leaving page tracking to the composable's callback through trackPageHit.
     */
    override val screenName: Nothing?
        get() = null
    /**
     * Starts as the Alrato tab and is overwritten each time the hub reports a tracked screen;
     * dismiss reads it as the card flow's source screen.
     */
    private var screen: FirebaseScreen = FirebaseScreen.LoyaltyHubAlratoTab

    override val logTag: String
        get() = "LoyaltyHubFragment"

    /**
     * Set in onFragAttach and cleared in onFragDetach, so it is non-null only while attached.
     */
    private var listener: LoyaltyHubFragmentContract.ActivityView? = null

    companion object {}

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // An OpenUrl action with a null url opens nothing, but every action, OpenUrl or not, is
        // still passed on to the base handler.
        if (action is AlertAction.Defaults.OpenUrl) {
            action.url?.let { openUrl(it) }
        }
        super.handleDialogAction(action, tag)
    }

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)
    override fun onFragAttach(context: Context) {
        // Throws IllegalArgumentException during attach if the host does not implement the
        // activity contract.
        require(context is LoyaltyHubFragmentContract.ActivityView) {
            "context must implement LoyaltyHubFragmentContract.ActivityView"
        }
        listener = context
    }

    override fun onFragDetach() {
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar matches the view model's theme after
        // returning from other screens.
        setStatusBarMode(requireActivity().window, viewModel.isLightTheme2(), 0)
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.setupUi()
    }

    private fun ComposeView.setupUi() {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment itself, so it is rebuilt with each new view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AlratoTheme {
                LoyaltyHubScreen(
                    this@LoyaltyHubFragment,
                    this@LoyaltyHubFragment::onMembershipNumberClick,
                    { trackedScreen ->
                        screen = trackedScreen
                        // Tracks the screen just stored, keeping the page hit and the later card
                        // source in step.
                        trackPageHit(screen)
                    },
                    { TermsAndConditionsNavigator.create(requireContext()).open() }
                )
            }
        }
    }

    override fun navigateToDeepLink(deepLink: String) {
        // A launch failure is logged with the link instead of being thrown to the caller.
        runCatching { DeepLinkLauncher(requireContext(), deepLink).launch() }
            .onFailure { logger.logError(logTag, it, "Could not open $deepLink") }
    }

    override fun navigateToAddressSelection() {
        // Records the create-account action before registration opens, so the event is sent even
        // if the user leaves that flow.
        hubViewModel.onCreateAccountClick()

        // The OAuth setting comes from the loyalty flag, as it does for login in
        // navigateToCheckout.
        RegistrationNavigator(
            requireActivity(),
            isOAuthEnabled = viewModel.isLoyaltyEnabled
        ).open()
    }

    override fun navigateBack() {
        SettingsOpener(requireActivity()).openAppSettings()
    }

    override fun navigateToCheckout() {
        LoginNavigator(
            requireActivity(),
            isOAuthEnabled = viewModel.isLoyaltyEnabled,
        ).navigate()
    }

    override fun openUrl(url: String) {
        ActivityLinkCommand(requireContext(), url, logger).open()
    }

    override fun showAddressChoice(preselectedAddress: PreselectedMembershipAddress) {
        // When the preselected address is null, userDetails, address and primaryAddress are all
        // passed as null.
        val address = preselectedAddress.address
        RalteZoCardLinkNavigator(
            context = requireActivity(),
            userDetails = address?.toUserDetails(),
            address = address?.toAddress(),
            primaryAddress = address,
            hasContactAddress = preselectedAddress.hasContactAddress,
            titleResId = R.string.title_link_my_alrato,
            flow = RalteZoCardFlow.LoyaltyHub,
        ).navigate()
    }

    override fun showPreselectedAddress(preselectedAddress: PreselectedMembershipAddress) {
        val address = preselectedAddress.address
        // Same inputs as showAddressChoice but starts the join flow, and the screen closes once
        // joining ends.
        RalteZoCardJoinNavigator(
            context = requireActivity(),
            userDetails = address?.toUserDetails(),
            address = address?.toAddress(),
            primaryAddress = address,
            hasContactAddress = preselectedAddress.hasContactAddress,
            postCardJoinAction = ScreenEvent.CLOSE_SCREEN,
            flow = RalteZoCardFlow.LoyaltyHub,
        ).navigate()
    }

    override fun close() {
        TermsAndConditionsNavigator.create(requireContext()).open()
    }

    override fun dismiss() {
        RalteZoCardNavigator(
            activity = requireActivity(),
            sourceScreen = screen,
            flow = RalteZoCardFlow.LoyaltyHub
        ).launchCard()
    }

    override fun showSlotParams(params: VoucherTrackingInfo, index: Int) {
        // The position comes from params.index, and the product screen is opened in its simplified
        // flow.
        val navigator = ProductNavigator(
            requireContext(),
            params.lineNumber,
            params.productId,
            false,
            null,
            params.index,
            params.firebaseScreenName,
            isSimplifiedFlow = true
        )
        // With the hub enabled, the product opens inside this navigation graph using the
        // navigator's arguments, and the return skips the separate openProduct launch.
        if (viewModel.isHubEnabled) {
            findNavController().navigateWithSelectedTab(
                currentScreenId = R.id.loyalty_hub_screen,
                navigateToId = R.id.navigate_to_product_screen,
                args = navigator.arguments
            )
            return
        }
        navigator.openProduct()
    }

    private fun onMembershipNumberClick(membershipNumber: String?) {
        // Does nothing when there is no number or the fragment has no activity.
        if (membershipNumber == null) return
        // The label shown for the copied text comes from a string resource.
        activity?.copyToClipboard(getString(R.string.membership_number_copy_label), membershipNumber)
    }
}
