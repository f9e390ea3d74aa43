/*
 * Shows a Compose location screen where the user picks a branch either from the device's location
 * or by scanning a QR code. Screen actions go through onAlteNoScreenAction. "Use my location"
 * checks the location permission and requests it through the activity-result launcher when it is
 * missing. A fine-location grant starts a nearby-branch lookup in the view model. Lookup failures
 * come back as events, which are turned into action sheet configs and handed to the
 * activity-scoped shared view model. Navigation effects from the view model's flow move to the
 * confirm-location destination, and closing or pressing back finishes the whole activity.
 */
package com.alrato.caldetia.features.alteno.fragments

import actionsheethost.ActionSheetHost
import analytics.LocationMethodEvent
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.g2_2
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.core.fragments.fragmentScope
import com.alrato.core.fragments.isLocationGranted
import com.alrato.caldetia.R
import com.alrato.caldetia.features.alteno.viewmodels.AlteNoViewModel
import com.alrato.caldetia.features.sharedviewmodels.CaldeTiaSharedViewModel
import com.alrato.caldetia.shared.analytics.CaldeTiaFirebaseScreen
import kotlinx.coroutines.launch
import models.InformLocationScreenAction
import models.InformLocationScreenEffect
import models.InformLocationScreenEvent
import permissionrequest.PermissionRequestHandler
import permissionrequest.PermissionRequestHandlerImpl
import permissionrequest.PermissionRequestResult
import permissions.AppPermission
import permissions.PermissionChecker
import permissions.PermissionCheckerImpl
import permissions.PermissionStatus
import screens.InformLocationScreen
import settings.AppSettingsNavigator
import sheetbuttons.AcknowledgeButton
import sheetbuttons.DismissButton
import sheetbuttons.LocationSettingsButton
import sheetbuttons.PreciseLocationButton
import sheetconfig.ActionSheetConfig
import sheetcontent.ActionSheetContent

/**
 * Permission requests are delegated to PermissionRequestHandlerImpl, which supplies
 * handlePermissionRequest for fetchNearbyBranches, while the PermissionChecker members forward to
 * permissionHelper.
 */
class AlteNoFragment :
    CaldeTiaBaseFragment(),
    PermissionChecker,
    PermissionRequestHandler by PermissionRequestHandlerImpl() {

    private val permissionHelper = PermissionCheckerImpl()
    private val viewModel: AlteNoViewModel by viewModels()
    /**
     * Typed as ActionSheetHost but backed by the activity-scoped CaldeTiaSharedViewModel, so sheet
     * configs set here go to the activity-level host rather than to state owned by this fragment.
     */
    private val sharedViewModel: ActionSheetHost by activityViewModels<CaldeTiaSharedViewModel>()

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires; the callback receives a map from permission name to
     * granted flag.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionResult(it)
        }
    override val firebaseScreen = CaldeTiaFirebaseScreen.Onboarding.StartShopping

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(g2_2.c_2.b)

        setContent {
            // collectAsState recomposes InformLocationScreen each time uiStateFlow emits a new
            // state.
            val uiState by viewModel.uiStateFlow.collectAsState()
            InformLocationScreen(
                uiState,
                this@AlteNoFragment::onAlteNoScreenAction
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both setups use viewLifecycleOwner, so they must run after the view exists, which is why
        // they are here and not in onCreate.
        setupOnBackPressCallback()
        collectScreenEffects()
    }

    private fun onAlteNoScreenAction(action: InformLocationScreenAction) {
        when (action) {
            is InformLocationScreenAction.Close -> closeScreen()
            is InformLocationScreenAction.UseMyLocation -> onUseMyLocation()
            is InformLocationScreenAction.ScanQrCode -> navigateToScanQrCode()
        }
    }

    /**
     * The method is tracked before the permission check, so a tap that ends in a permission prompt
     * is still recorded; this method is also reused as the retry action of the precise-location
     * sheet.
     */
    private fun onUseMyLocation() {
        viewModel.trackLocationMethod(LocationMethodEvent.useMyLocation())
        val hasPermission = hasLocationPermission(this, AppPermission.Location)

        if (hasPermission) {
            fetchNearbyBranches()
        } else {
            requestLocationPermission()
        }
    }

    private fun collectScreenEffects() {
        fragmentScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so no navigation happens while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEventFlow.collect(::handleScreenEffect)
            }
        }
    }

    /**
     * Only NavigateToConfirmLocation is acted on; any other effect is ignored, and the branch
     * travels in the bundle under the key "branch".
     */
    private fun handleScreenEffect(screenEffect: InformLocationScreenEffect) {
        if (screenEffect is InformLocationScreenEffect.NavigateToConfirmLocation) {
            findNavController().navigate(
                R.id.spg_action_inform_location_to_confirm_location_fragment,
                bundleOf(
                    "branch" to screenEffect.branch,
                )
            )
        }
    }

    private fun navigateToScanQrCode() {
        viewModel.trackLocationMethod(LocationMethodEvent.scanQrCode())
        findNavController().navigate(
            R.id.spg_action_inform_location_to_scan_qr_code_fragment
        )
    }

    private fun closeScreen() {
        // Finishes the hosting activity rather than popping the navigation back stack, so the
        // whole flow closes.
        requireActivity().finish()
    }

    private fun setupOnBackPressCallback() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        closeScreen()
                    }
                }
            )
    }

    /**
     * Callers normally reach this only after a granted check or result, but it checks again. Only
     * an explicit Denied stops the lookup; every other result from handlePermissionRequest falls
     * through to startLocationLookup.
     */
    private fun fetchNearbyBranches() {
        fragmentScope.launch {
            val locationGranted = isLocationGranted()

            if (!locationGranted) {
                val locationResult = handlePermissionRequest()
                if (locationResult is PermissionRequestResult.Denied) {
                    return@launch
                }
            }

            // handleScreenEvent is passed as the callback through which the view model reports
            // lookup failures.
            viewModel.startLocationLookup(::handleScreenEvent)
        }
    }

    private fun handleScreenEvent(screenEvent: InformLocationScreenEvent) {
        // The callback can arrive after the fragment is detached, in which case no sheet is shown.
        if (!isAdded) return
        // The when is used as an expression, so every event type must map to a config; each one
        // gives a title, a message and a single acknowledge button.
        val config =
            when (screenEvent) {
                is InformLocationScreenEvent.NoNearbyBranches -> {
                    ActionSheetConfig(
                        ActionSheetContent.Standard(
                            R.string.spg_inform_location_no_nearby_branches_title,
                            R.string.spg_inform_location_no_nearby_branches_message,
                            listOf(AcknowledgeButton())
                        ),
                        true
                    )
                }

                is InformLocationScreenEvent.DeviceLocationNotFound -> {
                    ActionSheetConfig(
                        ActionSheetContent.Standard(
                            R.string.spg_device_location_not_found_title,
                            R.string.spg_device_location_not_found_message,
                            listOf(AcknowledgeButton())
                        ),
                        true
                    )
                }

                is InformLocationScreenEvent.StoreLocationUnavailable -> {
                    ActionSheetConfig(
                        ActionSheetContent.Standard(
                            R.string.spg_inform_location_store_location_unavailable_title,
                            R.string.spg_inform_location_store_location_unavailable_message,
                            listOf(AcknowledgeButton())
                        ),
                        true
                    )
                }
            }
        sharedViewModel.setActionSheetConfig(config)
    }

    private fun requestLocationPermission() {
        permissionLauncher.launch(AppPermission.Location.permissions)
    }

    /**
     * Fine is checked before coarse. For example, {FINE=false, COARSE=true} shows the
     * precise-location sheet, while both false, or a key missing from the map (read as null),
     * falls to the location-services sheet.
     */
    private fun onPermissionResult(results: Map<String, Boolean>) {
        when {
            results[Manifest.permission.ACCESS_FINE_LOCATION] == true -> {
                fetchNearbyBranches()
            }

            results[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                showPrecisePermissionRationale()
            }

            else -> {
                showLocationServicesRequired()
            }
        }
    }

    /**
     * shouldShowRequestPermissionRationale returns false once the user has chosen not to be asked
     * again, which is when a new request would not show a system prompt.
     */
    private fun showPrecisePermissionRationale() {
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        // Ask again while the system still shows the prompt, otherwise send the user to the app settings
        val primaryAction = if (shouldShowRationale) {
            ::onUseMyLocation
        } else {
            ::onEnableLocationPermissions
        }
        sharedViewModel.setActionSheetConfig(
            ActionSheetConfig(
                ActionSheetContent.Standard(
                    R.string.spg_precise_location_required_title,
                    R.string.spg_enable_precise_location_message,
                    listOf(PreciseLocationButton(primaryAction), DismissButton)
                ),
                true
            )
        )
    }

    private fun onEnableLocationPermissions() {
        // Used both by the precise-location sheet, once re-prompting is no longer possible, and by
        // the location-services sheet, to send the user to this app's system settings.
        AppSettingsNavigator(requireContext()).open()
    }

    private fun showLocationServicesRequired() {
        sharedViewModel.setActionSheetConfig(
            ActionSheetConfig(
                ActionSheetContent.Standard(
                    R.string.spg_location_services_required_title,
                    R.string.spg_location_services_required_message,
                    listOf(LocationSettingsButton(::onEnableLocationPermissions), DismissButton)
                ),
                true
            )
        )
    }

    /**
     * Public wrapper over permissionHelper used by onUseMyLocation, with this fragment as the
     * fragment argument.
     */
    fun hasLocationPermission(
        fragment: Fragment,
        appPermission: AppPermission
    ): Boolean = permissionHelper.hasPermission(fragment, appPermission)

    /**
     * Satisfies PermissionChecker by passing all arguments, including requestCode, unchanged to
     * the same helper.
     */
    override suspend fun checkPermissionStatus(
        fragment: Fragment,
        appPermission: AppPermission,
        requestCode: Int
    ): PermissionStatus = permissionHelper.checkPermissionStatus(fragment, appPermission, requestCode)
}
