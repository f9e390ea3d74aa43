/*
 * Builds the loyalty hub screen in Compose. HubRoute leaves the screen on error, sign-out or
 * missing membership, collects the view model's state and one-off navigation events, and turns
 * those events into a single bottom-sheet configuration held in local state. It keeps a current
 * FirebaseScreen so that sheet visibility, sheet dismissal, resume and errors each report the
 * right page hit. HubContent lays out a Scaffold whose top bar, body wrapper and scroll handling
 * depend on showPplTabs. A flag passed down from HubRoute asks it to scroll to the vouchers once,
 * after which it clears the flag through onToggleReset.
 */
package app.competitions.ui

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flags5.HomeAction
import app.flags5.HomeListener
import app.flags5.HomeNavigation
import app.flags5.RalteZoHubViewModel
import app.hub.HubViewState
import app.snackbar.AlratoSnackbarLayout
import app.snackbar.helpers.collectAsEffect
import app.snackbar.helpers.handlePermissionState
import app.vouchers.ui.VoucherFab
import app.vouchers.ui.VoucherSharedBottomSheetEvents as VoucherSharedBottomSheet
import app.voucher.ui.Event
import app.bottomsheet.BottomSheetConfig
import app.rewards.hub.RewardsHubView
import app.typography.AlratoTheme
import actionsheet.getOnAllowNotificationsSheetContent as AllowNotificationsSheetContents
import actionsheet.getOnExternalUrlClickBottomSheetContent as NavigateToWebsiteSheetContents
import hub.RalteZoHubViewState
import pellazo.AddressNavigator
import pellazo.LoyaltyHubNavigator
import permissions.PermissionHolder
import permissions.rememberPermissionHolder
import ui.shared.ErrorScreen
import ui.systembars.rememberSystemBarsStyler
import ui.systembars.setStatusBarColor
import dratevel.ui.components.UnlockedRewardsBottomSheet
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import kotlinx.coroutines.flow.Flow

/**
 * Gives the distance in pixels between the carousel position and the screen's vertical center; for
 * example, a position of 1500 with a center of 1000 gives 500, or 1000 with the tabs shown, and a
 * carousel above the center gives a negative value.
 */
private fun calculateDragOffset(carouselPosition: Float, centerYAxis: Float, showPplTabs: Boolean): Float {
    // The offset is doubled while the PPL tabs are shown
    val scrollDelta = carouselPosition - centerYAxis
    return if (showPplTabs) scrollDelta * 2f else scrollDelta
}

/**
 * Routes the permission handler's callbacks to HomeActions: the FAQs link shows the FAQs, "later"
 * asks again for the notification sheet, and any permission result hides it with showBottomSheet =
 * false.
 */
private fun PermissionHolder.showPermissionDialog(onAction: (HomeAction) -> Unit) {
    handlePermissionState(
        holder = this,
        onUserFaqsAction = { onAction(HomeAction.ShowFaqs) },
        onLater = { onAction(HomeAction.DisplayNotificationPermission(showBottomSheet = true)) },
        onPermissionResult = {
            onAction(HomeAction.DisplayNotificationPermission(showBottomSheet = false))
        },
    )
}

/**
 * Returns a sheet that is visible at once and skips the partially expanded state; closing it marks
 * the vouchers as seen, refreshes them and opens offers, and becoming visible reports the reward
 * status, which may be null.
 */
private fun createUnlockedRewardsSheet(status: ThresholdRewardStatus?, ralteZoHubViewModel: RalteZoHubViewModel, onViewVouchersClick: () -> Unit): BottomSheetConfig {
    return BottomSheetConfig(
        isVisible = true,
        skipPartiallyExpanded = true,
        onClose = {
            ralteZoHubViewModel.onSeeMyVouchersClicked()
            ralteZoHubViewModel.refreshVouchers()
            ralteZoHubViewModel.onAction(HomeAction.OpenOffers)
        },
        onVisible = { ralteZoHubViewModel.onThresholdRewardDetailsViewed(status) },
        content = { onDismiss ->
            UnlockedRewardsBottomSheet(
                ralteZoHubViewModel,
                onDismiss,
            ) {
                // The sheet is dismissed before onViewVouchersClick runs; in HubRoute that
                // callback sets the flag that makes HubContent scroll to the vouchers.
                onDismiss()
                onViewVouchersClick()
            }
        },
    )
}

/**
 * hasError only matters for the PPL tab; otherwise the result is LoyaltyHubWithVouchers whatever
 * the error flag.
 */
internal fun mapTabTypeToFirebaseScreen(isPplTab: Boolean, hasError: Boolean): FirebaseScreen {
    return if (isPplTab) {
        if (hasError) {
            FirebaseScreen.LoyaltyHubAlratoTabError
        } else {
            FirebaseScreen.LoyaltyHubAlratoTab
        }
    } else {
        FirebaseScreen.LoyaltyHubWithVouchers
    }
}

@Composable
fun rememberScreenCenterYAxis(): Float {
    val configuration = LocalConfiguration.current
    // Converts the configuration's height in dp to pixels with the current density; for example,
    // 800dp at density 2.5 gives 2000px and a center of 1000.
    val screenHeight = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }
    // Vertical center of the screen
    return screenHeight / 2f
}

// POST_NOTIFICATIONS only exists from API 33
@SuppressLint("InlinedApi")
@Suppress("ktlint")
@Composable
private fun rememberNotificationsPermissionState(onResult: (Boolean) -> Unit): PermissionHolder? {
    // Below API 33 this returns null, so callers use ?. and fall back to the in-app notification
    // sheet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return rememberPermissionHolder(android.Manifest.permission.POST_NOTIFICATIONS, onResult)
    }
    return null
}

@Composable
private fun HubFloatingActionButton(onClick: () -> Unit) {
    Box {
        VoucherFab(onClickListener = onClick)
    }
}

@Composable
internal fun FullscreenErrorContent(isNetworkError: Boolean, onRetry: () -> Unit, onBack: () -> Unit) {
    // Chooses the icon and message as a pair, so an offline icon always goes with the no-network
    // text.
    val (icon, message) = if (isNetworkError) {
        DrawableResources.ic_offline_small to StringIds.base_error_no_network_message
    } else {
        DrawableResources.ic_error_info to StringIds.base_error_generic_error_message
    }
    LaunchedEffect(Unit) { onBack() }
    ErrorScreen(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 40.dp, end = 40.dp, bottom = 32.dp),
        icon = icon,
        title = message,
        onRetryClick = onRetry,
    )
}

@Composable
fun HubRoute(hubViewState: HubViewState, hubNavigator: LoyaltyHubNavigator, externalNavigator: AddressNavigator, copyText: (String) -> Unit, trackPageHit: (FirebaseScreen) -> Unit, viewModel: RalteZoHubViewModel) {
    // Hub Events
    LaunchedEffect(hubViewState) {
        // The branches are checked in order, so an error wins over signed-out and no-membership,
        // and at most one navigation happens each time hubViewState changes.
        when {
            hubViewState.error != null -> {
                hubNavigator.showError(hubViewState.error.isNetworkError)
            }

            !hubViewState.isAuthenticated -> {
                hubNavigator.navigateToSignedOut()
            }

            !hubViewState.isMember -> {
                hubNavigator.navigateToNoMembership()
            }
        }
    }
    val systemBarsStyler = rememberSystemBarsStyler()
    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is applied again after each one.
    SideEffect {
        systemBarsStyler.setStatusBarColor(Color.Transparent, darkIcons = true)
    }
    // Only one sheet configuration exists at a time, and every event below replaces it.
    var sheetState by remember { mutableStateOf(BottomSheetConfig()) }
    // Set once from showPplTabs with no error; later changes come only from events and from the
    // sheet-gone callback, because remember has no key here.
    var currentScreen by remember {
        mutableStateOf(
            mapTabTypeToFirebaseScreen(
                isPplTab = hubViewState.showPplTabs,
                hasError = false,
            ),
        )
    }
    // Set to true by the unlocked-rewards sheet's view-vouchers button, passed down as
    // scrollToVouchers, and set back to false by onToggleReset.
    var toggle by remember { mutableStateOf(false) }
    val voucherVM = viewModel.uiState
    val hubState = voucherVM.collectAsStateWithLifecycle()
    val permissionHolder = rememberNotificationsPermissionState(
        onResult = { isGranted ->
            viewModel.onNotificationToggled(isGranted)
        },
    )
    // onVisible reports whichever screen the event set before the sheet was built. When the sheet
    // goes away, currentScreen is recomputed from the tab mode and the vouchers error flag and
    // reported again.
    VoucherSharedBottomSheet(
        bottomSheetContentState = sheetState,
        onBottomSheetUpdate = { sheetState = it },
        onVisible = { trackPageHit(currentScreen) },
        bottomSheetGoneBlock = {
            currentScreen = mapTabTypeToFirebaseScreen(
                isPplTab = hubViewState.showPplTabs,
                hasError = hubState.value.vouchersViewState.hasError,
            )
            trackPageHit(currentScreen)
        },
    )
    // Sends Continue on every resume, including the first.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onAction(HomeAction.Continue)
    }
    // Keyed on the flag, so Back is sent only when it becomes true, or on first composition if it
    // already is.
    LaunchedEffect(hubState.value.shouldCheckOnboarding) {
        if (hubState.value.shouldCheckOnboarding) {
            viewModel.onAction(HomeAction.Back)
        }
    }
    // Also runs on first composition. A pending onboarding type is recorded and navigated to; a
    // null type sends Home, which is handled below as the permission flow.
    LaunchedEffect(hubState.value.onboarding) {
        val type = hubState.value.onboarding
        type?.let {
            viewModel.onAction(HomeAction.OnboardUser(it))
            hubNavigator.navigateToOnboarding(type)
        } ?: run {
            viewModel.onAction(HomeAction.Home)
        }
    }
    viewModel.uiEvents.collectAsEffect { viewEffect ->
        when (viewEffect) {
            is HomeNavigation.UrlNavigation -> {
                // currentScreen is assigned before sheetState so that the sheet's onVisible
                // callback reports this sheet's screen.
                currentScreen = if (viewEffect is HomeNavigation.ShowFaqsBottomSheet) {
                    FirebaseScreen.VoucherFaqsSheet
                } else {
                    FirebaseScreen.CompetitionsSheet
                }
                sheetState = NavigateToWebsiteSheetContents(
                    navigateToWebsite = { externalNavigator.openUrl(viewEffect.url) },
                    onClick = viewModel::onActionSelected,
                )
            }

            is HomeNavigation.ShowNotificationsPermission -> {
                // true opens the in-app notification sheet; false dismisses the system permission
                // holder, if there is one.
                if (viewEffect.showBottomSheet) {
                    currentScreen = FirebaseScreen.EnableNotifications
                    sheetState = AllowNotificationsSheetContents(
                        openSettings = {
                            viewModel.onSettingsOpened(currentScreen)
                            externalNavigator.navigateBack()
                        },
                        onCancel = { viewModel.onCancelled(currentScreen) },
                    )
                } else {
                    permissionHolder?.dismiss()
                }
            }

            is HomeNavigation.Dismiss -> {
                // The Dismiss event opens the unlocked-rewards sheet built from the current reward
                // status.
                currentScreen = FirebaseScreen.DrateVelBottomSheet
                sheetState =
                    createUnlockedRewardsSheet(
                        status = hubState.value.drateVelViewState.rewardStatus,
                        ralteZoHubViewModel = viewModel,
                        onViewVouchersClick = { toggle = true },
                    )
            }

            is HomeNavigation.Home -> {
                // showPermissionDialog returns Unit, so the elvis branch runs only when the holder
                // is null, that is below API 33, and then asks for the in-app sheet directly.
                permissionHolder?.showPermissionDialog(viewModel::onAction)
                    ?: viewModel.onAction(HomeAction.DisplayNotificationPermission(showBottomSheet = true))
            }

            // The membership-number snackbar for Close is shown by the snackbar host.
            is HomeNavigation.Close -> Unit
        }
    }
    // The view model serves as both the rewards hub view and the listener. Copying the membership
    // number first writes it to the clipboard callback and then reports it as an action.
    HubContent(
        showPplTabs = hubViewState.showPplTabs,
        state = hubState.value,
        rewardsHubView = viewModel,
        listener = viewModel,
        hubNavigator = hubNavigator,
        externalNavigator = externalNavigator,
        urlFormatter = { url, width, height -> viewModel.buildImageUrl(url, width, height) },
        onCopyMembershipNumber = {
            copyText(hubState.value.membershipNumber)
            viewModel.onAction(HomeAction.CopyMembershipNumber(hubState.value.membershipNumber))
        },
        onScreenTracked = { trackPageHit(currentScreen) },
        onErrorTracked = {
            if (hubViewState.showPplTabs) {
                // The error page hit is reported only in PPL mode; in other modes onErrorTracked
                // does nothing.
                trackPageHit(FirebaseScreen.LoyaltyHubAlratoTabError)
            }
        },
        viewEffects = viewModel.uiEvents,
        uiEvents = viewModel.drateVelFlow,
        scrollToVouchers = toggle,
        onToggleReset = { toggle = false },
    )
}

@Composable
fun NoVouchersMessage(
    modifier: Modifier,
    @StringRes titleResId: Int?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A null titleResId gives an empty title that still keeps its test tag and the 16dp spacing
    // above the content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = titleResId?.let { stringResource(it) } ?: "", modifier = Modifier.testTag("noVouchersTitle"),
            color = AlratoTheme.alratoColors.text,
            style = AlratoTheme.alratoTypography.body,
        )
        content()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HubContent(
    showPplTabs: Boolean,
    state: RalteZoHubViewState,
    rewardsHubView: RewardsHubView,
    listener: HomeListener,
    hubNavigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    urlFormatter: (url: String, width: Int, height: Int) -> String,
    onCopyMembershipNumber: () -> Unit,
    onScreenTracked: () -> Unit,
    onErrorTracked: () -> Unit,
    viewEffects: Flow<HomeNavigation>,
    uiEvents: Flow<Event>,
    scrollToVouchers: Boolean = false,
    onToggleReset: () -> Unit,
) {
    // scrollState is shared by the top bar and the body wrappers, and scrollOffset is handed to
    // RalteZoHubContent and read back here as the carousel position.
    val scrollState = rememberScrollState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    val vouchersViewState = state.vouchersViewState
    val canSkip = state.vouchersViewState.showAllowNotificationOptIn
    // This local toggle is separate from HubRoute's: it is true between resume and pause.
    var toggle by remember { mutableStateOf(false) }
    val centerYAxis = rememberScreenCenterYAxis()
    // Reports the current screen and marks the screen as resumed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        onScreenTracked()
        toggle = true
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        toggle = false
    }
    // Skip is sent only while the opt-in is shown and the screen is resumed. Keying on both makes
    // it fire again on each resume while the opt-in remains.
    LaunchedEffect(canSkip, toggle) {
        if (canSkip && toggle) {
            listener.onAction(HomeAction.Skip)
        }
    }
    LaunchedEffect(scrollToVouchers) {
        // Nothing is scrolled when the request flag is false or there are no vouchers.
        if (!scrollToVouchers || vouchersViewState.allVouchers.isEmpty()) {
            return@LaunchedEffect
        }
        // Collapse the top app bar by the same offset that the content is scrolled by
        val scrollDelta = calculateDragOffset(scrollOffset.floatValue, centerYAxis, showPplTabs)
        val appBarState = scrollBehavior.state
        // Moves the app bar state by the negative delta; for example, a delta of 500 sets both
        // offsets to -500.
        appBarState.heightOffset = -scrollDelta
        appBarState.contentOffset = -scrollDelta
        // toInt drops the fraction. animateScrollTo suspends until the animation ends, so the
        // request flag is cleared only after the scroll has finished.
        scrollState.animateScrollTo(scrollDelta.toInt())
        onToggleReset()
    }
    // The top bar is shown only without PPL tabs; in PPL mode the name and number are passed to
    // LoyaltyPplScaffold instead.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            if (!showPplTabs) {
                CollapsingToolbarTopAppBar(
                    memberName = state.memberName,
                    membershipNumber = state.membershipNumber,
                    onMembershipNumberClick = onCopyMembershipNumber,
                    scrollState = scrollState,
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        snackbarHost = {
            AlratoSnackbarLayout {
                // The snackbar host reads both event flows, which is where the Close event's
                // snackbar is shown.
                LoyaltyHubSnackbarHost(viewEffects, uiEvents).snackbarHostContent(it)
            }
        },
        floatingActionButton = {
            HubFloatingActionButton(onClick = LoyaltyHubActionHandler(rewardsHubView, externalNavigator))
        },
        floatingActionButtonPosition = FabPosition.Center,
    ) { paddingValues ->
        val container: @Composable (@Composable () -> Unit) -> Unit = if (showPplTabs) {
            { content ->
                LoyaltyPplScaffold(
                    paddingValues = paddingValues,
                    memberName = state.memberName,
                    membershipNumber = state.membershipNumber,
                    disableScroll = state.hasError,
                    scrollState = scrollState,
                    onMembershipNumberClick = onCopyMembershipNumber,
                    body = content,
                )
            }
        } else {
            { content ->
                LoyaltyStandaloneScaffold(
                    paddingValues = paddingValues,
                    disableScroll = state.hasError,
                    scrollState = scrollState,
                    body = content,
                )
            }
        }
        // Both wrappers disable scrolling while state.hasError is true.
        container {
            // RalteZoHubContent returns a composable that is invoked at once with ().
            RalteZoHubContent(
                state = state,
                onRefresh = onErrorTracked,
                isSpgMode = showPplTabs,
                rewardsHubView = rewardsHubView,
                vouchersViewState = vouchersViewState,
                loyaltyNavigator = hubNavigator,
                addressNavigator = externalNavigator,
                homeListener = listener,
                formatDisclaimer = urlFormatter,
                scrollOffset = scrollOffset,
            )()
        }
    }
}
