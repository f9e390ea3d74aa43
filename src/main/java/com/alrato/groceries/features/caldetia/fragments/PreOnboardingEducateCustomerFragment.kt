/*
 * Shows a Compose onboarding screen inside the binding's ComposeView, driven by a view model
 * shared with the host activity. The screen renders the model's state, and each emitted permission
 * state picks the next step: close with a result, open login, open membership, or enter the Scan
 * Pay Go flow. Login and membership are launched through resultLauncher. A RESULT_OK from either
 * calls processEnterCaldeTia, which can emit a new permission state and restart the same routing.
 */
package com.alrato.groceries.features.caldetia.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.groceries.R
import com.alrato.groceries.features.caldetia.fragments.viewmodel.PreOnboardingViewModel
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import constants.AppConstants
import flowevents.ObserveAsEvents
import layout.ScreenContainer
import navigation.ScreenNavigator
import navigators.LoginNavigator
import navigators.MembershipNavigator
import navigators.ScanPayGoNavigator
import presentation.PreOnboardingViewModel2
import scanpaygobinding.FragmentPreOnboardingEducateCustomerBinding
import screens.OnboardingScreen
import theme.AppTheme

class PreOnboardingEducateCustomerFragment :
    BaseBindingFragment<FragmentPreOnboardingEducateCustomerBinding>() {

    companion object {
        private const val LOG_TAG = "PreOnboardingEducateCustomerFragment"
    }

    /**
     * activityViewModels ties the instance to the activity, so other fragments of the same
     * activity see the same state. It is created as PreOnboardingViewModel but used only through
     * the PreOnboardingViewModel2 type.
     */
    private val viewModel: PreOnboardingViewModel2 by activityViewModels<PreOnboardingViewModel>()

    /**
     * Registration happens in a property initializer because registerForActivityResult must be
     * called before the fragment reaches the created state; registering later throws
     * IllegalStateException.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResultCode(result.resultCode)
        }

    override fun getLogTag(): String = LOG_TAG

    override fun setupBinding(): FragmentPreOnboardingEducateCustomerBinding =
        FragmentPreOnboardingEducateCustomerBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is read only after super.onCreateView returns, since the Compose setup below
        // depends on it.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val composeView = binding.composeView
        setupUi(composeView)

        return view
    }

    private fun setupUi(composeView: ComposeView) {
        // The composition is disposed when the fragment's view tree lifecycle is destroyed, not
        // the fragment itself, so a recreated view gets a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // collectAsState recomposes OnboardingScreen whenever the view model publishes a new
            // state value.
            val state by viewModel.state.collectAsState()

            // Permission states are handled as events rather than rendered. Each emission is
            // routed to handleEnterCaldeTiaPermissionState under the view lifecycle.
            ObserveAsEvents(viewModel.permissionState, lifecycle = viewLifecycleOwner, onStateChanged = {
                handleEnterCaldeTiaPermissionState(it)
            })

            AppTheme {
                ScreenContainer {
                    val systemUiController = rememberSystemUiController()
                    // SideEffect runs after every successful composition, so the transparent
                    // status bar with light icons is reapplied on each recomposition.
                    SideEffect {
                        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
                    }

                    OnboardingScreen(
                        state,
                        onSkipTapped = { closePreOnboarding() },
                        onSeeYouInStoreTapped = {
                            openPreOnboardingSeeYouInStoreScreen()
                        }
                    )
                }
            }
        }
    }

    private fun closePreOnboarding() {
        ScreenNavigator(requireActivity(),
            R.anim.no_change,
            R.anim.slide_out_all_the_way_down).navigate()
    }

    private fun handleEnterCaldeTiaPermissionState(permissionState: EnterCaldeTiaPermissionState) {
        // Only these four Denied cases close with a result. A state matching none of the branches
        // below is ignored, and the screen stays open.
        if (permissionState is EnterCaldeTiaPermissionState.Denied.AccountLocked
            || permissionState is EnterCaldeTiaPermissionState.Denied.TalveRa
            || permissionState is EnterCaldeTiaPermissionState.Denied.ForceUpdate
            || permissionState is EnterCaldeTiaPermissionState.Denied.Unknown
        ) {
            // These states are handed back to the calling screen as the activity result
            requireActivity().setResult(
                RESULT_OK,
                Intent().putExtra("spgPermissionState", permissionState)
            )

            // setResult comes first so the result is already stored when navigation leaves this
            // screen.
            closePreOnboarding()
        } else if (permissionState is EnterCaldeTiaPermissionState.Denied.LoggedOut) {
            showLoginScreen()
        } else if (permissionState is EnterCaldeTiaPermissionState.Denied.NoMembership) {
            showNoMembershipScreen()
        } else if (permissionState is EnterCaldeTiaPermissionState.Granted) {
            navigateToCaldeTia()
        }
    }

    /**
     * The login result comes back through resultLauncher to handleResultCode.
     */
    private fun showLoginScreen() {
        LoginNavigator(
            requireActivity(),
            source = "SCAN_PAY_GO",
            navigatedFromSPG = true,
            requestCode = AppConstants.Navigation.RequestCode.LOGIN_REQUEST_CODE(),
            resultLauncher = resultLauncher
        ).navigate()
    }

    /**
     * Shares resultLauncher with login, so returning from membership also re-runs
     * processEnterCaldeTia on RESULT_OK.
     */
    private fun showNoMembershipScreen() {
        MembershipNavigator(
            requireActivity(),
            showGroupLink = true,
            requestCode = 157,
            resultLauncher = resultLauncher
        ).navigate()
    }

    private fun navigateToCaldeTia() {
        ScanPayGoNavigator(
            requireActivity(),
            enterAnim = R.anim.slide_in_right,
            exitAnim = R.anim.slide_out_left
        ).navigate()

        // Finishing removes this activity from the back stack, so backing out of Scan Pay Go does
        // not return to onboarding.
        requireActivity().finish()
    }

    private fun openPreOnboardingSeeYouInStoreScreen() {
        val navController = findNavController()

        // findNavController requires this fragment to be inside a NavHost; otherwise it throws
        // IllegalStateException.
        navController.navigate(R.id.educate_customer_to_see_you_in_store)
    }

    /**
     * Only RESULT_OK retries entry. Cancelled or other codes leave the screen as it is.
     */
    private fun handleResultCode(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                viewModel.processEnterCaldeTia()
            }
        }
    }
}
