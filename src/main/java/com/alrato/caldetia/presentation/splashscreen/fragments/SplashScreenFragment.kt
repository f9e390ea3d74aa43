/*
 * Shows the Compose splash screen and, once the view is resumed, waits two seconds before
 * navigating to a destination chosen from the restored shop status. The status comes from the
 * activity-scoped view model through the RestoreStatusProvider interface and is read only when
 * navigation fires, so the route reflects the state at that moment.
 */
package com.alrato.caldetia.presentation.splashscreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.R
import app.splashscreen.SplashScreen
import caldetia.trolley.ui.RestoreStatusProvider
import caldetia.trolley.ui.TrolleyViewModel

/**
 * Startup screen
 */
class SplashScreenFragment : SplashScreenFragmentBase() {

    override val logTag = "SplashScreenFragment"

    /**
     * Scoped to the activity, so the same TrolleyViewModel instance is shared with other fragments
     * of that activity.
     */
    private val viewModel: RestoreStatusProvider by activityViewModels<TrolleyViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                SplashScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSplashState()
    }

    /**
     * Onboarding and an ongoing shop both go to the trolley; a shop awaiting payment or flagged
     * for rescan goes to the complete-shop screen.
     */
    private val navigationAction: Int
        get() = when (viewModel.getRestoreStatus()) {
            is RestoreStatus.Onboarding,
            is RestoreStatus.ActiveShop.OngoingShop -> R.id.spg_action_splash_screen_to_trolley_fragment

            is RestoreStatus.ActiveShop.WaitingForPayment,
            is RestoreStatus.ActiveShop.FlaggedForRescan -> R.id.spg_action_splash_screen_to_complete_shop_fragment
        }

    private fun observeSplashState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled whenever the view drops below RESUMED and restarted on the
            // next resume, so a pause before 2000 ms restarts the full wait.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(2000)

                findNavController().navigate(navigationAction)
            }
        }
    }

    companion object
}
