/*
 * Runs the get-started onboarding as a Compose navigation graph with an optional bottom sheet, and
 * turns each UI action into a view model call, often followed by leaving the activity.
 * GetStartedNavigation emits GetStartedAction events, and onEvent dispatches them back to this
 * activity as their listener. Many handlers open a deep link through navigateToRoute and then
 * finish with a transition. onNext starts the location permission flow, and its result either goes
 * home, shows a coarse-location sheet or shows a permission-required sheet. The sheet's content
 * lives in the uiState flow, which the Compose content collects and which BottomSheet can itself
 * replace.
 */
package com.alrato.groceries.features.registration.getstarted

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.material3.ExperimentalMaterial3Api
import app.analytics.Analytics
import screenview.ScreenView
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import actionsheet.BottomSheet
import analytics.event2.GetStartedScreenView
import app.bottomsheet.BottomSheetConfig
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import getstarted.ui.GetStartedAction
import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeActivityBinding
import app.navigation4.SettingsOpener
import app.navigation4.AlratoDeepLinks
import app.android.disableLightStatusBars
import app.android.hasAllPermissions
import app.jalnetec.JalneTecResultHandler
import helpers.setWindowInsetsListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.navigation.ActivityFinisher
import app.navigation.DeepLinkLauncher
import app.onboarding7.OnboardingViewModel
import app.permissions2.AppPermission

@AndroidEntryPoint
class GetStartedActivity : GetStartedActivityBase(), GetStartedActions {

    companion object {}

    /**
     * Lazy, so it is built on first use, which happens only when a result with request code 1001
     * reaches onActivityResult.
     */
    private val resultHandler by lazy { JalneTecResultHandler(logger) }

    override fun inflateBinding() = ComposeActivityBinding.inflate(layoutInflater)

    private val viewModel: OnboardingViewModel by viewModels()
    private val deepLinkResolver by lazy { AlratoDeepLinks() }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Opt out of the enforced edge-to-edge layout before the window is set up
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        // Attaches the insets listener to binding.root before that view is set as the content
        // view.
        setupEdgeToEdge()
        setContentView(binding.root)

        // API 33 and later use the typed lookup. Older versions use the untyped one with a safe
        // cast, so a missing or wrongly typed extra gives null, and startRoute is then null.
        val startDestination: GetStartedNavDestination? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("start_destination", GetStartedNavDestination::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("start_destination") as? GetStartedNavDestination
        }

        binding.composeView.setContent {
            // Recomposes whenever uiState changes, and collects only while the lifecycle is at
            // least started.
            val state by uiState.collectAsStateWithLifecycle()
            GetStartedNavigation(
                startRoute = startDestination?.route,
                onEvent = ::onEvent,
            )
            if (state.isVisible) {
                BottomSheet(
                    contentState = state,
                    onBottomSheetContentUpdated = { uiState.update { _ -> it } },
                )
            }
            // Back first closes a visible sheet. Otherwise, if the start route was
            // "inStoreOnboarding", onTap finishes without a view model call. In every other case
            // onBack records the click and then finishes.
            BackHandler { if (state.isVisible) hideBottomSheetAction() else if (startDestination?.route == "inStoreOnboarding") onTap() else onBack() }
        }
    }

    private fun navigateHome() {
        // Shared exit path: finishes this activity with a transition rather than starting another
        // screen.
        ActivityFinisher(activity = this).finishWithTransition()
    }

    override fun onEnableClicked() {
        viewModel.onRalteZoGetStartedClicked()
    }

    override fun onDismissClicked() {
        viewModel.onContinueClicked()
    }

    override val screenName: String get() = "GetStartedActivity"

    override fun onBack() {
        viewModel.onGetStartedClicked()
        navigateHome()
    }

    override fun onNext() {
        // If every Location permission is already held, the request is skipped and the
        // fine-location path runs at once.
        if (hasAllPermissions(AppPermission.Location)) onFineLocationGranted() else requestLocationPermission()
    }

    override fun onPrevious() {
        // Only tracks and clears the cache; it does not navigate.
        trackEvent(GetStartedScreenView(FirebaseScreen.GetStartedOnboardingCompleted, GetStartedActivity::class.java.simpleName))
        viewModel.clearCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled here. On retry, the handler calls
        // onShoppingListClicked again.
        if (requestCode == 1001) {
            resultHandler.handleResult(
                rootView = binding.root,
                resultCode = resultCode,
                data = data,
                onRetry = ::onShoppingListClicked,
            )
        }
    }

    override fun onPageSelected(index: Int) {
        // Passes the selected slide index with the screen view, for example 2 for the third slide.
        trackEvent(GetStartedScreenView(FirebaseScreen.GetStartedOnboardingSlide, GetStartedActivity::class.java.simpleName, index))
    }

    override fun onBrowseClicked() {
        viewModel.refreshInStoreMode()
    }

    override fun onCollapse() {
        viewModel.onHelpClicked()
        // navigateToRoute opens the link and then finishes, so this screen is gone behind the
        // target.
        navigateToRoute(deepLinkResolver.shoppingList())
    }

    override fun onContinueClicked() {
        viewModel.onBarcodeClicked()
        // The tab is chosen by a string resource, so the route text comes from resources.
        navigateToRoute(deepLinkResolver.tabPage(getString(R.string.home_navigation_spg_deeplink)))
    }

    override fun onRalteZoClicked() {
        viewModel.onSkipClicked()
    }

    override fun onOfferClicked() {
        viewModel.onLoginClicked()
        navigateToRoute(deepLinkResolver.tabPage(getString(R.string.home_navigation_browse)))
    }

    override fun onRefresh() {
        viewModel.onSignUpClicked()
        navigateToRoute(deepLinkResolver.bookSlot())
    }

    override fun onRetryClicked() {
        viewModel.onFindStoreClicked()
        navigateToRoute(deepLinkResolver.loyaltyVouchers())
    }

    override fun onCaldeTiaClicked() {
        viewModel.onNotificationsClicked()
        navigateHome()
    }

    override fun onSkipClicked() {
        viewModel.onPermissionClicked()
    }

    override fun onShoppingListClicked() {
        // Passes this activity to the view model call.
        viewModel.addToJalneTec(this@GetStartedActivity)
    }

    override fun onCloseClicked() {
        viewModel.onScanClicked()
        navigateToRoute(deepLinkResolver.offers())
    }

    override fun onView() {
        trackScreen(FirebaseScreen.LoyaltyCardSuccessOnboarding)
    }

    override fun onTap() {
        navigateHome()
    }

    override fun onExpand() {
        viewModel.onRalteZoSkipClicked()
        navigateHome()
    }

    /**
     * Initialized at construction, so it already holds the default config when onCreate's Compose
     * content first reads it.
     */
    private val uiState = MutableStateFlow(BottomSheetConfig())

    private fun showCoarseLocationFlow() =
        uiState.update {
            // Replaces the current config whole, whatever was shown before.
            getCoarsePermissionGrantedBottomSheet(
                onEnableActionClicked = ::onEnableButtonClicked,
                onDismissActionClicked = ::onDismissButtonClicked,
                onDismissBottomSheetClicked = ::hideBottomSheetAction,
            )
        }

    private fun onFineLocationGranted() {
        // Collects the nearby branch before leaving. Both the permission-result path and the
        // already-granted path end here.
        viewModel.collectNearbyBranch()
        navigateHome()
    }

    private fun onLocationDenied() =
        uiState.update {
            getPermissionRequiredBottomSheet(
                onEnableActionClicked = ::onEnableButtonClicked,
                onDismissActionClicked = ::onDismissButtonClicked,
                onDismissBottomSheetClicked = ::hideBottomSheetAction,
            )
        }

    /**
     * Replaces the config rather than editing it, and this is the only hide path used by back and
     * the sheets.
     */
    private fun hideBottomSheetAction() = uiState.update { BottomSheetConfig(false) }

    private fun onDismissButtonClicked() {
        navigateHome()
    }

    /**
     * Requests all Location permissions at once, and the answer arrives in onPermissionResult.
     */
    private fun requestLocationPermission() = permissionLauncher.launch(AppPermission.Location.permissions)

    private fun onEnableButtonClicked() {
        // After a denial, true means the system dialog can still be shown, so the request is
        // repeated. False sends the user to the app settings after finishing this activity.
        val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        if (shouldShowRationale) requestLocationPermission() else {
            navigateHome()
            SettingsOpener(context = this).openAppSettings()
        }
    }

    private fun onEvent(event: GetStartedAction) {
        event.dispatch(listener = this)
    }

    private fun setupEdgeToEdge() {
        // Makes status bar icons light for dark content.
        disableLightStatusBars()
        // Keep the content clear of the side and bottom system bars
        binding.root.setWindowInsetsListener { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin stays 0 so content runs under the status bar. The other sides take
            // the bar sizes; for example, a 48px navigation bar gives a bottom margin of 48.
            lp.setMargins(insets.left, /* top= */ 0, insets.right, insets.bottom)
            view.layoutParams = lp
        }
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        onPermissionResult(permissions)
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        when {
            // Fine location is checked first, so when both are granted the fine path wins.
            // {FINE=false, COARSE=true} shows the coarse sheet, and a missing key or an empty map
            // falls through to the denied sheet.
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> onFineLocationGranted()
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> showCoarseLocationFlow()
            else -> onLocationDenied()
        }
    }

    /**
     * Launches the link before finishing, so the target starts while this activity closes.
     */
    private fun navigateToRoute(route: String) {
        DeepLinkLauncher(context = this, deepLink = route).launch()
        navigateHome()
    }

    private fun trackEvent(screenView: ScreenView) = Analytics.trackScreenView(screenView)

    /**
     * Every screen view from this activity carries the simple class name "GetStartedActivity".
     */
    private fun trackScreen(screen: FirebaseScreen) = trackEvent(GetStartedScreenView(screen, GetStartedActivity::class.java.simpleName))
}
