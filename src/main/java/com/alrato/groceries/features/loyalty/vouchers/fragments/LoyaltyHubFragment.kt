package com.alrato.groceries.features.loyalty.vouchers.fragments

import addressmapping.toAddress
import addressmapping.toUserDetails
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import base.LoyaltyHubFragmentContract
import clipboard.copyToClipboard
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.databinding.common.ComposeFragmentBinding
import app.navigation.DeepLinkLauncher
import home.HomeActivityViewModel
import homeactions.HomeActions
import hub.LoyaltyHubScreen
import hub.navigation.LoyaltyHubViewModel
import app.navigation4.ActivityLinkCommand
import app.navigation4.SettingsOpener
import pellazo.AddressNavigator
import app.loyalty.presentation.PreselectedMembershipAddress
import navext.navigateWithSelectedTab
import app.navigation3.LoginNavigator
import app.navigation3.RalteZoCardJoinNavigator
import app.navigation3.RalteZoCardLinkNavigator
import app.navigation3.RalteZoCardNavigator
import app.navigation3.ProductNavigator
import app.navigation3.RegistrationNavigator
import app.navigation3.TermsAndConditionsNavigator
import product.ProductParams
import app.screen4.ScreenEvent
import statusbar.setStatusBarMode
import theme.WaitroseTheme

class LoyaltyHubFragment : BaseBindingFragment<ComposeFragmentBinding>(), AddressNavigator {
    private val viewModel: LoyaltyHubViewModel by viewModels()
    /**
     * Activity-scoped, so it is the same instance the host activity uses.
     */
    private val hubViewModel: HomeActions by activityViewModels<HomeActivityViewModel>()

    override val screenName: Nothing?
        get() = null
    /**
     * Stays the default until the compose content reports its first tracked screen.
     */
    private var screen: FirebaseScreen = FirebaseScreen.LoyaltyHubAlratoTab

    override val logTag: String
        get() = "LoyaltyHubFragment"

    private var listener: LoyaltyHubFragmentContract.ActivityView? = null

    companion object

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        if (action is AlertAction.Defaults.OpenUrl) {
            // OpenUrl is handled here and still passed to super for the default handling.
            viewModel.openUrl(action.url)
        }
        super.handleDialogAction(action, tag)
    }

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)
    override fun onFragAttach(context: Context) {
        // Throws IllegalArgumentException at attach if the host activity does not implement the
        // contract.
        require(context is LoyaltyHubFragmentContract.ActivityView) {
            "context must implement LoyaltyHubFragmentContract.ActivityView"
        }
        listener = context
    }

    override fun onFragDetach() {
        // Cleared on detach so the fragment does not keep its old activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not only when the view is first created.
        setStatusBarMode(requireActivity().window, viewModel.isLightTheme2, 0)
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.composeView.setupUi()
    }

    private fun ComposeView.setupUi() {
        // The composition is disposed with the view's lifecycle, not the fragment's, so it is
        // rebuilt on each view recreation.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            WaitroseTheme {
                LoyaltyHubScreen(
                    this@LoyaltyHubFragment,
                    this@LoyaltyHubFragment::onMembershipNumberClick,
                    { trackedScreen ->
                        screen = trackedScreen
                        trackPageHit(screen)
                    },
                    { TermsAndConditionsNavigator.create(requireContext()).open() }
                )
            }
        }
    }

    override fun navigateToDeepLink(deepLink: String) {
        // A deep link that cannot be launched is logged instead of crashing the screen.
        runCatching { DeepLinkLauncher(requireContext(), deepLink).launch() }
            .onFailure { logger.e(logTag, it, "Could not open $deepLink") }
    }

    override fun navigateToAddressSelection() {
        // The activity-scoped model is notified before registration opens.
        hubViewModel.onCreateAccountClick()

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
        // The address may be null, and then user details and address are passed as null too.
        val address = preselectedAddress.address
        RalteZoCardLinkNavigator(
            activity = requireActivity(),
            userDetails = address?.toUserDetails(),
            address = address?.toAddress(),
            customerAddress = address,
            hasContactAddress = preselectedAddress.hasContactAddress,
            title = R.string.title_link_my_alrato,
            flow = RalteZoCardFlow.LoyaltyHub,
        ).navigate()
    }

    override fun showPreselectedAddress(preselectedAddress: PreselectedMembershipAddress) {
        // A null address passes null user details and address, while hasContactAddress is passed
        // unchanged.
        val address = preselectedAddress.address
        RalteZoCardJoinNavigator(
            activity = requireActivity(),
            userDetails = address?.toUserDetails(),
            address = address?.toAddress(),
            customerAddress = address,
            hasContactAddress = preselectedAddress.hasContactAddress,
            openOnFinish = ScreenEvent.CLOSE_SCREEN,
            flow = RalteZoCardFlow.LoyaltyHub,
        ).navigate()
    }

    override fun close() {
        TermsAndConditionsNavigator.create(requireContext()).open()
    }

    override fun dismiss() {
        RalteZoCardNavigator(
            activity = requireActivity(),
            screen = screen,
            flow = RalteZoCardFlow.LoyaltyHub
        ).launchCard()
    }

    override fun showProduct(params: ProductParams, index: Int) {
        val navigator = ProductNavigator(
            requireContext(),
            params.lineNumber,
            params.productId,
            false,
            null,
            params.index,
            params.screen,
            isSimplifiedFlow = true
        )
        // With the hub enabled, the product opens inside this nav graph with the selected tab
        // kept, and the early return stops openProduct from also starting it.
        if (viewModel.isHubEnabled) {
            navigateWithSelectedTab(
                controller = findNavController(),
                currentDestinationId = R.id.loyalty_hub_screen,
                productDestination = R.id.navigate_to_product_screen,
                args = navigator.createArguments()
            )
            return
        }
        navigator.openProduct()
    }

    private fun onMembershipNumberClick(membershipNumber: String) {
        // Does nothing when the fragment has no activity.
        activity?.let { copyToClipboard(it, getString(R.string.membership_number_copy_label), membershipNumber) }
    }
}
