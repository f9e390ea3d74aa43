/*
 * Hosts the permission request Compose screen and decides where onboarding goes once the user
 * continues. The view model comes from the host activity, so this instance and the banner flag it
 * holds are the same objects any other activity-scoped fragment gets. On next, the fragment first
 * sets the banner visible. It then checks the view model's screen title to choose between the
 * confirm-location and inform-location destinations. The toolbar action instead finishes the
 * activity.
 */
package com.alrato.caldetia.presentation.requestpermission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import dagger.hilt.android.AndroidEntryPoint
import app.requestpermission.RequestPermissionScreen
import caldetia.R
import caldetia.trolley.ui.BannerView as RequestPermissionViewModel
import caldetia.trolley.ui.TrolleyViewModel

@AndroidEntryPoint
class RequestPermissionFragment : BaseRequestPermissionFragment() {

    override val logTag: String
        get() = "RequestPermissionFragment"
    override val firebaseScreen: CaldeTiaFirebaseScreen.Onboarding.ScanAsYouShop
        get() = CaldeTiaFirebaseScreen.Onboarding.ScanAsYouShop

    // Shared with the host activity
    private val permissionViewModel: RequestPermissionViewModel by viewModels<TrolleyViewModel>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            RequestPermissionScreen(
                onToolbarNavigationAction = ::onToolbarNavigationAction,
                onNextClick = ::onNextClick,
            )
        }
    }

    private fun onToolbarNavigationAction() = closeActivity()

    private fun onNextClick() = proceedAfterPermission()

    private fun proceedAfterPermission() {
        // The flag is set before either navigation call, so it is already set in the
        // activity-scoped view model whichever branch follows.
        permissionViewModel.setBannerVisible(true)

        // Only the confirm-location route forwards this fragment's arguments; the inform-location
        // route starts with no bundle.
        if (hasStoredLocation()) {
            findNavController().navigate(
                R.id.spg_request_permission_fragment_to_confirm_location_fragment,
                arguments
            )
        } else {
            findNavController().navigate(R.id.spg_request_permission_fragment_to_inform_location_fragment)
        }
    }

    private fun closeActivity() = requireActivity().finish()

    /**
     * A null title, or one that is empty or only whitespace such as "  ", yields false. Any title
     * with a visible character, such as "A", yields true.
     */
    private fun hasStoredLocation(): Boolean =
        permissionViewModel.getScreenTitle()?.isNotBlank() == true

    companion object
}
