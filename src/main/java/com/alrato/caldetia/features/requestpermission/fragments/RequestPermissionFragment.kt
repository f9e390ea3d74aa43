/*
 * Shows the onboarding permission screen in Compose and routes its two actions: the toolbar action
 * closes the hosting activity, while the next action marks onboarding as shown and navigates to
 * one of two location screens depending on whether a branch id is stored. The view model is
 * activity-scoped, so these values are shared with other fragments of that activity.
 */
package com.alrato.caldetia.features.requestpermission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.g2_2
import androidx.fragment.app.activityViewModels
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import kotlinx.coroutines.launch
import lifecycle.lifecycleScope
import navigation.findNavController
import resources.GetTrolleyEstimatedItemTotals
import screens.RequestPermissionScreen
import viewmodel.OrdersViewModel

class RequestPermissionFragment : BaseRequestPermissionFragment() {
    private val sharedViewModel: OrdersViewModel by activityViewModels<CaldeTiaSharedViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(g2_2.c_2.b)
        setContent {
            RequestPermissionScreen(
                onToolbarNavigationAction = ::onToolbarNavigationAction,
                onNextClick = ::onNextClick
            )
        }
    }

    /**
     * Null, empty and whitespace-only branch ids all count as no store selected; for example "  "
     * gives false.
     */
    private val checkSelectedStore get() = sharedViewModel.getBranchId().orEmpty().isNotBlank()

    private fun onNextClick() {
        // Runs in the fragment's lifecycle scope, so the coroutine is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            sharedViewModel.setOnboardingShown(true)
            // With a store already selected the user only confirms it, otherwise they are told to pick one
            this@RequestPermissionFragment.findNavController().navigate(
                if (checkSelectedStore)
                    GetTrolleyEstimatedItemTotals.spg_request_permission_fragment_to_confirm_location_fragment
                else
                    GetTrolleyEstimatedItemTotals.spg_request_permission_fragment_to_inform_location_fragment
            )
        }
    }

    private fun onToolbarNavigationAction() {
        requireActivity().finish()
    }

    override val firebaseScreen get() = CaldeTiaFirebaseScreen.Onboarding.ScanAsYouShop
}
