/*
 * Hosts a Compose location screen and turns its actions into a location permission request, an
 * optional location-settings check, a device location fetch or navigation. Taps reach
 * onAlteNoScreenAction; the "use my location" path checks permission, asks for it if needed, then
 * (when not logged in) runs the settings check through intentSenderLauncher before asking
 * locationViewModel for the device location. Failures come back through handleScreenEvent as
 * action sheets shown by the activity-scoped dialogViewModel, and branch selections arrive on
 * branchSelectionEvents, collected while the view is started. The "start_new_shop_flow" argument
 * picks between two sets of navigation actions and decides whether back pops the stack or finishes
 * the activity.
 */
package com.alrato.caldetia.presentation.alteno.fragments

import caldetia.trolley.ui.ActionSheetSurface
import caldetia.trolley.ui.TrolleyViewModel
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.navigation4.SettingsOpener
import app.bottomsheet.BottomSheetContentState
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.core.fragments.isLoggedIn
import inform.location.AlteNoStep as AlteNoScreenAction
import inform.location.LocationBranchSelection as AlteNoScreenEffect
import inform.location.LocationServicesState as AlteNoScreenEvent
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import kotlinx.coroutines.launch
import app.activity.ButtonAction
import app.activity.DismissAction
import app.activity.EnableLocationAction
import app.activity.EnablePreciseLocationAction
import app.location2.LocationSettingsResolver
import app.location2.LocationSettingsResult as SettingsResult
import app.permissions2.AppPermission
import app.permissions2.PermissionChecker
import caldetia.R
import alteno.ui.AlteNoScreen
import app.caldetia.sheet.ActionSheetConfig
import app.location.inform.AlteNoViewModel

class AlteNoFragment : AlteNoFragmentBase() {
    private val permissionChecker = PermissionChecker()
    private val intentSenderHelper = LocationSettingsResolver()

    private val locationViewModel by viewModels<AlteNoViewModel>()

    /**
     * Taken from the activity scope, so action sheets go through the same instance the activity
     * and its other fragments share, not one owned by this fragment.
     */
    private val dialogViewModel: ActionSheetSurface by activityViewModels<TrolleyViewModel>()

    /**
     * Both launchers are registered in field initializers, which run while the fragment is
     * constructed, before it reaches STARTED as registerForActivityResult requires.
     */
    private val intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onActivityResult)
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResult)

    /**
     * Read on every access; with no arguments or no such key it yields false.
     */
    private val isStartNewShopFlow: Boolean
        get() = arguments?.getBoolean("start_new_shop_flow") ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle instead of on window detach,
        // so it does not outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collection pauses below STARTED, so the screen only recomposes from state while
            // visible.
            val state by locationViewModel.state.collectAsStateWithLifecycle()
            AlteNoScreen(screenState = state, onAlteNoScreenAction = ::onAlteNoScreenAction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnBackPressCallback()
        setupObservables()
    }

    private fun onAlteNoScreenAction(screenAction: AlteNoScreenAction) {
        when (screenAction) {
            is AlteNoScreenAction.Denied -> onUseMyLocation()
            is AlteNoScreenAction.Granted -> navigateToScanQrCode()
            is AlteNoScreenAction.Requesting -> navigateBack()
        }
    }

    override val firebaseScreen: CaldeTiaFirebaseScreen.Onboarding.StartShopping
        get() = CaldeTiaFirebaseScreen.Onboarding.StartShopping

    override val logTag: String
        get() = "AlteNoFragment"

    /**
     * Each helper runs inside with(...) so its member call resolves against that helper, keeping
     * the permission and settings helpers private to this fragment.
     */
    fun Fragment.hasPermission(appPermission: AppPermission): Boolean =
        with(permissionChecker) { checkPermission(appPermission) }

    fun Fragment.onIntentSenderResult(resultCode: Int) {
        with(intentSenderHelper) { reportResult(resultCode) }
    }

    /**
     * Suspends until the settings check finishes; onLaunch starts the resolution request, and its
     * result reaches the same helper through onActivityResult and onIntentSenderResult.
     */
    suspend fun Fragment.requestIntentSender(onLaunch: (IntentSenderRequest) -> Unit): SettingsResult =
        with(intentSenderHelper) { checkLocationSettings2(onLaunch) }

    private fun onUseMyLocation() {
        // Tracked before the permission check, so the method is recorded on every attempt,
        // including repeats from the precise-location sheet and attempts that end in denial.
        locationViewModel.trackLocationMethod(LocationMethod.locationServices().value)
        if (hasPermission(AppPermission.Location)) {
            onLocationPermissionGranted()
        } else {
            launchPermissionRequest()
        }
    }

    private fun launchPermissionRequest() {
        // Both permissions are requested together, so the result map has an entry for each and the
        // system dialog can offer precise or approximate access.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }

    /**
     * The view model sees the raw map before branching. Example: {FINE=true} grants; {FINE=false,
     * COARSE=true} asks for precise location; both false, or an empty map from a cancelled
     * request, falls to the location services sheet.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        locationViewModel.onPermissionsResult(permissions)
        when {
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> onLocationPermissionGranted()
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> showPreciseLocationRequiredDialog()
            else -> showLocationServicesRequiredDialog()
        }
    }

    private fun onLocationPermissionGranted() {
        viewLifecycleScope.launch {
            // The settings check runs only for logged-out users; a Cancelled result stops here
            // without fetching, while any other result falls through to the fetch.
            if (!isLoggedIn()) {
                if (requestIntentSender(intentSenderLauncher::launch) is SettingsResult.Cancelled) return@launch
            }

            // Failures are reported back through handleScreenEvent, which turns each into an
            // action sheet.
            locationViewModel.fetchDeviceLocation(screenEvent = ::handleScreenEvent)
        }
    }

    private fun setupObservables() {
        viewLifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled on STOPPED,
            // so navigation is never attempted while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationViewModel.branchSelectionEvents.collect(::handleScreenEffect)
            }
        }
    }

    /**
     * Shown when neither location permission was granted; the enable action leads to the app's
     * system settings page.
     */
    private fun showLocationServicesRequiredDialog() {
        dialogViewModel.showActionSheet(
            ActionSheetConfig(
                BottomSheetContentState.ActionsContent(
                    R.string.spg_location_services_required_title,
                    R.string.spg_location_services_required_message,
                    listOf(EnableLocationAction(::onEnableLocationPermissions), DismissAction),
                ),
                true,
            ),
        )
    }

    private fun onEnableLocationPermissions() {
        SettingsOpener(requireContext()).openAppSettings()
    }

    private fun handleScreenEvent(screenEvent: AlteNoScreenEvent) {
        // Used as an expression, the when must cover every subtype, so a new event type needs its
        // own branch here; each branch offers a single plain button.
        dialogViewModel.showActionSheet(
            when (screenEvent) {
                is AlteNoScreenEvent.Disabled -> ActionSheetConfig(
                    BottomSheetContentState.ActionsContent(
                        R.string.spg_inform_location_no_nearby_branches_title,
                        R.string.spg_inform_location_no_nearby_branches_message,
                        listOf(ButtonAction()),
                    ),
                    true,
                )
                is AlteNoScreenEvent.Unknown -> ActionSheetConfig(
                    BottomSheetContentState.ActionsContent(
                        R.string.spg_inform_location_store_location_unavailable_title,
                        R.string.spg_inform_location_store_location_unavailable_message,
                        listOf(ButtonAction()),
                    ),
                    true,
                )
                is AlteNoScreenEvent.Enabled -> ActionSheetConfig(
                    BottomSheetContentState.ActionsContent(
                        R.string.spg_device_location_not_found_title,
                        R.string.spg_device_location_not_found_message,
                        listOf(ButtonAction()),
                    ),
                    true,
                )
            },
        )
    }

    private fun navigateToScanQrCode() {
        locationViewModel.trackLocationMethod(LocationMethod.qrCode().value)
        // Example: with start_new_shop_flow true the new-shop scan action is used, otherwise the
        // regular one.
        val destinationId: Int =
            if (isStartNewShopFlow) R.id.spg_action_inform_location_to_new_shop_scan_qr_code_fragment
            else R.id.spg_action_inform_location_to_scan_qr_code_fragment

        // The flag is forwarded so the next destination stays in the same flow.
        findNavController()
            .navigate(
                destinationId,
                bundleOf(
                    "start_new_shop_flow" to isStartNewShopFlow,
                ),
            )
    }

    private fun navigateBack() {
        // In the new-shop flow only this destination is left; otherwise the whole activity is
        // closed instead of navigating.
        if (isStartNewShopFlow) {
            findNavController().popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Only the result code is forwarded; any returned intent data is dropped.
        onIntentSenderResult(activityResult.resultCode)
    }

    private fun handleScreenEffect(screenEffect: AlteNoScreenEffect) {
        // Other effect types are ignored.
        if (screenEffect is AlteNoScreenEffect.BranchSelected) {
            val destinationId: Int =
                if (isStartNewShopFlow) R.id.spg_action_inform_location_to_new_shop_confirm_location_fragment
                else R.id.spg_action_inform_location_to_confirm_location_fragment

            // bundleOf throws IllegalArgumentException for values a Bundle cannot hold, so the
            // branch and location method must be storable types.
            findNavController().navigate(
                destinationId,
                bundleOf(
                    "branch" to screenEffect.branch,
                    "location_method" to LocationMethod.locationServices(),
                    "start_new_shop_flow" to isStartNewShopFlow,
                ),
            )
        }
    }

    private fun showPreciseLocationRequiredDialog() {
        // Ask again while the system still allows it, otherwise send the user to the app settings
        val onEnablePreciseLocation: () -> Unit =
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) ::onUseMyLocation
            else ::onEnableLocationPermissions
        dialogViewModel.showActionSheet(
            ActionSheetConfig(
                BottomSheetContentState.ActionsContent(
                    R.string.spg_precise_location_required_title,
                    R.string.spg_enable_precise_location_message,
                    listOf(EnablePreciseLocationAction(onEnablePreciseLocation), DismissAction),
                ),
                true,
            ),
        )
    }

    private fun setupOnBackPressCallback() {
        // Enabled from the start, so system back always runs navigateBack instead of the default
        // back handling.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed, so a
        // recreated view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
