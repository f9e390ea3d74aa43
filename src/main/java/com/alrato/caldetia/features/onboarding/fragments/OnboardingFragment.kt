/*
 * Hosts the onboarding welcome screen as a Compose view inside a fragment and wires up its two
 * actions. Next moves to the permission request destination, and the toolbar navigation action
 * closes the whole activity.
 */
package com.alrato.caldetia.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import caldetia.R
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import onboarding.OnboardingScreen

class OnboardingFragment : BaseFragment() {
    override val analyticsScreen: CaldeTiaFirebaseScreen.Onboarding.Welcome
        get() = CaldeTiaFirebaseScreen.Onboarding.Welcome

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it is released
        // when the view is destroyed even if the fragment itself stays alive.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            OnboardingScreen(
                onToolbarNavigationClick = ::onToolbarNavigationAction,
                onNextClick = ::onNextClick
            )
        }
    }

    private fun onNextClick() {
        findNavController().navigate(R.id.spg_action_onboarding_fragment_to_request_permission_fragment)
    }

    private fun onToolbarNavigationAction() {
        // Finishing the activity exits the screen instead of popping the navigation back stack.
        requireActivity().finish()
    }
}
