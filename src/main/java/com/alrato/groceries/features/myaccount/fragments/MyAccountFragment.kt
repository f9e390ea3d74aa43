/*
 * Hosts the account screen as Compose content inside a view-binding fragment. setupLayout pads the
 * root for the status bar, then setupUi renders MyAccountScreen from the view model's uiState and
 * passes the fragment's private handlers to it as callbacks. Row taps go through onItemClicked,
 * which sends external links to a confirmation sheet, internal destinations to navigateForAction,
 * and Play Store feedback straight out. Most internal moves call navigateWithSelectedTab with
 * my_account_screen as the origin, while some branches start a separate navigator or launcher
 * instead. The view model is the only shared state: handlers report clicks to it and read its
 * flags to pick a route.
 */
package com.alrato.groceries.features.myaccount.fragments

import account.MyAccountFragmentViewModel
import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.account.navigation.NavigationTarget as MyAccountAction
import app.extensions2.navigateWithSelectedTab
import app.myaccount.HiltMyAccountFragment
import app.myaccount.MyAccountView
import app.myaccount.MyAccountScreen
import app.databinding.common.ComposeFragmentBinding
import app.navigation.ActivityFinisher
import app.navigation.PlayStoreOpener
import app.navigation3.ValtaViaNavigator
import app.navigation3.FeedbackNavigator
import app.navigation3.LoginNavigator
import app.navigation3.MyOrdersNavigator
import app.navigation3.OAuthCompleteAccountNavigator
import app.navigation3.OAuthLogoutNavigator
import app.navigation3.RegistrationNavigator
import app.navigation4.ActivityLinkCommand
import app.registration.launch.GetStartedLauncher
import app.snackbar.AlratoSnackbarLayout
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.messages.SnackbarContent.SnackbarContentSuccess
import app.typography.AlratoTheme
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setNavigationBarColorDefaults
import marketing.preferences.getShowSnackbar
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.utils.StringContent

class MyAccountFragment : HiltMyAccountFragment<ComposeFragmentBinding>() {

    /**
     * The property is typed as the MyAccountView interface while the delegate builds
     * MyAccountFragmentViewModel, so the rest of the fragment reaches only that interface's
     * members; viewModels scopes the instance to this fragment.
     */
    private val viewModel: MyAccountView by viewModels<MyAccountFragmentViewModel>()

    // ===========================================================================================================
    // Overrides
    // ===========================================================================================================

    override val logTag: String
        get() = "MyAccountFragment"

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.Account

    /**
     * Both calls run on every resume, including when the user returns from any screen this
     * fragment opened.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onSignOut()
        viewModel.clearError()
    }

    /**
     * Insets are applied before the Compose content is set, and both read binding, so the binding
     * must already be inflated when this runs.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupUi(binding.composeView)
    }

    /**
     * The binding is inflated with the fragment's own layoutInflater and no parent container.
     */
    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    // ===========================================================================================================
    // Public
    // ===========================================================================================================

    companion object

    // ===========================================================================================================
    // Private
    // ===========================================================================================================


    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun closeScreen() {
        // popBackStack returns false when there is nothing to pop, and runCatching also turns a
        // thrown exception into false, so in either case the host activity is finished with its
        // transition instead.
        if (!runCatching { findNavController().popBackStack() }.getOrDefault(false)) {
            ActivityFinisher(requireActivity()).finishWithTransition()
        }
    }

    /**
     * The two lambdas come from the screen so it can show its own confirmation sheets; an external
     * link is not opened here but only after confirmation, through handleOpenExternalLinkAction.
     */
    private fun onItemClicked(
        action: MyAccountAction,
        externalLinkNavConfirmationBottomSheet: (String) -> Unit,
        signOutConfirmationBottomSheet: () -> Unit
    ) {
        when (action) {
            is MyAccountAction.ExternalLink -> {
                // Tracking is dispatched only when the action carries a clickTrackingAction, and
                // always before the sheet is shown.
                action.clickTrackingAction?.dispatch(viewModel)
                externalLinkNavConfirmationBottomSheet(action.url)
            }
            is MyAccountAction.InternalDestination -> {
                navigateForAction(action, signOutConfirmationBottomSheet)
            }
            is MyAccountAction.PlayStoreFeedback -> {
                openPlayStore()
            }
        }
    }

    private fun navigateForAction(action: MyAccountAction.InternalDestination, onSignOutBottomSheetPrompt: () -> Unit) {
        // A snapshot of uiState taken at click time; only the ChangeEmailOrPassword branch reads
        // it, passing the current email under the key email_address.
        val uiState = viewModel.uiState.value
        when(action) {
            is MyAccountAction.InternalDestination.ChangeEmail -> {}
            is MyAccountAction.InternalDestination.ChangeEmailOrPassword -> {
                findNavController().navigateWithSelectedTab(
                    R.id.my_account_screen,
                    R.id.navigate_from_account_to_change_email_or_password_screen,
                    bundleOf("email_address" to uiState.email)
                )
            }
            is MyAccountAction.InternalDestination.ChangePassword -> {}
            is MyAccountAction.InternalDestination.CompanyInfo -> {}
            is MyAccountAction.InternalDestination.SoftwareAcknowledgments -> {}
            is MyAccountAction.InternalDestination.TermsAndConditions -> {}
            is MyAccountAction.InternalDestination.EditContactDetails -> {
                // customerDetails must be set before this row is tapped, since a null value makes
                // !! throw NullPointerException before navigation starts.
                findNavController().navigateWithSelectedTab(
                    R.id.my_account_screen,
                    R.id.navigate_from_account_to_edit_contact_details,
                    bundleOf("contact_details_key" to viewModel.customerDetails!!)
                )
            }
            is MyAccountAction.InternalDestination.About -> {
                findNavController().navigateWithSelectedTab(R.id.my_account_screen,  R.id.navigate_from_account_to_about_screen)
            }
            is MyAccountAction.InternalDestination.ManageQuaneTix -> {
                findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_to_marketing_preferences_screen)
            }
            is MyAccountAction.InternalDestination.HelpMeGetStarted -> {
                // The dialog is hidden before the get-started flow is launched from the fragment's
                // context.
                viewModel.hideDialog()
                GetStartedLauncher(requireContext(), GetStartedNavDestination.GetStartedPages).launch()
            }
            is MyAccountAction.InternalDestination.LeaveFeedback -> {
                // The view model is told about the back press before the feedback screen opens.
                viewModel.onBackPressed()
                FeedbackNavigator.forAccount(requireContext()).navigate()
            }
            is MyAccountAction.InternalDestination.AllowNotifications -> {
                // The click is recorded before the navigation call, so it is logged even if
                // navigation then fails.
                viewModel.onAllowNotificationsClicked()
                findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_allow_notification)
            }
            is MyAccountAction.InternalDestination.ManagePaymentCard -> {
                findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_manage_payment_screen)
            }
            is MyAccountAction.InternalDestination.InStoreMode -> {
                findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_manage_in_store_mode_screen)
            }
            is MyAccountAction.InternalDestination.DalraRa -> {
                findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_manage_addresses_screen)
            }
            is MyAccountAction.InternalDestination.MyOrders -> {
                showMyOrders()
            }
            is MyAccountAction.InternalDestination.SignOut -> {
                // Sign out does not log out here; it only asks the screen for its confirmation
                // sheet, and handleSignOutAction does the work once the user confirms.
                onSignOutBottomSheetPrompt()
            }
            is MyAccountAction.InternalDestination.PrivacySettings -> {
                showPrivacySettings()
            }
            is MyAccountAction.InternalDestination.ValtaViaSubscription -> {
                showValtaVia()
            }
            is MyAccountAction.InternalDestination.ValtaViaDetails -> {
                showValtaViaDetails()
            }
        }
    }

    /**
     * Runs only after the external-link sheet is confirmed: the view model records the outbound
     * click and the navigation, then ActivityLinkCommand opens the URL using the fragment's
     * logger.
     */
    private fun handleOpenExternalLinkAction(url: String) {
        viewModel.onOutboundLinkClicked(url)
        viewModel.onUrlNavigated(url)
        ActivityLinkCommand(requireContext(), url, logger).open()
    }

    private fun openPlayStore() {
        PlayStoreOpener(requireContext(), R.string.google_play_app_package).openPlayStore()
    }

    private fun onSignInButtonClicked() {
        // While isSaving is true the tap is ignored, so repeated taps during a save do not start
        // login again; isRefreshing is passed as the OAuth flag here and in registration.
        if (!viewModel.isSaving) {
            viewModel.onSignInClick()
            LoginNavigator(requireActivity(), isOAuthEnabled = viewModel.isRefreshing).navigate()
        }
    }

    private fun onCreateAccountButtonClicked() {
        viewModel.onCreateAccountClick()
        RegistrationNavigator(requireActivity(), isOAuthEnabled = viewModel.isRefreshing).open()
    }

    private fun handleSignOutAction() {
        // When isRefreshing is true, logout goes through OAuthLogoutNavigator with
        // LogoutReason.ManualLogout; otherwise the view model's onRetry runs. Either way the host
        // activity is then asked to navigate up.
        if (viewModel.isRefreshing) {
            OAuthLogoutNavigator(requireContext(), LogoutReason.ManualLogout).navigate()
        } else {
            viewModel.onRetry()
        }
        updateHostActivity()
    }

    private fun onCompleteAccountClicked() {
        viewModel.trackCompleteAccountBannerClick()
        OAuthCompleteAccountNavigator(requireActivity()).open()
    }

    /**
     * The safe cast makes this a no-op when the host activity is not a Navigator.
     */
    private fun updateHostActivity() {
        (requireActivity() as? Navigator)?.navigateUp()
    }

    private fun showMyOrders() {
        // The click is tracked before the login check, so it is recorded for both branches.
        viewModel.onMyOrdersClicked()

        // Logged-in users stay inside this navigation graph; anyone else is sent out through
        // MyOrdersNavigator.
        if (viewModel.isLoggedIn) {
            findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_my_orders)
        } else {
            MyOrdersNavigator(requireContext()).openMyOrders()
        }
    }

    private fun showPrivacySettings() {
        findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_privacy_settings_screen)
    }

    private fun showValtaVia() {
        // Same split as showMyOrders: logged-in users navigate in-graph, others open
        // ValtaViaNavigator from the activity.
        if (viewModel.isLoggedIn) {
            findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_delivery_pass_screen)
        } else {
            ValtaViaNavigator(requireActivity()).open()
        }
    }

    private fun showValtaViaDetails() {
        findNavController().navigateWithSelectedTab(R.id.my_account_screen, R.id.navigate_from_account_to_delivery_pass_details_screen)
    }

    private fun setupUi(composeView: ComposeView) {
        // Disposing with the view tree's lifecycle ties the composition to the fragment's view,
        // which can be destroyed and recreated while the fragment instance lives on.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            AlratoTheme {
                val styler = rememberSystemBarsStyler()
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED and resumes when it returns.
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()

                // The flag is read from the current back stack entry's savedStateHandle on each
                // composition; a missing entry or handle yields false.
                val openMarketingSnackbar = findNavController().currentBackStackEntry?.savedStateHandle?.getShowSnackbar() ?: false

                // Keying remember on styler rebuilds the lambda only when the styler changes, and
                // SideEffect reruns it after every successful recomposition, so the transparent
                // navigation bar is reapplied each time.
                val onDisplay = remember(styler) { { styler.setNavigationBarColorDefaults(Color.Transparent, true) } }
                SideEffect(onDisplay)

                AlratoSnackbarLayout { snackbarManager ->
                    LaunchedEffect(openMarketingSnackbar) {
                        // LaunchedEffect is keyed on the flag, so the snackbar appears when
                        // composition first sees true or the value changes, not on every
                        // recomposition.
                        if (openMarketingSnackbar == true) {
                            snackbarManager.show(
                                SnackbarContentSuccess(
                                    title = StringContent.Resources(R.string.marketing_preferences_request_success_message)
                                )
                            )
                        }
                    }

                    // Function references hand the fragment's handlers to the screen, which
                    // decides when each fires; onRowClick also receives lambdas from it to open
                    // its confirmation sheets.
                    MyAccountScreen(
                        viewState = uiState.value,
                        onCompleteAccountClick = ::onCompleteAccountClicked,
                        onSignInClick = ::onSignInButtonClicked,
                        onCreateAccountClick = ::onCreateAccountButtonClicked,
                        onRowClick = ::onItemClicked,
                        onExternalNavigationConfirmed = ::handleOpenExternalLinkAction,
                        onSignOutConfirmed = ::handleSignOutAction,
                        onBackButtonPressed = ::closeScreen)
                }
            }
        }
    }

}
