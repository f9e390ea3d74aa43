/*
 * Hosts a Compose screen inside a fragment. The activity-scoped view model supplies the content as
 * state, which the composable renders, and user taps come back as actions handled by a `when`. The
 * login and auth-flow actions first reset the view model's content and then start another activity
 * through a launcher registered when the fragment is constructed. When that activity returns, the
 * content is loaded again. The finish action leaves with a slide-down exit animation.
 */
package com.alrato.groceries.features.caldetia.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import aw.BaseFragment
import bw.PreOnboardingSeeYouInStoreScreenAction
import cg0.FragmentPreOnboardingEducateCustomerBinding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.groceries.R
import com.alrato.groceries.features.caldetia.fragments.viewmodel.PreOnboardingViewModel
import cw.PreOnboardingViewModelContract
import dw.PreOnboardingSeeYouInStoreScreenContent
import e9.AppTheme
import gj.ScreenNavigator
import j10.AuthFlowLauncher
import j10.LoginLauncher
import ry.ActivityRequests
import tg0.OnboardingScreen

class PreOnboardingSeeYouInStoreFragment : BaseFragment<FragmentPreOnboardingEducateCustomerBinding>() {

    companion object

    /**
     * `activityViewModels` scopes the view model to the host activity, so its state outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private val viewModel: PreOnboardingViewModelContract by activityViewModels<PreOnboardingViewModel>()

    /**
     * This is registered in a property initializer because `registerForActivityResult` has to be
     * called before the fragment is created, not lazily on a click.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultReceived(it)
        }

    override fun getLogTag(): String = "PreOnboardingSeeYouInStoreFragment"

    override fun setupBinding(): FragmentPreOnboardingEducateCustomerBinding =
        FragmentPreOnboardingEducateCustomerBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // `setupUi` reads `binding`, so it runs only after the base class call has set up the
        // view.
        val root = super.onCreateView(inflater, container, savedInstanceState)

        setupUi(binding.composeView)

        return root
    }

    private fun onResultReceived(result: ActivityResult) {
        viewModel.loadScreenContent()
    }

//
// UI setup
//

    private fun setupUi(composeView: ComposeView) {
        composeView.apply {
            // The composition is tied to the view's lifecycle, not the fragment's, so it is
            // disposed along with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // `collectAsState` recomposes on every emission, so `resetContent` and
                // `loadScreenContent` calls show up here without any other wiring.
                val props by viewModel.getContent().collectAsState()

                AppTheme {
                    OnboardingScreen {
                        val systemUiController = rememberSystemUiController()

                        // Applies the status bar colour after each successful composition
                        val applyStatusBarColor = remember(systemUiController) {{
                            systemUiController.setStatusBarColor(Color.d(), darkIcons = false)
                        }}

                        SideEffect(applyStatusBarColor)

                        // The function reference routes every action the screen emits back to this
                        // fragment.
                        PreOnboardingSeeYouInStoreScreenContent(props, ::onPreOnboardingSeeYouInStoreScreenAction)
                    }
                }
            }
        }
    }

//
// Actions handling
//

    private fun onPreOnboardingSeeYouInStoreScreenAction(action: PreOnboardingSeeYouInStoreScreenAction) {
        when (action) {
            PreOnboardingSeeYouInStoreScreenAction.LaunchLogin -> launchLogin()
            PreOnboardingSeeYouInStoreScreenAction.LaunchAuthFlow -> launchAuthFlow()
            PreOnboardingSeeYouInStoreScreenAction.FinishWithAnimation -> finishWithAnimation()
        }
    }

    private fun finishWithAnimation() {
        ScreenNavigator(
            requireActivity(),
            R.anim.no_change,
            R.anim.slide_out_all_the_way_down
        ).navigate()
    }

    private fun launchAuthFlow() {
        // Clearing the content here pairs with `loadScreenContent` in `onResultReceived`, which
        // fills the content again once the launched activity returns.
        viewModel.resetContent()
        AuthFlowLauncher(
            requireActivity(),
            isResultExpected = true,
            reqCode = 157,
            resultLauncher = resultLauncher
        ).launch()
    }

    private fun launchLogin() {
        viewModel.resetContent()
        // `isResultExpected` together with `resultLauncher` sends the returned result to
        // `onResultReceived`, just as in the auth flow.
        LoginLauncher(
            requireActivity(),
            source = "SCAN_PAY_GO",
            isResultExpected = true,
            reqCode = ActivityRequests.Login.RequestCode.LOGIN_REQUEST_CODE.invoke(),
            resultLauncher = resultLauncher
        ).launch()
    }
}
