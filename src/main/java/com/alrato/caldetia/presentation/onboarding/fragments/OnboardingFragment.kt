/*
 * Shows the first onboarding screen by hosting a Compose screen in a Hilt-injected fragment and
 * turning its two callbacks into navigation. The toolbar action finishes the host activity, while
 * the next action moves to the permission request destination and passes along whatever argument
 * bundle this fragment received.
 */
package com.alrato.caldetia.presentation.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import dagger.hilt.android.AndroidEntryPoint
import caldetia.onboarding.ui.SpgOnboardingScreen as SpgOnboardingContent
import caldetia.R

@AndroidEntryPoint
class OnboardingFragment : BaseOnboardingFragment() {

    override val logTag: String
        get() = "OnboardingFragment"
    override val firebaseScreen: CaldeTiaFirebaseScreen.Onboarding.Welcome
        get() = CaldeTiaFirebaseScreen.Onboarding.Welcome

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view leaves the window, so the Compose tree is torn
        // down with this view rather than kept alive.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            SpgOnboardingContent(
                onToolbarNavigationAction = ::onToolbarNavigationAction,
                onNextClick = ::onNextClick
            )
        }
    }

    private fun onToolbarNavigationAction() = closeActivity()

    private fun onNextClick() = navigateToRequestPermission()

    private fun navigateToRequestPermission() {
        // Forwarding the arguments unchanged lets the next destination read the same values; a
        // null bundle is passed on as null.
        findNavController().navigate(R.id.spg_action_onboarding_fragment_to_request_permission_fragment, arguments)
    }

    private fun closeActivity() = requireActivity().finish()

    companion object
}
