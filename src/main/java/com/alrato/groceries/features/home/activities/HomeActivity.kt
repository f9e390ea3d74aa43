/*
 * Runs the home screen: it builds a TabNavigator over the nav host and view pager, draws the
 * Compose bottom bar and the CaldeTia floating button, and sends deep links, shortcuts, login
 * results and alert actions to tabs or other activities. Incoming intents are read into the
 * pending fields pendingRoute, pendingBookSlot and branchId, and onResume acts on them. In the
 * CaldeTia flow, launchCaldeTia asks the view model for a permission state. The state comes back
 * through observeLifecycleFlows into handlePermissionState, which launches the shop, shows a
 * dialog or redirects. Most outcomes also clear branchId. Every navigation call goes through
 * navigator, so setupHomeNavigation must run in onCreate before any of them, and onDestroy drops
 * it.
 */
package com.alrato.groceries.features.home.activities

import app.snackbar.helpers.FragmentDialogs
import app.snackbar.helpers.showAlertOnce
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import app.bookslot.selection.BookSlotSelection
import app.slot.ShoppingSlot
import app.navigation3.BookSlotNavigator as BookSlotActivityLauncher
import navigation.BrateNixNavigator
import bottomnavigationbar.BottomNavigationBar
import app.home.navigation.NavigationTab as NavigationItem
import androidx.compose.foundation.isSystemInDarkTheme
import bannertypes.BannerType
import screens.HomeActivityView
import error.handling.ErrorHandlerImpl
import com.alrato.groceries.features.productcatalogue.browse.groceries.viewmodel.BrowseFragmentContract
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.favourites.presentation.ui.fragment.FavouritesFragment
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.deeplinks.annotations.WebDeepLink
import com.alrato.groceries.shared.dialogs.actions.ActiveShopAction
import com.alrato.groceries.shared.dialogs.actions.CheckoutInProgressAction
import com.alrato.groceries.shared.dialogs.actions.SpgAccountLockedAction
import com.alrato.groceries.shared.dialogs.actions.StartNewShopAction
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.ui.buttons.CaldeTiaFloatingActionButton
import com.alrato.groceries.shared.views.MotionEventHandler
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import app.formatting.LoadState
import app.formatting.ShortcutUsageReporter
import app.databinding.HomeBinding
import app.navigation4.XmlNavUris
import app.variants.Variant as ValtaViaEffect
import app.loading.FullscreenLoadingDialog
import app.loading.LoadingDialogManager
import exitdialog.ExitConfirmationDialog
import androidx.activity.enableEdgeToEdge
import app.android.clearClipboard
import app.android.getClipboardText
import app.android.hasAllPermissions
import app.android.hasPermission
import app.android.hideSystemBars
import app.android.isGpsEnabled
import app.navigation4.SettingsOpener
import app.android.showSystemBars
import app.android.setOrientation
import app.featuretoggle.FeatureToggleHelper
import app.trolley3.HomeActivityContract
import navigation.NavigationTab
import navigation.TabNavigator
import navigation.TabNavigatorFactory
import navigation.filterXmlNavUri
import javax.inject.Inject
import kotlinx.coroutines.launch
import loadingstate.LoadingAware
import app.solvevan.BaseServiceActivity.Companion.ActivityRequest
import navigation.NavigationDestination.NavigationAction
import app.navigation3.ValtaViaNavigator
import app.navigation3.ForceUpdateNavigator
import app.navigation3.LoginNavigator
import app.navigation3.RalteZoCardNavigator
import app.navigation3.MyAccountNavigator
import app.navigation3.CaldeTiaHoldingNavigator
import app.navigation3.CaldeTiaLauncher
import app.navigation3.SearchNavigator
import app.permissions2.AppPermission
import app.browse.Reloadable
import favourites.FavouritesFragmentContract
import app.screens.ScreenHost
import search.view.SearchViewContract
import app.snackbar.messages.SnackbarAction
import app.snackbar.messages.SnackbarContent
import app.bindingadapters.showSnackbar
import app.datetime.toLowerCaseUk as lowercaseUk
import theme.AppTheme
import bookslot2.ScreenTracker
import app.extensions2.isAtLeastTiramisu
import app.extensions2.isShortcut
import app.extensions2.navigateToAction
import app.extensions2.navigateWithSelectedTab
import home.HomeActivityViewModel
import base.LoyaltyHubFragmentContract

@AppDeepLink
@WebDeepLink
class HomeActivity :
    BaseHomeActivity<HomeBinding>(),
    ScreenHost,
    Reloadable,
    HomeActivityContract,
    SearchViewContract,
    LoadingAware,
    ScreenTracker,
    Toolbar.OnMenuItemClickListener,
    LoyaltyHubFragmentContract.ActivityView,
    FavouritesFragmentContract.ActivityView,
    HomeActivityView,
    CaldeTiaPermissionListener,
    BrowseFragmentContract.ActivityView {

    /**
     * Decides in refreshFavouritesIfSelected which fragment manager holds the favourites screen,
     * and is handed to ErrorHandlerImpl for the SSL error dialog.
     */
    @Inject
    lateinit var featureToggleHelper: FeatureToggleHelper
    /**
     * Created in setupHomeNavigation and cleared and nulled in onDestroy. Code reads it through
     * navigator, which asserts it is non-null.
     */
    private var tabNavigator: TabNavigator? = null
    /**
     * Tab title taken from an intent. handlePendingRoute consumes it once, in onResume or after a
     * login redirect.
     */
    private var pendingRoute: String? = null
    /**
     * Slot from a book-slot deep link or login result. handlePendingBookSlot clears it only when
     * it actually opens book slot, so a collection slot with isBrateNixSet false stays pending for
     * the next onResume.
     */
    private var pendingBookSlot: ShoppingSlot? = null
    /**
     * Non-null means a CaldeTia launch is pending. It is set from intent extras or the clipboard,
     * and cleared as each permission outcome or dialog choice ends the flow. While it is set,
     * resumePendingCaldeTia retries on every onResume.
     */
    private var branchId: BranchId? = null
    /**
     * Holds the bottom system-bar inset that the container's insets listener records.
     * getAvailableHeight subtracts it.
     */
    private var topInset: Int = 0
    /**
     * Toggled by onHomeInteractionStarted and onHomeInteractionEnded, and read only by
     * canShowDialog.
     */
    private var isHomeInteracting: Boolean = false
    /**
     * Reset to false in onStop.
     */
    override var isLoading: Boolean = false
    /**
     * Typed as the contract but created as HomeActivityViewModel through the viewModels delegate,
     * so the same instance outlives configuration changes.
     */
    private val homeActivityViewModel: HomeActivityViewModelContract by viewModels<HomeActivityViewModel>()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The grant result goes to onNotificationPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            onNotificationPermissionResult(isGranted)
        }

    /**
     * Stays true until the first window focus, which reads the clipboard once. It is saved in
     * onSaveInstanceState and restored in onCreate, so a recreated activity does not read the
     * clipboard again.
     */
    private var checkDeepLink: Boolean = true

    /**
     * Looked up on every access. The fragment in home_nav_host_container must be a
     * NavHostFragment, or the cast throws.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.home_nav_host_container) as NavHostFragment

    private val navController: NavController
        get() = navHostFragment.navController

    /**
     * Throws if read before setupHomeNavigation has run or after onDestroy.
     */
    private val navigator: TabNavigator
        get() = tabNavigator!!

    /**
     * Called once from onWindowFocusChanged, because Android from version 10 only lets the focused
     * app read the clipboard.
     */
    private fun loadCaldeTiaBranch() {
        lifecycleScope.launch {
            // A null branch id ends the coroutine, leaving branchId unchanged. The lambda hands the
            // view model the clipboard text when it needs it.
            val branchId = homeActivityViewModel.parseBranchFromClipboard {
                getClipboardText()
            } ?: return@launch
            this@HomeActivity.branchId = branchId
            // With branchId now set, this switches to the home tab, shows the loading dialog and
            // starts launchCaldeTia.
            resumePendingCaldeTia()
            // Cleared only after a branch was parsed, so a later read does not find the same
            // branch and start the flow again.
            clearClipboard()
        }
    }

    private fun showFineLocationSnackbar() {
        // doOnLayout runs the block at once if the bar is already laid out, otherwise after its
        // next layout. This is needed because getAvailableHeight reads the bar's height for the
        // snackbar margin.
        binding.homeNavigation.doOnLayout {
            showSnackbar(
                SnackbarContent.SnackbarContentDefault(
                    parentView = binding.homeNavigation,
                    title = StringContent.Resources(R.string.home_snackbar_fine_location_not_granted_title),
                    action =
                    SnackbarAction(
                        label = StringContent.Resources(R.string.home_snackbar_fine_location_not_granted_action),
                        action = {
                            SettingsOpener(this@HomeActivity).openAppSettings()
                        },
                    ),
                    marginBottom = getAvailableHeight(),
                ),
            )
        }
    }

    private fun clearCaldeTiaBranchId() {
        branchId = null
    }

    /**
     * Its single Ok action reaches onAlertAction, which clears branchId.
     */
    private fun showPendingRescanDialog() {
        supportFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.spg_complete_shop_pending_rescan_dialog_title),
                message = StringContent.Resources(R.string.spg_complete_shop_pending_rescan_dialog_message),
                actions = listOf(ActiveShopAction.Ok),
            ),
            "scan_pay_go_pending_rescan",
        )
    }

    private fun dismissLoadingDialog() {
        LoadingDialogManager.dismiss(supportFragmentManager)
    }

    /**
     * Returns early while a dialog with the same tag is showing, so repeated calls from onResume
     * do not stack dialogs. The tag is the enum name, and the request code is 200.
     */
    private fun showFetchingCustomerInformationDialog() {
        val requestCode = RequestCode.FETCHING_CUSTOMER_INFORMATION_LOADING_DIALOG_REQUEST_CODE
        if (FragmentDialogs.isShowingByTag(supportFragmentManager, requestCode.toString())) {
            return
        }
        val dialog = FullscreenLoadingDialog()
        dialog.setRequestCode(requestCode())
        dialog.show(supportFragmentManager, requestCode.toString())
    }

    // Pops up to the shopping type screen when it is on the back stack, else to the branch suggestions screen.
    private fun resolvePopUpToDestinationId(): Int {
        // getBackStackEntry throws when no entry for that id is on the back stack, and runCatching
        // turns that failure into the branch suggestions default.
        return runCatching {
            navController.getBackStackEntry(R.id.shopping_type_fragment)
            R.id.shopping_type_fragment
        }.getOrDefault(R.id.branch_suggestions_fragment)
    }

    /**
     * The message carries the branch name from the restore status. Each choice comes back in
     * onAlertAction: LoadActiveShop resumes the shop, StartNewShop carries the restore status and
     * shop id on to handleStartNewShopAction, and Cancel clears branchId.
     */
    private fun showActiveShopDialog(activeShopPermissionState: EnterCaldeTiaPermissionState.Granted.ActiveShop) {
        supportFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.scan_pay_go_active_shop_dialog_title),
                message = StringContent.Resources(
                    R.string.scan_pay_go_active_shop_dialog_message,
                    listOf(
                        activeShopPermissionState.restoreStatus.branchName,
                    ),
                ),
                actions =
                listOf(
                    ActiveShopAction.LoadActiveShop(activeShopPermissionState),
                    ActiveShopAction.StartNewShop(
                        restoreStatus = activeShopPermissionState.restoreStatus,
                        shopId = activeShopPermissionState.shopId,
                    ),
                    ActiveShopAction.Cancel,
                ),
            ),
            "scan_pay_go_active_shop",
        )
    }

    /**
     * Confirming launches CaldeTia with shouldClearPreviousShop set, and cancelling clears
     * branchId. Both outcomes go through onAlertAction.
     */
    private fun showStartNewShopDialog(restoreStatus: RestoreStatus.Onboarding) {
        supportFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.scan_pay_go_start_new_shop_confirmation_dialog_title),
                message = StringContent.Resources(R.string.scan_pay_go_start_new_shop_confirmation_dialog_message),
                actions =
                listOf(
                    StartNewShopAction.StartNewShopConfirmation(
                        restoreStatus = restoreStatus,
                    ),
                    StartNewShopAction.Cancel,
                ),
            ),
            "scan_pay_go_start_new_shop",
        )
    }

    /**
     * Takes the loading flag from bookedSlotViewModel. onLoadingVisibilityChanged dims the body
     * only when the current tab is a secondary one.
     */
    private fun updateLoadingState() {
        onLoadingVisibilityChanged(isLoadingPending())
    }

    /**
     * For example, a 180 px bottom bar with a 48 px inset gives a 132 px bottom margin for the
     * snackbars.
     */
    private fun getAvailableHeight(): Int {
        val containerHeight = binding.homeNavigation.height
        return containerHeight - topInset
    }

    /**
     * Only reports to the view model while isStateVisible is true. notifyBrowseOpened below
     * follows the same rule.
     */
    private fun notifyBookSlotOpened() {
        if (isStateVisible()) {
            homeActivityViewModel.onBookSlotOpened()
        }
    }

    private fun notifyBrowseOpened() {
        if (isStateVisible()) {
            homeActivityViewModel.onBrowseOpened()
        }
    }

    private fun handlePendingBookSlot() {
        val bookSlot = pendingBookSlot
        // Any slot that is not a collection slot passes, because the safe cast gives null and null
        // != false. A collection slot passes unless isBrateNixSet is false, in which case it stays
        // pending.
        if (bookSlot != null && (bookSlot as? ShoppingSlot.CollectionSlot)?.isBrateNixSet != false) {
            notifyBookSlotOpened()
            goToBookSlot(bookSlot)
            pendingBookSlot = null
        }
    }

    /**
     * Shortcuts open only for a logged-in user. The uri comes from the new intent's data.
     */
    private fun handleShortcutIntent(intent: Intent) {
        if (homeActivityViewModel.isLoggedIn() && intent.isShortcut()) {
            navigator.openUri(intent.data)
        }
    }

    /**
     * The loading dialog is dismissed before any effect is handled. SignedOut sends the user to
     * login with redirect "delivery_pass", and onActivityResult answers that redirect by calling
     * checkValtaViaStatus again.
     */
    private fun handleValtaViaEffect(valtaViaEffect: ValtaViaEffect) {
        dismissLoadingDialog()
        when (valtaViaEffect) {
            is ValtaViaEffect.Available -> {
                ValtaViaNavigator(this).open()
            }

            is ValtaViaEffect.Active -> {
                MyAccountNavigator(this).navigate()
            }

            is ValtaViaEffect.Loading -> {
                accept(LoadState.LOADING)
            }

            is ValtaViaEffect.SignedOut -> {
                LoginNavigator(
                    activity = this,
                    redirectToOnActivityResult = "delivery_pass",
                    requestCode = ActivityRequest.LOGIN_REQUEST_CODE(),
                    isOAuthEnabled = homeActivityViewModel.isNewLoginEnabled,
                ).navigate()
            }

            is ValtaViaEffect.Unavailable -> {
                accept(LoadState.GENERIC_ERROR)
            }
        }
    }

    /**
     * Every denial clears branchId except LoggedOut. That one keeps it, so that after login
     * onResume can retry through resumePendingCaldeTia and onActivityResult does not launch a
     * second time.
     */
    private fun handleDeniedPermission(permission: EnterCaldeTiaPermissionState.Denied) {
        when (permission) {
            is EnterCaldeTiaPermissionState.Denied.NoMembership -> {
                // The branch is cleared before the card screen opens, so when request code 157
                // returns OK, onActivityResult finds branchId null and launches CaldeTia again.
                clearCaldeTiaBranchId()
                // Request code 157 is the value matched in onActivityResult.
                RalteZoCardNavigator(
                    activity = this,
                    sourceScreen = FirebaseScreen.Home,
                    flow = RalteZoCardFlow.RalteZoCaldeTia,
                    requestCode = 157,
                ).launchCard()
            }

            is EnterCaldeTiaPermissionState.Denied.AccountLocked -> {
                showAccountLockedDialog()
                clearCaldeTiaBranchId()
            }

            is EnterCaldeTiaPermissionState.Denied.ForceUpdate -> {
                ForceUpdateNavigator(this, true).navigate()
                clearCaldeTiaBranchId()
            }

            is EnterCaldeTiaPermissionState.Denied.LoggedOut -> {
                LoginNavigator(
                    activity = this,
                    redirectToOnActivityResult = "scan_pay_go",
                    isCaldeTiaFlow = true,
                    requestCode = ActivityRequest.LOGIN_REQUEST_CODE(),
                    isOAuthEnabled = homeActivityViewModel.isNewLoginEnabled,
                ).navigate()
            }

            is EnterCaldeTiaPermissionState.Denied.TalveRa -> {
                CaldeTiaHoldingNavigator(this).navigate()
                clearCaldeTiaBranchId()
            }

            is EnterCaldeTiaPermissionState.Denied.Unknown -> {
                accept(LoadState.GENERIC_ERROR)
                clearCaldeTiaBranchId()
            }

            is EnterCaldeTiaPermissionState.Denied.NetworkError -> {
                accept(LoadState.NETWORK_ERROR)
                clearCaldeTiaBranchId()
            }
        }
    }

    /**
     * Onboarding launches with the deep-link branch and then clears it. ActiveShop keeps branchId
     * until the user picks an option in the active shop dialog.
     */
    private fun handleGrantedPermission(grantedPermissionState: EnterCaldeTiaPermissionState.Granted) {
        when (grantedPermissionState) {
            is EnterCaldeTiaPermissionState.Granted.Onboarding -> {
                // branchId is read here, before clearCaldeTiaBranchId on the next step nulls it.
                CaldeTiaLauncher(
                    activity = this,
                    restoreStatus = grantedPermissionState.restoreStatus,
                    branchIdFromDeepLink = branchId?.value,
                    enterAnimation = R.anim.slide_in_all_the_way_up,
                    exitAnimation = R.anim.no_change,
                ).start()
                clearCaldeTiaBranchId()
            }

            is EnterCaldeTiaPermissionState.Granted.ActiveShop -> {
                showActiveShopDialog(grantedPermissionState)
            }
        }
    }

    /**
     * Does nothing unless CaldeTia is enabled. Otherwise it shows a snackbar either way: a
     * confirmation when fine location is granted, or a prompt with a settings action when it is
     * not.
     */
    private fun checkLocationPermission() {
        if (!homeActivityViewModel.isCaldeTiaEnabled()) {
            return
        }
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showFineLocationGrantedSnackbar()
        } else {
            showFineLocationSnackbar()
        }
    }

    /**
     * Takes the uri only for a logged-in user when filterXmlNavUri recognises it. It then clears
     * the intent's data, so later reads of this intent no longer find the uri. Otherwise the data
     * is left in place and null is returned.
     */
    private fun extractDeepLinkUri(): Uri? {
        val url = intent?.data ?: return null
        val isXmlNavUri = url.filterXmlNavUri() != null
        return if (homeActivityViewModel.isLoggedIn() && isXmlNavUri) {
            intent.data = null
            url
        } else {
            null
        }
    }

    private fun handlePendingRoute() {
        // The field is cleared before navigating, so the route is acted on only once.
        this.pendingRoute?.let {
            pendingRoute = null
            navigateToRoute(route = it)
        }
    }

    /**
     * POST_NOTIFICATIONS is only a runtime permission from API 33, and the request is made only
     * when the intent asks for it.
     */
    private fun requestNotificationPermission() {
        val shouldRequestNotifications = intent.getBooleanExtra("request_notifications_permission", false)
        if (isAtLeastTiramisu() && shouldRequestNotifications) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The home tab is found by its title through navigateToRoute, so the title must match the
     * home_navigation_home string.
     */
    private fun resumePendingCaldeTia() {
        if (branchId != null) {
            val homeTabTitle = getString(R.string.home_navigation_home)
            navigateToRoute(homeTabTitle)
            showFetchingCustomerInformationDialog()
            launchCaldeTia()
        }
    }

    /**
     * The loading dialog is dismissed for every state, including null, which is otherwise ignored.
     */
    private fun handlePermissionState(permissionState: EnterCaldeTiaPermissionState?) {
        dismissLoadingDialog()
        when (permissionState) {
            is EnterCaldeTiaPermissionState.Denied -> {
                handleDeniedPermission(permissionState)
            }

            is EnterCaldeTiaPermissionState.Granted -> {
                handleGrantedPermission(permissionState)
            }

            else -> Unit
        }
    }

    /**
     * Loading is hidden first. An ongoing shop leads to the new-shop confirmation. Waiting for
     * payment and flagged for rescan first select the shop by id, then show an information dialog.
     * Any other status is ignored.
     */
    private fun handleStartNewShopAction(startNewShopAction: ActiveShopAction.StartNewShop) {
        homeActivityViewModel.hideLoading()
        when (val status = startNewShopAction.restoreStatus) {
            is RestoreStatus.ActiveShop -> {
                when (status) {
                    is RestoreStatus.ActiveShop.OngoingShop -> {
                        // The Onboarding status reuses the ongoing shop's branch of interest and
                        // location method. It is carried through the confirmation action to
                        // CaldeTiaLauncher.
                        showStartNewShopDialog(
                            restoreStatus = RestoreStatus.Onboarding(
                                branchOfInterest = status.branchOfInterest,
                                locationMethod = status.locationMethod,
                            ),
                        )
                    }

                    is RestoreStatus.ActiveShop.WaitingForPayment -> {
                        homeActivityViewModel.selectShop(startNewShopAction.shopId.value)
                        showCheckoutInProgressDialog()
                    }

                    is RestoreStatus.ActiveShop.FlaggedForRescan -> {
                        homeActivityViewModel.selectShop(startNewShopAction.shopId.value)
                        showPendingRescanDialog()
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * Read from the inherited bookedSlotViewModel.
     */
    private fun isLoadingPending(): Boolean = bookedSlotViewModel.isLoading

    private fun launchCaldeTia() {
        logger.logDebug(
            tag = screenName,
            message = "launch CaldeTia - deeplink information $branchId",
        )
        // The branch value may be null, as when launched from the floating button without a deep
        // link. The lambda lets the view model check location permission and GPS at the moment it
        // needs them, and the answer arrives through observeCaldeTiaPermissionState.
        homeActivityViewModel.handleCaldeTiaDeepLink(
            branchId?.value,
            { hasAllPermissions(AppPermission.Location) && isGpsEnabled() },
        )
    }

    private fun navigateToRoute(route: String) {
        // The route and the tab names are compared lowercased with the UK locale. Unknown routes are ignored.
        when (route.lowercaseUk()) {
            // For example, readIntentExtras sets pendingRoute to the home_navigation_browse string
            // for a browse link, which matches the browse line below and calls goBrowse.
            getString(R.string.home_navigation_home).lowercaseUk() -> navigateToHomeRoute(emptyList())
            getString(R.string.home_navigation_browse).lowercaseUk() -> goBrowse()
            getString(R.string.home_navigation_search).lowercaseUk() -> navigateToSearch()
            getString(R.string.home_navigation_trolley).lowercaseUk() -> goTrolley()
            getString(R.string.home_navigation_favourites).lowercaseUk() -> navigateToFavourites()
            getString(R.string.home_navigation_account).lowercaseUk() -> navigateToAccount()
            getString(R.string.home_navigation_loyalty_hub_deep_link).lowercaseUk() -> navigateToLoyaltyHub()
            // This route launches directly, without resumePendingCaldeTia's tab switch or loading
            // dialog.
            getString(R.string.home_navigation_spg_deeplink).lowercaseUk() -> launchCaldeTia()
            else -> {}
        }
    }

    private fun onNavigationItemSelected(navigationItem: NavigationItem) {
        // The selected item does its own navigation using the navigator and this activity.
        navigationItem.onTabClick(navigator, this)
    }

    private fun navigateToFavourites() {
        navigator.goToFavourites(true)
    }

    private fun navigateToHome() {
        navigator.goToHome(true)
    }

    private fun navigateToLoyaltyHub() {
        navigator.goToLoyaltyHub(true)
    }

    /**
     * A logged-in user gets the in-graph my-account deep link. Otherwise MyAccountNavigator opens
     * its own screen.
     */
    private fun navigateToAccount() {
        if (homeActivityViewModel.isLoggedIn()) {
            navigator.openDeepLink(XmlNavUris().myAccount())
        } else {
            MyAccountNavigator(this).navigate()
        }
    }

    /**
     * TabNavigatorFactory calls this to refresh the UI. setupWindowInsets is called again because
     * its listener removes itself after one pass, and requestApplyInsets then makes that listener
     * run.
     */
    private fun refreshNavigationUi() {
        updateLoadingState()
        setupWindowInsets()
        binding.scanPayGoButton.isVisible = isCaldeTiaButtonVisible()
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Called on each tab change. It does the same refresh as refreshNavigationUi, plus refreshing
     * favourites and telling the view model the new destination id.
     */
    private fun onTabChanged(navId: Int) {
        updateLoadingState()
        setupWindowInsets()
        binding.scanPayGoButton.isVisible = isCaldeTiaButtonVisible()
        refreshFavouritesIfSelected()
        homeActivityViewModel.navigateToScreen(navId)
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Acts only when the favourites tab is current. The bottom-navigation toggle decides whether
     * the fragment lives in a nav host or directly in the activity.
     */
    private fun refreshFavouritesIfSelected() {
        if (!navigator.isOnFavourites()) {
            return
        }
        if (featureToggleHelper.isBottomNavigationEnabled) {
            refreshFavouritesInNavHost()
        } else {
            refreshFavouritesFragment()
        }
    }

    private fun refreshFavouritesInNavHost() {
        // Takes the first visible NavHostFragment. If there is none, nothing is refreshed.
        val navHost = supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>()
            .firstOrNull { it.isVisible }
        // Registered recursively (true). The callback removes itself on the first
        // FavouritesFragment resume, so refreshData runs once, when the fragment is actually
        // resumed.
        navHost?.childFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    if (fragment is FavouritesFragment) {
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        fragment.refreshData()
                    }
                }
            },
            true,
        )
    }

    /**
     * Refreshes the first FavouritesFragment held directly by the activity's fragment manager, if
     * any.
     */
    private fun refreshFavouritesFragment() {
        supportFragmentManager.fragments
            .filterIsInstance<FavouritesFragment>()
            .firstOrNull()
            ?.refreshData()
    }

    private fun setupWindowInsets() {
        enableEdgeToEdge()
        // Pads the container by the bottom inset once, then hands on the insets without it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
            // After this removal, later inset changes are ignored until setupWindowInsets runs
            // again.
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
            // topInset receives the bottom system-bar inset. getAvailableHeight subtracts it from
            // the bar height.
            topInset = insets.bottom
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(insets.left, insets.top, insets.right, 0))
                .build()
        }
    }

    private fun setupBackPressHandler() {
        // The callback is tied to this activity's lifecycle. When the navigator has nothing left
        // to pop, the exit confirmation dialog is shown instead of closing.
        onBackPressedDispatcher.addCallback(this) {
            if (!navigator.handleBackPress()) {
                ExitConfirmationDialog(this@HomeActivity).show()
            }
        }
    }

    private fun setupBottomNavigationBar() {
        binding.homeNavigation.setContent {
            // collectAsState recomposes the bar on every navigation state the view model emits.
            val navigationState by homeActivityViewModel.observeNavigationEvents().collectAsState()
            AppTheme {
                BottomNavigationBar(
                    items = navigationState.items,
                    darkTheme = isSystemInDarkTheme(),
                    selectedItemId = navigationState.currentId,
                    onItemClick = { (it as? NavigationItem)?.let(::onNavigationItemSelected) },
                )
            }
        }
    }

    private fun setupHomeNavigation() {
        // Captures the login state at creation and receives both the nav host container and the
        // view pager. refreshNavigationUi and onTabChanged are passed as its callbacks.
        tabNavigator = TabNavigatorFactory(
            homeActivityViewModel.isLoggedIn(),
            binding.homeNavHostContainer,
            binding.homeViewPager,
            logger,
            this,
            navHostFragment,
            ::refreshNavigationUi,
            ::onTabChanged,
        ).create()
    }

    private fun setupCaldeTiaEntryPoint() {
        binding.scanPayGoButton.setContent {
            AppTheme {
                // A click launches CaldeTia with whatever branchId is set at that moment, which
                // may be null.
                CaldeTiaFloatingActionButton(
                    onClick = { launchCaldeTia() },
                    buttonState = homeActivityViewModel.observeDialogEvents().value.buttonState,
                )
            }
        }
    }

    /**
     * The button shows only on the home tab. It is refreshed on every tab change.
     */
    private fun isCaldeTiaButtonVisible(): Boolean = navigator.isOnHomeTab()

    private fun hasRedirectResult(resultCode: Int, data: Intent?): Boolean {
        // A login result counts as a redirect only when it is RESULT_OK and carries the
        // redirect_to_on_result extra.
        return resultCode == RESULT_OK && data?.getStringExtra("redirect_to_on_result") != null
    }

    private fun showAccountLockedDialog() {
        supportFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.account_locked_title),
                message = StringContent.Resources(R.string.scan_pay_go_account_locked_message),
                actions =
                listOf(
                    SpgAccountLockedAction,
                ),
            ),
            "scan_pay_go_account_locked",
        )
    }

    private fun showCheckoutInProgressDialog() {
        supportFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.scan_pay_go_checkout_in_progress_dialog_title),
                message = StringContent.Resources(R.string.scan_pay_go_checkout_in_progress_dialog_message),
                actions =
                listOf(
                    CheckoutInProgressAction.DismissDialog,
                ),
            ),
            "scan_pay_go_checkout_in_progress",
        )
    }

    private fun showFineLocationGrantedSnackbar() {
        showMessageSnackbar(getString(R.string.home_snackbar_fine_location_granted_title))
    }

    /**
     * Like showFineLocationSnackbar, it waits for the bar's layout and sits above it, but has no
     * action.
     */
    fun showMessageSnackbar(message: String) {
        binding.homeNavigation.doOnLayout {
            showSnackbar(
                SnackbarContent.SnackbarContentDefault(
                    parentView = binding.homeNavigation,
                    title = StringContent.Text(message),
                    marginBottom = getAvailableHeight(),
                ),
            )
        }
    }

    override fun onAlertAction(action: AlertAction, tag: String?) {
        // super runs first. The branches then handle the choices from the CaldeTia alert sheets
        // shown above.
        super.onAlertAction(action, tag)
        when (action) {
            is ActiveShopAction.LoadActiveShop -> {
                // A blocked branch goes to the holding screen instead of resuming the shop. Both
                // paths then clear branchId.
                if (action.activeShopPermissionState.isBlockedBranch) {
                    CaldeTiaHoldingNavigator(this).navigate()
                } else {
                    CaldeTiaLauncher(
                        activity = this,
                        restoreStatus = action.activeShopPermissionState.restoreStatus,
                    ).start()
                }
                clearCaldeTiaBranchId()
            }

            is ActiveShopAction.StartNewShop -> {
                handleStartNewShopAction(startNewShopAction = action)
            }

            is StartNewShopAction.StartNewShopConfirmation -> {
                // shouldClearPreviousShop makes the launch replace the restored shop. branchId is
                // read here, before it is cleared.
                CaldeTiaLauncher(
                    activity = this,
                    restoreStatus = action.restoreStatus,
                    shouldClearPreviousShop = true,
                    branchIdFromDeepLink = branchId?.value,
                ).start()
                clearCaldeTiaBranchId()
            }

            is ActiveShopAction.Cancel,
            is ActiveShopAction.Ok,
            is StartNewShopAction.Cancel,
            -> {
                clearCaldeTiaBranchId()
            }

            else -> Unit
        }
    }

    override fun goBack() {
        // Unlike system back, a false result here shows no exit dialog.
        navigator.handleBackPress()
    }

    override fun reportSearchShortcutUsed() {
        ShortcutUsageReporter(this, logger).reportShortcutUsed(R.string.search_shortcut_id)
    }

    override fun onLoadingVisibilityChanged(show: Boolean) {
        // For example, loading on the home tab passes false, so the body is not dimmed.
        updateCheckoutState(isLoadingInProgress = show && navigator.isOnSecondaryTab())
    }

    fun navigateToBookSlotCollection(params: BookSlotSelection.CollectionSelection) {
        // The launcher's intent extras are reused as navigation arguments.
        val args = BookSlotActivityLauncher(this, params).createIntent().extras
        // Without a current destination, the call returns without navigating. The two book-slot
        // navigations below share this rule.
        val destinationId = navController.currentDestination?.id ?: return
        navController.navigateWithSelectedTab(
            destinationId,
            R.id.navigate_to_book_slot_collection_screen,
            args,
            NavOptions.Builder()
                .setPopUpTo(resolvePopUpToDestinationId(), true)
                .build(),
        )
    }

    override fun trackScreen(sourceScreen: FirebaseScreen) {
        // The slot dialog's events come back through handleViewModelEvent.
        bookedSlotViewModel.showSlotDialog(sourceScreen) { event ->
            handleViewModelEvent(event)
        }
    }

    fun navigateToBookSlotDelivery(params: BookSlotSelection.DeliverySelection) {
        val args = BookSlotActivityLauncher(this, params).createIntent().extras
        val destinationId = navController.currentDestination?.id ?: return
        navController.navigateToAction(
            NavigationAction(destinationId, R.id.navigate_to_book_slot_delivery_screen),
            args,
        )
    }

    override fun isNoDeepLinkPending(): Boolean {
        // True exactly when no CaldeTia branch is waiting to be launched.
        return branchId == null
    }

    override fun getComposeContainer(): ComposeView {
        return binding.amendOrderWidget
    }

    fun navigateToBookSlotBrateNix(
        canChangeOrderType: Boolean,
        isChangingStore: Boolean,
        navigationInfo: ShoppingSlot.CollectionSlot?,
    ) {
        // The BrateNix navigator's intent extras become the arguments for the collection shopping
        // type screen.
        val args = BrateNixNavigator(
            this,
            canChangeOrderType,
            isChangingStore,
            navigationInfo = navigationInfo,
        ).createIntent().extras
        val destinationId = navController.currentDestination?.id ?: return
        navController.navigateToAction(
            NavigationAction(destinationId, R.id.navigate_to_book_slot_collection_shopping_type_screen),
            args,
        )
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigator.openDeepLink(deepLink)
    }

    override fun goBrowse() {
        navigator.goToBrowse(true)
        // The view model hears about it only while the screen is visible.
        notifyBrowseOpened()
    }

    override fun onLoggedOutState(showLoginScreen: Boolean) {
        // Steps back once only when the user is still logged in.
        if (homeActivityViewModel.isLoggedIn()) {
            navigator.handleBackPress()
        }
    }

    fun navigateToSearch() {
        // openOrderDetails is what opens the search screen.
        openOrderDetails()
    }

    override fun dismissDialog() {
        // dismissDialog and openSettings undo each other's system-bar change and orientation
        // setting.
        showSystemBars()
        setOrientation(1)
    }

    /**
     * Each value overwrites its pending field only when present, so an intent without it leaves
     * earlier pending values in place.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        val intent = intent
        val route = homeActivityViewModel.getRoute(intent)
        if (route != null) {
            pendingRoute = route
        }
        // This check runs after getRoute, so an intent that is both a route and a browse link ends
        // on browse.
        if (homeActivityViewModel.isGroceriesBrowseLink(intent)) {
            pendingRoute = getString(R.string.home_navigation_browse)
        }
        val bookSlot = homeActivityViewModel.parseBookSlotDeepLink(intent)
        if (bookSlot != null) {
            pendingBookSlot = bookSlot
        }
        val deepLinkBranchId = homeActivityViewModel.getBranchId(intent)
        if (deepLinkBranchId != null) {
            branchId = BranchId(deepLinkBranchId)
        }
        if (intent.getBooleanExtra("start_delivery_pass", false)) {
            // The answer arrives through observeShops and handleValtaViaEffect.
            homeActivityViewModel.checkValtaViaStatus()
        }
    }

    override fun updateCheckoutState(isLoadingInProgress: Boolean) {
        super.updateCheckoutState(isLoadingInProgress)
        // The body's visibility is animated using the same flag passed to super.
        animateViewGroupVisibility(binding.homeBody, isLoadingInProgress)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The first fragment that is a MotionEventHandler sees each touch before normal dispatch.
        // Its result is discarded, so it cannot consume the event.
        supportFragmentManager.fragments
            .filterIsInstance<MotionEventHandler>()
            .firstOrNull()
            ?.onTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun navigate(
        currentScreenId: Int,
        navigateToId: Int,
        changeTabTo: NavigationTab?,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        // Passes every argument through to the tab navigator unchanged.
        navigator.navigate(currentScreenId, navigateToId, changeTabTo, args, navOptions, navigatorExtras)
    }

    fun navigateToHomeRoute(ignoreList: List<String>) {
        // Always goes to the home tab. The list is not read.
        navigateToHome()
    }

    override fun showForcedLoggedOutWarning(showLoginScreen: Boolean, logoutMessage: String, reason: LogoutReason) {
        super.showForcedLoggedOutWarning(showLoginScreen, logoutMessage, reason)
        // The navigator is reset after the base class has shown the warning.
        navigator.onReset()
    }

    override fun openOrderDetails() {
        if (homeActivityViewModel.isLoggedIn()) {
            // A logged-in user gets in-graph search from the current destination. Otherwise a
            // separate search screen opens with an empty list.
            navController.currentDestination?.let {
                navigator.navigate(it.id, R.id.navigate_to_search_screen)
            }
            return
        }
        SearchNavigator(this, emptyList(), null).launchSearch()
    }

    override fun canShowDialog(): Boolean {
        // Dialogs are allowed only while the screen is visible, the home header is not moving and
        // no loading dialog is up.
        return isStateVisible() && !isHomeInteracting && !LoadingDialogManager.isShowing(supportFragmentManager)
    }

    override fun observeLifecycleFlows() {
        // Each collector starts when the activity reaches STARTED and is cancelled when it drops
        // below, so permission states and shop effects are handled only while started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeActivityViewModel.observeCaldeTiaPermissionState().collect { state ->
                    handlePermissionState(state)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeActivityViewModel.observeShops().collect { effect ->
                    handleValtaViaEffect(effect)
                }
            }
        }
    }

    override fun goTrolley() {
        navigator.goToTrolley(true)
    }

    override fun refresh() {
        // A null slot is passed to goToBookSlot when there is no slot to restore.
        goToBookSlot(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ActivityRequest.LOGIN_REQUEST_CODE() -> {
                if (hasRedirectResult(resultCode, data)) {
                    val redirect = data?.getStringExtra("redirect_to_on_result")
                    // If branchId is still set, onResume retries through resumePendingCaldeTia.
                    // Launching here as well would start the flow twice.
                    if (redirect == "scan_pay_go" && branchId == null) {
                        lifecycleScope.launchWhenResumed {
                            launchCaldeTia()
                        }
                    } else if (redirect == "book_slot") {
                        // The typed getSerializableExtra overload exists from API 33. Older
                        // versions use the untyped call with a safe cast.
                        val bookSlot = if (Build.VERSION.SDK_INT >= 33) {
                            data?.getSerializableExtra("book_slot_data", ShoppingSlot::class.java)
                        } else {
                            data?.getSerializableExtra("book_slot_data") as? ShoppingSlot
                        }
                        // A login without slot data falls back to refresh.
                        if (bookSlot == null) {
                            refresh()
                        } else {
                            this.pendingBookSlot = bookSlot
                            handlePendingBookSlot()
                        }
                    } else if (redirect == "delivery_pass") {
                        homeActivityViewModel.checkValtaViaStatus()
                    } else {
                        // For any other redirect, the current intent is read again and its route
                        // is opened straight away.
                        readIntentExtras()
                        handlePendingRoute()
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // Cancelling login drops the pending branch, so onResume does not retry and
                    // fall back into the LoggedOut denial.
                    clearCaldeTiaBranchId()
                }
            }

            // Result of the card screen opened for NoMembership. That path already cleared
            // branchId, so an OK result normally relaunches CaldeTia without a branch once
            // resumed.
            157 -> {
                if (resultCode == RESULT_OK && branchId == null) {
                    // launchWhenResumed holds the launch until the activity is resumed again.
                    lifecycleScope.launchWhenResumed {
                        launchCaldeTia()
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With force set to false, the style fills in only attributes the theme does not already
        // define. It is applied before super.onCreate.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)

        // Restores the flag so a recreated activity does not read the clipboard a second time.
        if (savedInstanceState != null) {
            this.checkDeepLink = savedInstanceState.getBoolean("scan_pay_go_check_deep_link")
        }
        // The deep link is taken before the navigator exists, and it is opened only at the end,
        // after registerPageCallback.
        val uri = extractDeepLinkUri()
        // Must come before the bottom bar, back handler and inset setup, all of which use
        // navigator.
        setupHomeNavigation()
        setupBottomNavigationBar()
        setupBackPressHandler()
        setupCaldeTiaEntryPoint()
        setupWindowInsets()
        setContentView(binding.root)
        observeLifecycleFlows()
        requestNotificationPermission()
        checkLocationPermission()

        navigator.registerPageCallback()
        if (uri != null) {
            navigator.openUri(uri)
        }
    }

    override fun onDestroy() {
        // The navigator is cleared and nulled before super.onDestroy, and any later read of
        // navigator throws.
        tabNavigator?.clear()
        tabNavigator = null
        super.onDestroy()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the trolley item is handled, and every other item returns false.
        when (item.itemId) {
            R.id.trolley_menu_item -> {
                navigator.goToTrolley(true)
                return true
            }
        }
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new one. readIntentExtras then fills the
        // pending fields, which the following onResume acts on.
        setIntent(intent)
        readIntentExtras()
        handleShortcutIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Order on resume: pending route, pending book slot, pending CaldeTia branch, then the
        // view model is told CaldeTia is closed.
        this.handlePendingRoute()
        this.handlePendingBookSlot()
        resumePendingCaldeTia()
        homeActivityViewModel.onCaldeTiaClosed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("scan_pay_go_check_deep_link", this.checkDeepLink)
    }

    override fun onStop() {
        super.onStop()
        isLoading = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && this.checkDeepLink) {
            // The flag is cleared before the clipboard is read, so only the first focus after
            // creation reads it.
            this.checkDeepLink = false
            loadCaldeTiaBranch()
        }
    }

    override fun openSettings() {
        hideSystemBars()
        setOrientation(-1)
    }

    override fun inflateBinding(): HomeBinding {
        return HomeBinding.inflate(layoutInflater)
    }

    /**
     * Logs the state and whether a loading dialog is showing. Deep-link and network errors share
     * the no-connection error, and SSL errors build a new ErrorHandlerImpl each time.
     */
    override fun accept(state: LoadState) {
        logger.logDebug(
            tag = screenName,
            message = "setScreenState($state)",
        )
        logger.logDebug(
            tag = screenName,
            message = "Is a dialog being shown: ${LoadingDialogManager.isShowing(supportFragmentManager)}",
        )
        when (state) {
            LoadState.DEEP_LINK_ERROR,
            LoadState.NETWORK_ERROR,
            -> showNoConnectionError()

            LoadState.GENERIC_ERROR -> showGenericError()

            LoadState.SSL_HANDSHAKE_ERROR -> ErrorHandlerImpl(networkChecker, featureToggleHelper).showSslErrorDialog(supportFragmentManager)

            else -> Unit
        }
    }

    override val screenName: String
        get() = "HomeActivity"

    override fun setStatusBarColor(statusBarColor: Int) {
        // The argument is a colour resource id, resolved with getColor.
        window.statusBarColor = getColor(statusBarColor)
    }

    override fun openBookSlot() {
        // goToBookSlot sends a signed-out user to login first.
        goToBookSlot()
    }

    override fun isStatusBarVisible(): Boolean =
        ViewCompat.getRootWindowInsets(binding.root)?.isVisible(WindowInsetsCompat.Type.statusBars()) ?: true

    // The tabs' trolley icons call reload to open the trolley tab.
    override fun reload() {
        goTrolley()
    }

    override fun navigateUp() {
        navController.navigateUp()
    }

    override fun showBanner(type: BannerType) {
        // NETWORK_ERROR is the only banner type handled, and it shows the no-connection error.
        when (type) {
            BannerType.NETWORK_ERROR -> accept(LoadState.NETWORK_ERROR)
        }
    }

    // While the home header moves, canShowDialog answers false so the home tab holds its dialogs back.
    override fun onHomeInteractionStarted() {
        isHomeInteracting = true
    }

    override fun onHomeInteractionEnded() {
        isHomeInteracting = false
    }

    override fun openCheckout(screen: FirebaseScreen) {
        // Only logs the screen view.
        logScreenView(screen)
    }

    override fun discardChanges(orderId: String) {
        // Forwards the order id to openOrderDetails.
        openOrderDetails(orderId)
    }

    // The search tab reports granted when it opens browse, and denied when tapped again on browse.
    override fun onPermissionGranted() {
        notifyBrowseOpened()
    }

    override fun onPermissionDenied() {
        navigateToSearch()
    }

    companion object

    /**
     * Maps each entry to a request code by offsetting its ordinal. Adding an entry before an
     * existing one shifts that entry's code.
     */
    private enum class RequestCode {
        FETCHING_CUSTOMER_INFORMATION_LOADING_DIALOG_REQUEST_CODE,
        ;

        /**
         * For example, the single entry has ordinal 0, so its code is 200.
         */
        operator fun invoke(): Int = ordinal + 200
    }
}
